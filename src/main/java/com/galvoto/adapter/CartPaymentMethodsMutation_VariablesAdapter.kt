/*
 * Writes the variables of CartPaymentMethodsMutation, one payment object from the PaymentInput
 * adapter; the decode direction throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.CartPaymentMethodsMutation
import com.galvoto.type.adapter.PaymentInput_InputAdapter

object CartPaymentMethodsMutation_VariablesAdapter : Adapter<CartPaymentMethodsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartPaymentMethodsMutation {
    // Throws for every input, since only writing is implemented.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CartPaymentMethodsMutation,
  ) {
    writer.name("payment")
    // payment is written in every case; the adapter has no absent or null branch for it.
    PaymentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.payment)
  }
}
