/*
 * Serializes the variables of PostSetCurrencyMutation by writing "currencyCode" through
 * CurrencyCode_ResponseAdapter. fromJson always throws IllegalStateException, so the adapter is
 * write-only.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostSetCurrencyMutation
import com.galvoto.type.adapter.CurrencyCode_ResponseAdapter

object PostSetCurrencyMutation_VariablesAdapter : Adapter<PostSetCurrencyMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostSetCurrencyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PostSetCurrencyMutation,
  ) {
    writer.name("currencyCode")
    // currencyCode is an enum, so it goes through its own adapter. No object is opened here, so
    // the caller must provide one.
    CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
  }
}
