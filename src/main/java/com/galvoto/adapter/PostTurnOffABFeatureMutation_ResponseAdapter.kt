/*
 * Converts the response of PostTurnOffABFeatureMutation between JSON and its Data class. The
 * single "optOutAbFeature" field is handled as a nullable string.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostTurnOffABFeatureMutation
import com.galvoto.type.AbFeature

object PostTurnOffABFeatureMutation_ResponseAdapter {
  object Data : Adapter<PostTurnOffABFeatureMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "optOutAbFeature"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostTurnOffABFeatureMutation.Data {
      var _optOutAbFeature: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only match and any other result ends the loop. {"optOutAbFeature":"on"}
          // gives "on", and {} or a JSON null gives null.
          0 -> _optOutAbFeature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostTurnOffABFeatureMutation.Data(
        optOutAbFeature = _optOutAbFeature
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostTurnOffABFeatureMutation.Data,
    ) {
      // Writes just the name/value pair into the caller's open object; null is written as JSON
      // null.
      writer.name("optOutAbFeature")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.optOutAbFeature)
    }
  }
}
