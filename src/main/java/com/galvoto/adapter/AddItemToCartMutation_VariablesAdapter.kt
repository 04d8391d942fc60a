/*
 * Writes the variables of AddItemToCartMutation as JSON: an optional contractId followed by a
 * required itemId string; decoding is refused.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.AddItemToCartMutation

object AddItemToCartMutation_VariablesAdapter : Adapter<AddItemToCartMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddItemToCartMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddItemToCartMutation,
  ) {
    // An Absent contractId writes nothing, so the server treats the variable as omitted;
    // Present(null) writes an explicit JSON null.
    if (value.contractId is Optional.Present) {
      writer.name("contractId")
      // present() unwraps the Optional.Present before the nullable string adapter writes the inner
      // value.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contractId)
    }
    // itemId is written in every case, after any contractId.
    writer.name("itemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
  }
}
