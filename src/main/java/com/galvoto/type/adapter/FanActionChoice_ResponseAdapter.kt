/*
 * Maps FanActionChoice to the JSON string that represents it and back, reading with safeValueOf
 * and writing with rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.FanActionChoice

object FanActionChoice_ResponseAdapter : Adapter<FanActionChoice> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FanActionChoice {
    // The !! makes a null string fail with NullPointerException.
    val rawValue = reader.nextString()!!
    return FanActionChoice.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FanActionChoice,
  ) {
    // Writes a bare string value, with no field name.
    writer.value(value.rawValue)
  }
}
