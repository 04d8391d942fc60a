/*
 * Converts PostAttachArtworkFileMutation.Data, whose only field is a nullable String named
 * "attachArtwork", between JSON and Kotlin.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostAttachArtworkFileMutation
import java.io.IOException

object PostAttachArtworkFileMutation_ResponseAdapter {
  object Data : Adapter<PostAttachArtworkFileMutation.Data> {
    /**
     * Index 0 of this list is the branch fromJson assigns; any other selectName result falls
     * through to the loop exit.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "attachArtwork"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostAttachArtworkFileMutation.Data {
      var _attachArtwork: String? = null

      // Reads until selectName returns something other than 0; a field that is absent or JSON null
      // gives a Data with attachArtwork null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _attachArtwork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostAttachArtworkFileMutation.Data(
        attachArtwork = _attachArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostAttachArtworkFileMutation.Data,
    ) {
      // There is no beginObject or endObject here; the caller wraps this name/value pair.
      writer.name("attachArtwork")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.attachArtwork)
    }
  }
}
