/*
 * Writes an ActivityInput as JSON object fields for a request and refuses to read one back. Each
 * of the five fields is optional, so it is emitted only when its Optional is Present. The fields
 * always go out in the fixed order itemId, position, queryId, type, userId. The enclosing object's
 * braces are left to the caller or an obj() wrapper.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.ActivityInput

object ActivityInput_InputAdapter : Adapter<ActivityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityInput {
    // An input type never appears in a response, so reading one always throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityInput,
  ) {
    // writer.name must come before the value on every field, otherwise the JSON writer would
    // receive a value with no key. Skipping an absent field leaves its key out entirely rather
    // than writing null.
    if (value.itemId is Optional.Present) {
      writer.name("itemId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.itemId)
    }
    if (value.position is Optional.Present) {
      writer.name("position")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.position)
    }
    if (value.queryId is Optional.Present) {
      writer.name("queryId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.queryId)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      // type holds an Action enum value, so it reuses Action_ResponseAdapter. nullable() accepts
      // Present(null), and present() unwraps the Optional before the enum is written as its
      // rawValue.
      Action_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
  }
}
