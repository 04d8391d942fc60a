/*
 * Writes an ImageInput as JSON fields with the same four keys and order as FileInput, and rejects
 * reading. MemberInput_InputAdapter and the social-details adapter call it through obj(), so its
 * fields land inside a nested object they open. An instance with all fields Absent becomes an
 * empty object there.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ImageInput

object ImageInput_InputAdapter : Adapter<ImageInput> {
  /**
   * Throws unconditionally, so an image can never be parsed through this adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImageInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImageInput,
  ) {
    with(writer) {
      if (value.assetId is Optional.Present) {
        	val `$assetId_present` = value.assetId
        	name("assetId")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$assetId_present`)
      }
      if (value.contentType is Optional.Present) {
        	val `$contentType_present` = value.contentType
        	name("contentType")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$contentType_present`)
      }
      // As in FileInput, name(...) is the writer's key call, and value.name is the field.
      if (value.name is Optional.Present) {
        	val `$name_present` = value.name
        	name("name")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$name_present`)
      }
      if (value.timestamp is Optional.Present) {
        	val `$timestamp_present` = value.timestamp
        	name("timestamp")
        	// Example: timestamp Present(1700) writes "timestamp":1700, and Present(null) writes
        	// "timestamp":null.
        	LongAdapter.nullable().present().toJson(writer, customScalarAdapters, `$timestamp_present`)
      }
    }
  }
}
