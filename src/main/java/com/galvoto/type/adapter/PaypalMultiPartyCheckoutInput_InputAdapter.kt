/*
 * Writes a PaypalMultiPartyCheckoutInput as JSON with the same shape as PaypalCheckoutInput: only
 * an optional step field, sent through PaypalStep_ResponseAdapter when it is Optional.Present.
 * Reading it throws.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.PaypalMultiPartyCheckoutInput

object PaypalMultiPartyCheckoutInput_InputAdapter : Adapter<PaypalMultiPartyCheckoutInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaypalMultiPartyCheckoutInput {
    // Decoding is unsupported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaypalMultiPartyCheckoutInput,
  ) {
    if (value.step is Optional.Present) {
      writer.name("step")
      // An Absent step leaves the object with no fields; Present(null) writes null.
      PaypalStep_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.step)
    }
  }
}
