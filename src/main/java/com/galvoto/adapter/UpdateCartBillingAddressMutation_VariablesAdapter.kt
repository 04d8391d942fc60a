/*
 * Writes the single variable of the billing address update, the cart address, as a nested JSON
 * object under "address".
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdateCartBillingAddressMutation
import com.galvoto.type.adapter.CartAddressInput_InputAdapter

object UpdateCartBillingAddressMutation_VariablesAdapter : Adapter<UpdateCartBillingAddressMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCartBillingAddressMutation {
    // Always throws, since these variables are only serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateCartBillingAddressMutation,
  ) {
    // The caller has opened the variables object, so only the key and its value are written here.
    writer.name("address")
    // There is no nullable() wrapper, so value.address is required and is written on every call.
    CartAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.address)
  }
}
