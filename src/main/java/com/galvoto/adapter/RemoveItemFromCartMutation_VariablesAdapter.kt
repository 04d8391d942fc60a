/*
 * Writes the cart-item removal mutation's only variable, "itemId", as a non-null JSON string.
 * fromJson always throws, because variables are only serialized for sending.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RemoveItemFromCartMutation

object RemoveItemFromCartMutation_VariablesAdapter : Adapter<RemoveItemFromCartMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveItemFromCartMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveItemFromCartMutation,
  ) {
    // StringAdapter emits the value unchanged as a JSON string. A null itemId is not accepted.
    writer.name("itemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
  }
}
