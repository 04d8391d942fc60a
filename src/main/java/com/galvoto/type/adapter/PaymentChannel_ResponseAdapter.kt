/*
 * Maps PaymentChannel to its JSON string and back: fromJson calls safeValueOf on the string it
 * reads, and toJson writes rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PaymentChannel

object PaymentChannel_ResponseAdapter : Adapter<PaymentChannel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentChannel {
    // The !! raises NullPointerException when nextString yields null.
    val rawValue = reader.nextString()!!
    return PaymentChannel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentChannel,
  ) {
    // No field name is written, only the value.
    writer.value(value.rawValue)
  }
}
