/*
 * Converts TermsOfUseFragment to and from JSON, using a name-matching loop for reading and three
 * named writes for output. Strings go through NullableStringAdapter, and the enum goes through
 * TermsAcceptanceType_ResponseAdapter wrapped in nullable(). It never rewinds, because it embeds
 * no other fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.TermsAcceptanceType
import com.galvoto.type.adapter.TermsAcceptanceType_ResponseAdapter

object TermsOfUseFragmentImpl_ResponseAdapter {
  object TermsOfUseFragment : Adapter<com.galvoto.fragment.TermsOfUseFragment> {
    /**
     * Index order ties each name to a numbered branch in fromJson, so reordering this list without
     * the branches would mix up the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "text",
      "acceptanceType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.TermsOfUseFragment {
      var _id: String? = null
      var _text: String? = null
      var _acceptanceType: TermsAcceptanceType? = null

      // A repeated name overwrites the earlier value, and a missing one leaves null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps a JSON null to a null enum before the enum adapter converts anything.
          2 -> _acceptanceType = TermsAcceptanceType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.TermsOfUseFragment(
        id = _id,
        text = _text,
        acceptanceType = _acceptanceType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.TermsOfUseFragment,
    ) {
      // Writes into an object the caller has already begun; no beginObject or endObject happens
      // here.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("acceptanceType")
      TermsAcceptanceType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.acceptanceType)
    }
  }
}
