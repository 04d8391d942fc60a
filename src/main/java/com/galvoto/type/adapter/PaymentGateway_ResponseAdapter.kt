/*
 * Serializes PaymentGateway as a JSON string in both directions, using safeValueOf for input text
 * and rawValue for output.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PaymentGateway

object PaymentGateway_ResponseAdapter : Adapter<PaymentGateway> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentGateway {
    // The !! rejects a null string with NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentGateway.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentGateway,
  ) {
    // Emits only the value string.
    writer.value(value.rawValue)
  }
}
