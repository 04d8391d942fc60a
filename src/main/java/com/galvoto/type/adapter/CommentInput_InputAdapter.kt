/*
 * Writes a CommentInput as request JSON with two required string fields, and throws if asked to
 * read one. Neither field is wrapped in Optional, so both keys are emitted on every call.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.CommentInput

object CommentInput_InputAdapter : Adapter<CommentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentInput {
    // Input types only go out in requests, so reading one always fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommentInput,
  ) {
    // The keys are written unconditionally in the order itemId, then text, each through the
    // non-null StringAdapter.
    writer.name("itemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
