/*
 * Serialises the SystemDiscount enum as its raw JSON string and parses it back, for Apollo.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.SystemDiscount

object SystemDiscount_ResponseAdapter : Adapter<SystemDiscount> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemDiscount {
    // nextString must return a string. The !! throws on null; otherwise SystemDiscount.safeValueOf
    // picks the value.
    val rawValue = reader.nextString()!!
    return SystemDiscount.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SystemDiscount,
  ) {
    writer.value(value.rawValue)
  }
}
