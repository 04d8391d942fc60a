/*
 * Writes the variables of ApplyCouponCartBySellerMutation as JSON, the required strings code and
 * sellerId in that order; reading them is refused.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.ApplyCouponCartBySellerMutation

object ApplyCouponCartBySellerMutation_VariablesAdapter : Adapter<ApplyCouponCartBySellerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyCouponCartBySellerMutation {
    // Variables go only from client to server here, so fromJson fails instead of parsing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyCouponCartBySellerMutation,
  ) {
    // Each name call must be followed by exactly one value before the next name is written.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("sellerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sellerId)
  }
}
