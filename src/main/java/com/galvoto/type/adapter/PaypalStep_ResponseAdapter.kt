/*
 * Reads and writes PaypalStep as a JSON string via safeValueOf and rawValue. Both Paypal checkout
 * input adapters wrap it in nullable() for their step field.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PaypalStep

object PaypalStep_ResponseAdapter : Adapter<PaypalStep> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaypalStep {
    // The !! throws NullPointerException on a null string.
    val rawValue = reader.nextString()!!
    return PaypalStep.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaypalStep,
  ) {
    writer.value(value.rawValue)
  }
}
