/*
 * Writes the payment billing address update's variables: the payment id as a string, then the
 * shopper input as a nested object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdatePaymentBillingAddressMutation
import com.galvoto.type.adapter.PaymentShopperInput_InputAdapter

object UpdatePaymentBillingAddressMutation_VariablesAdapter : Adapter<UpdatePaymentBillingAddressMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentBillingAddressMutation {
    // Always throws, because the variables go out in a request and are never read in.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePaymentBillingAddressMutation,
  ) {
    writer.name("paymentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
    writer.name("shopper")
    // obj() opens and closes an object around the shopper's fields, and because the value is not
    // optional, the key is always present.
    PaymentShopperInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.shopper)
  }
}
