/*
 * Reads CartEventType from a JSON string via safeValueOf, and writes it back as the rawValue
 * string.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.CartEventType

object CartEventType_ResponseAdapter : Adapter<CartEventType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartEventType {
    // A null token makes !! throw NullPointerException, so a nullable CartEventType field must be
    // wrapped with nullable().
    val rawValue = reader.nextString()!!
    return CartEventType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CartEventType,
  ) {
    writer.value(value.rawValue)
  }
}
