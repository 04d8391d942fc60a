/*
 * Serializes the mutation's single variable, paymentId, as a non-null JSON string; toJson emits
 * just the name and value and leaves the object braces to the caller.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PayWithWalletMutation

object PayWithWalletMutation_VariablesAdapter : Adapter<PayWithWalletMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayWithWalletMutation {
    // Every call throws: variables are written through this adapter, never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PayWithWalletMutation,
  ) {
    writer.name("paymentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
  }
}
