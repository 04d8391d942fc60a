/*
 * Writes DummyQuery's one variable, action, into the variables object by delegating the value to
 * PlaylistActionDto_ResponseAdapter, and refuses to read variables back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.DummyQuery
import com.galvoto.type.adapter.PlaylistActionDto_ResponseAdapter

object DummyQuery_VariablesAdapter : Adapter<DummyQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DummyQuery {
    // Variables only go outward, so any call to fromJson throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DummyQuery,
  ) {
    writer.name("action")
    // The JSON form of action is whatever PlaylistActionDto_ResponseAdapter.toJson produces for
    // it; this method adds only the key.
    PlaylistActionDto_ResponseAdapter.toJson(writer, customScalarAdapters, value.action)
  }
}
