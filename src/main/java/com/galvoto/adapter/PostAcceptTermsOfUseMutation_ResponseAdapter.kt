/*
 * Converts PostAcceptTermsOfUseMutation.Data, a single nullable String field, between JSON and
 * Kotlin. fromJson scans the object for the one known name, and toJson writes that name and value
 * back without adding object braces.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostAcceptTermsOfUseMutation
import java.io.IOException

object PostAcceptTermsOfUseMutation_ResponseAdapter {
  object Data : Adapter<PostAcceptTermsOfUseMutation.Data> {
    /**
     * fromJson's when compares against positions in this list, so "acceptTermsOfUse" is index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "acceptTermsOfUse"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostAcceptTermsOfUseMutation.Data {
      var _acceptTermsOfUse: String? = null

      // Stops at the first selectName result that is not 0; a missing field leaves the value null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _acceptTermsOfUse = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostAcceptTermsOfUseMutation.Data(
        acceptTermsOfUse = _acceptTermsOfUse
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostAcceptTermsOfUseMutation.Data,
    ) {
      writer.name("acceptTermsOfUse")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.acceptTermsOfUse)
    }
  }
}
