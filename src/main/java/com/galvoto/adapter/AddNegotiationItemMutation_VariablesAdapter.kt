/*
 * Writes the single variable of AddNegotiationItemMutation, itemId, as a JSON number; reading
 * variables back throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.AddNegotiationItemMutation

object AddNegotiationItemMutation_VariablesAdapter : Adapter<AddNegotiationItemMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddNegotiationItemMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddNegotiationItemMutation,
  ) {
    // Unlike the string ids in the neighbouring adapters, itemId is a Long and LongAdapter writes
    // it unquoted, e.g. 42 rather than "42".
    writer.name("itemId")
    LongAdapter.toJson(writer, customScalarAdapters, value.itemId)
  }
}
