/*
 * Converts this mutation's Data, one nullable String read from the response, between JSON and
 * Kotlin objects.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostConnectPaypalMutation

object PostConnectPaypalMutation_ResponseAdapter {
  object Data : Adapter<PostConnectPaypalMutation.Data> {
    /**
     * fromJson's when tests positions in this list, so the single name sits at index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "connectPaypal"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostConnectPaypalMutation.Data {
      var _connectPaypal: String? = null

      // Any selectName result other than 0 ends the loop; if the field is missing or JSON null,
      // Data is built with a null value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connectPaypal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostConnectPaypalMutation.Data(
        connectPaypal = _connectPaypal
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostConnectPaypalMutation.Data,
    ) {
      // Writes just the pair; the caller opens and closes the object.
      writer.name("connectPaypal")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.connectPaypal)
    }
  }
}
