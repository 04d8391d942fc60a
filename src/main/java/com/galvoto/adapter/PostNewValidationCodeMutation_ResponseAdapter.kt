/*
 * Converts the response of PostNewValidationCodeMutation between JSON and its Data class. The one
 * "newValidationCode" field is a required boolean.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostNewValidationCodeMutation

object PostNewValidationCodeMutation_ResponseAdapter {
  object Data : Adapter<PostNewValidationCodeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "newValidationCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostNewValidationCodeMutation.Data {
      var _newValidationCode: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-nullable adapter, so a boolean value is expected here rather
          // than a JSON null.
          0 -> _newValidationCode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! throws NullPointerException when "newValidationCode" never appeared, so {} fails
      // instead of producing Data with a missing value.
      return PostNewValidationCodeMutation.Data(
        newValidationCode = _newValidationCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostNewValidationCodeMutation.Data,
    ) {
      writer.name("newValidationCode")
      // value.newValidationCode is non-null, so it is always written as true or false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newValidationCode)
    }
  }
}
