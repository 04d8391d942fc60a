/*
 * Moves DLocalPaymentMethod values between Kotlin and JSON as strings, parsing with safeValueOf
 * and writing rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.DLocalPaymentMethod

object DLocalPaymentMethod_ResponseAdapter : Adapter<DLocalPaymentMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DLocalPaymentMethod {
    // Reads one string token; the !! throws NullPointerException when the reader hands back null.
    val rawValue = reader.nextString()!!
    return DLocalPaymentMethod.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DLocalPaymentMethod,
  ) {
    // Writes only the value string.
    writer.value(value.rawValue)
  }
}
