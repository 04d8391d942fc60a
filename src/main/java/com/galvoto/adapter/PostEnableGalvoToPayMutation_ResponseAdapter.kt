/*
 * Converts the response of PostEnableGalvoToPayMutation between JSON and
 * PostEnableGalvoToPayMutation.Data. The single "enableGalvoToPay" field is read and written as a
 * nullable string.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostEnableGalvoToPayMutation

object PostEnableGalvoToPayMutation_ResponseAdapter {
  object Data : Adapter<PostEnableGalvoToPayMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "enableGalvoToPay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostEnableGalvoToPayMutation.Data {
      var _enableGalvoToPay: String? = null

      while (true) {
        // Index 0 is the only match in RESPONSE_NAMES; any other result stops the loop.
        // {"enableGalvoToPay":"x"} yields "x", and a missing key or a JSON null leaves the value
        // null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enableGalvoToPay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostEnableGalvoToPayMutation.Data(
        enableGalvoToPay = _enableGalvoToPay
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostEnableGalvoToPayMutation.Data,
    ) {
      // Writes the name/value pair into an object the caller has already opened; a null value is
      // emitted as JSON null.
      writer.name("enableGalvoToPay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enableGalvoToPay)
    }
  }
}
