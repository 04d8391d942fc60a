/*
 * Decodes PaymentStatus from a single JSON string with safeValueOf and encodes it back as its
 * rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PaymentStatus

object PaymentStatus_ResponseAdapter : Adapter<PaymentStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentStatus {
    // A null from nextString makes the !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentStatus,
  ) {
    // Writes a bare value, with no name or braces.
    writer.value(value.rawValue)
  }
}
