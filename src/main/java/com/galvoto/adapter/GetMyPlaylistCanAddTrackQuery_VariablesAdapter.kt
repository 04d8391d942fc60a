/*
 * Writes the GetMyPlaylistCanAddTrackQuery variables as JSON fields in a fixed order: size, page,
 * word, playlistSortFieldInput and trackId. Reading variables back from JSON is not supported.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST")
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetMyPlaylistCanAddTrackQuery
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

object GetMyPlaylistCanAddTrackQuery_VariablesAdapter : Adapter<GetMyPlaylistCanAddTrackQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistCanAddTrackQuery {
    // Any attempt to parse these variables from JSON fails here with an IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyPlaylistCanAddTrackQuery) {
    writer.name("size")
    // size and page go through the non-null IntAdapter, and word and trackId through the non-null
    // StringAdapter, so none of them can be written as null.
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    
    writer.name("word")
    StringAdapter.toJson(writer, customScalarAdapters, value.word)
    
    writer.name("playlistSortFieldInput")
    // The sort input is written as a nested object by its own input adapter, and obj() supplies
    // the braces.
    PlaylistSortFieldInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.playlistSortFieldInput)
    
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
    
  }
}
