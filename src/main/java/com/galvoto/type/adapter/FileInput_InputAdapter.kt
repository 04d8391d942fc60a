/*
 * Writes a FileInput as JSON fields for a GraphQL request, covering assetId, contentType, name and
 * timestamp in that order. Any attempt to read one throws. Only Present fields produce keys, so an
 * all-Absent FileInput writes nothing, and the caller must have begun the enclosing object.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.FileInput

object FileInput_InputAdapter : Adapter<FileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FileInput,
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
      // Inside with(writer), the bare name(...) call is the writer's key method. The field is
      // reached as value.name, so the two do not clash.
      if (value.name is Optional.Present) {
        	val `$name_present` = value.name
        	name("name")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$name_present`)
      }
      if (value.timestamp is Optional.Present) {
        	val `$timestamp_present` = value.timestamp
        	name("timestamp")
        	// timestamp is a Long written as a JSON number. nullable() lets Present(null) write
        	// null, while Absent leaves the key out.
        	LongAdapter.nullable().present().toJson(writer, customScalarAdapters, `$timestamp_present`)
      }
    }
  }
}
