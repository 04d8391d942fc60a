/*
 * Serializes a PaypalCheckoutInput through PaypalStep_ResponseAdapter. Its single optional step
 * field is written only when it is Optional.Present. Decoding throws.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.PaypalCheckoutInput

object PaypalCheckoutInput_InputAdapter : Adapter<PaypalCheckoutInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaypalCheckoutInput {
    // Any read attempt fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaypalCheckoutInput,
  ) {
    if (value.step is Optional.Present) {
      writer.name("step")
      // nullable() handles Present(null) by writing JSON null; a non-null step is written as its
      // rawValue string.
      PaypalStep_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.step)
    }
  }
}
