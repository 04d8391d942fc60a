/*
 * Writes the variables of AddCommentMutation as JSON, a single comment object encoded by the
 * CommentInput input adapter; decoding is refused.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.AddCommentMutation
import com.galvoto.type.adapter.CommentInput_InputAdapter

object AddCommentMutation_VariablesAdapter : Adapter<AddCommentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation {
    // Reading variables is not supported; this adapter only serialises outgoing requests.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddCommentMutation,
  ) {
    writer.name("comment")
    // obj() makes the wrapped adapter open and close its own nested JSON object, so comment
    // appears as {"comment": {...}}.
    CommentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.comment)
  }
}
