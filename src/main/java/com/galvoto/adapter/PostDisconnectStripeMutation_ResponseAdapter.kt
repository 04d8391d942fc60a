/*
 * Converts the response of PostDisconnectStripeMutation between JSON and
 * PostDisconnectStripeMutation.Data. Data.fromJson reads the one "disconnectStripe" field as a
 * nullable string, and toJson writes it back under the same name.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostDisconnectStripeMutation

object PostDisconnectStripeMutation_ResponseAdapter {
  object Data : Adapter<PostDisconnectStripeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "disconnectStripe"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostDisconnectStripeMutation.Data {
      var _disconnectStripe: String? = null

      while (true) {
        // selectName returns 0 only for "disconnectStripe", and any other result ends the loop. So
        // {"disconnectStripe":"done"} gives "done", while {} or a JSON null leaves the field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disconnectStripe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostDisconnectStripeMutation.Data(
        disconnectStripe = _disconnectStripe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostDisconnectStripeMutation.Data,
    ) {
      // Only the name/value pair is written here, so the object around it must already be open in
      // the writer.
      writer.name("disconnectStripe")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disconnectStripe)
    }
  }
}
