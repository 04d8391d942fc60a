/*
 * Writes a PaymentShopperInput as JSON name/value pairs: a nested billing address object plus
 * three optional strings, each included only when Optional.Present. Decoding throws, and the outer
 * braces are left to the caller.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.galvoto.type.PaymentShopperInput

object PaymentShopperInput_InputAdapter : Adapter<PaymentShopperInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentShopperInput {
    // Always throws IllegalStateException; this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentShopperInput,
  ) {
    if (value.address is Optional.Present) {
      writer.name("address")
      // obj() wraps the input adapter so the address is written inside its own braces, and
      // nullable() lets Present(null) write JSON null instead.
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.address)
    }
    if (value.document is Optional.Present) {
      writer.name("document")
      // Absent omits the key; Present(null) writes null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.document)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.memberId is Optional.Present) {
      writer.name("memberId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.memberId)
    }
  }
}
