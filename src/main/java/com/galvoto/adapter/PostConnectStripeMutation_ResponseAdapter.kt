/*
 * Turns the response JSON into this mutation's Data, one nullable String, and writes it back the
 * same way.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostConnectStripeMutation

object PostConnectStripeMutation_ResponseAdapter {
  object Data : Adapter<PostConnectStripeMutation.Data> {
    /**
     * The index that fromJson matches is this name's position in the list, here 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "connectStripe"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostConnectStripeMutation.Data {
      var _connectStripe: String? = null

      // The loop keeps asking selectName for a known name and quits on anything but 0; an absent
      // field leaves _connectStripe null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connectStripe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostConnectStripeMutation.Data(
        connectStripe = _connectStripe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostConnectStripeMutation.Data,
    ) {
      // Only the name and value are written; object braces are the caller's job.
      writer.name("connectStripe")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.connectStripe)
    }
  }
}
