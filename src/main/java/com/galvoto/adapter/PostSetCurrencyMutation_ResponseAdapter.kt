/*
 * Converts the JSON result of PostSetCurrencyMutation into Data and SetCurrency and back. Data
 * reads the optional setCurrency object through SetCurrency; obj(true) buffers it, and nullable
 * turns a JSON null into a null setCurrency. SetCurrency takes __typename in a first pass, rewinds
 * the buffered reader, and has AccountPreferenceFragmentImpl_ResponseAdapter read the same object
 * as an AccountPreferenceFragment. Serialising writes setCurrency, and inside it __typename
 * followed by the fragment's own fields.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostSetCurrencyMutation
import com.galvoto.fragment.AccountPreferenceFragmentImpl_ResponseAdapter

object PostSetCurrencyMutation_ResponseAdapter {

    object Data : Adapter<PostSetCurrencyMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("setCurrency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PostSetCurrencyMutation.Data {
          var _setCurrency: PostSetCurrencyMutation.SetCurrency? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) is required for the rewind in SetCurrency.fromJson. A missing
              // setCurrency field also leaves _setCurrency null.
              0 -> _setCurrency = SetCurrency.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return PostSetCurrencyMutation.Data(
            setCurrency = _setCurrency
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: PostSetCurrencyMutation.Data) {
          writer.name("setCurrency")
          SetCurrency.obj(true).nullable().toJson(writer, customScalarAdapters, value.setCurrency)
        }
    }

    object SetCurrency : Adapter<PostSetCurrencyMutation.SetCurrency> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PostSetCurrencyMutation.SetCurrency {
          var __typename: String? = null

          // The loop ends at the first selectName result other than 0, so only __typename is taken
          // in this pass.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Rewinding hands the fragment adapter the whole setCurrency object, so it also sees
          // fields that came before __typename.
          reader.rewind()
          val accountPreferenceFragment = AccountPreferenceFragmentImpl_ResponseAdapter.AccountPreferenceFragment.fromJson(reader, customScalarAdapters)
          // If __typename never appeared, __typename!! throws NullPointerException here, after the
          // fragment has already been read.
          return PostSetCurrencyMutation.SetCurrency(
            __typename = __typename!!,
            accountPreferenceFragment = accountPreferenceFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: PostSetCurrencyMutation.SetCurrency) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment writes into the same object after __typename, without a name or braces of
          // its own.
          AccountPreferenceFragmentImpl_ResponseAdapter.AccountPreferenceFragment.toJson(writer, customScalarAdapters, value.accountPreferenceFragment)
        }
    }
}
