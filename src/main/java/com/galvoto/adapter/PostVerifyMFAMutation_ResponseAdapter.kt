/*
 * Reads and writes the MFA-verification mutation's result. Its only field, "verifyMfa", is a
 * nullable string, and there are no nested objects or fragments, so one pass over the keys fills
 * Data.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostVerifyMFAMutation

object PostVerifyMFAMutation_ResponseAdapter {
  object Data : Adapter<PostVerifyMFAMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "verifyMfa"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostVerifyMFAMutation.Data {
      var _verifyMfa: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter maps a JSON null to null. If the key is absent, the loop ends
          // with _verifyMfa still null, so both cases look the same in Data.
          0 -> _verifyMfa = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostVerifyMFAMutation.Data(
        verifyMfa = _verifyMfa
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostVerifyMFAMutation.Data,
    ) {
      writer.name("verifyMfa")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifyMfa)
    }
  }
}
