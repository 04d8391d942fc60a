/*
 * Converts the response of PostTurnOnABFeatureMutation between JSON and its Data class. The single
 * "optInAbFeature" field is handled as a nullable string.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostTurnOnABFeatureMutation
import com.galvoto.type.AbFeature

object PostTurnOnABFeatureMutation_ResponseAdapter {
  object Data : Adapter<PostTurnOnABFeatureMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "optInAbFeature"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostTurnOnABFeatureMutation.Data {
      var _optInAbFeature: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "optInAbFeature" maps to 0, and anything else stops the loop.
          // {"optInAbFeature":"a"} gives "a", while a missing key or a JSON null gives null.
          0 -> _optInAbFeature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostTurnOnABFeatureMutation.Data(
        optInAbFeature = _optInAbFeature
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostTurnOnABFeatureMutation.Data,
    ) {
      // Writes the pair into an object the caller opened; a null value becomes JSON null.
      writer.name("optInAbFeature")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.optInAbFeature)
    }
  }
}
