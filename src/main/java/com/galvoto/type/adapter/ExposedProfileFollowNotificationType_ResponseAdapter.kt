/*
 * Reads and writes ExposedProfileFollowNotificationType as a single JSON string, converting with
 * safeValueOf on the way in and rawValue on the way out.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ExposedProfileFollowNotificationType

object ExposedProfileFollowNotificationType_ResponseAdapter : Adapter<ExposedProfileFollowNotificationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExposedProfileFollowNotificationType {
    // The !! throws NullPointerException on a null string.
    val rawValue = reader.nextString()!!
    return ExposedProfileFollowNotificationType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExposedProfileFollowNotificationType,
  ) {
    // Writes a bare value; any field name comes from the caller.
    writer.value(value.rawValue)
  }
}
