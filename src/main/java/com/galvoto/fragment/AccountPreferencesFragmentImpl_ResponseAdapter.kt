/*
 * Reads and writes the currency and language fields of an account-preferences fragment, each
 * through its own enum adapter wrapped to allow null. It neither begins nor ends a JSON object
 * itself, so callers must already have one open, as the preference-fragment adapter does.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.AccountLanguage
import com.galvoto.type.CurrencyCode
import com.galvoto.type.adapter.AccountLanguage_ResponseAdapter
import com.galvoto.type.adapter.CurrencyCode_ResponseAdapter

object AccountPreferencesFragmentImpl_ResponseAdapter {
  object AccountPreferencesFragment : Adapter<com.galvoto.fragment.AccountPreferencesFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currency",
      "language",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AccountPreferencesFragment {
      var currency: CurrencyCode? = null
      var language: AccountLanguage? = null
      // Keys may arrive in any order, and a key that never appears leaves its field null.
      loop@ while (true) {
        // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so the two must stay aligned.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currency = CurrencyCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> language = AccountLanguage_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.AccountPreferencesFragment(
        currency = currency,
        language = language
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AccountPreferencesFragment
    ) {
      // Both keys are always written, and a null value goes out as JSON null.
      writer.name("currency")
      CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
      writer.name("language")
      AccountLanguage_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.language)
    }
  }
}
