/*
 * Converts the AttachArtworkMutation response between JSON and Data, whose only field,
 * attachArtwork, is a nullable string.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.AttachArtworkMutation

object AttachArtworkMutation_ResponseAdapter {
  object Data : Adapter<AttachArtworkMutation.Data> {
    /**
     * selectName returns the key's position in this list, so 0 means attachArtwork.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "attachArtwork"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttachArtworkMutation.Data {
      var _attachArtwork: String? = null

      // Reading stops at the first result other than 0, which includes the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _attachArtwork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing key and a JSON null both leave attachArtwork null.
      return AttachArtworkMutation.Data(
        attachArtwork = _attachArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AttachArtworkMutation.Data,
    ) {
      writer.name("attachArtwork")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.attachArtwork)
    }
  }
}
