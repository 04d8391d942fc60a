/*
 * Writes FeaturedPlaylistsQuery's single variable, size, as a JSON integer, and rejects parsing
 * variables from JSON.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.FeaturedPlaylistsQuery

object FeaturedPlaylistsQuery_VariablesAdapter : Adapter<FeaturedPlaylistsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedPlaylistsQuery {
    // Variables are never read back, so fromJson always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeaturedPlaylistsQuery,
  ) {
    // size is a non-null Int and is always written. For example, size = 10 yields "size":10 inside
    // the already-open object.
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
  }
}
