/*
 * Reads and writes this mutation's Data, whose single field is a nullable String under one fixed
 * name. fromJson matches that name by index, and toJson writes it without object braces.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostDisableGalvoToPayMutation

object PostDisableGalvoToPayMutation_ResponseAdapter {
  object Data : Adapter<PostDisableGalvoToPayMutation.Data> {
    /**
     * Position 0 in this list is the case fromJson's when assigns.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "disableGalvoToPay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostDisableGalvoToPayMutation.Data {
      var _disableGalvoToPay: String? = null

      // Leaves the loop at the first selectName result other than 0, so a response missing the
      // field yields a Data holding null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disableGalvoToPay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostDisableGalvoToPayMutation.Data(
        disableGalvoToPay = _disableGalvoToPay
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostDisableGalvoToPayMutation.Data,
    ) {
      // The caller is expected to have opened the object; this writes only the name and value.
      writer.name("disableGalvoToPay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disableGalvoToPay)
    }
  }
}
