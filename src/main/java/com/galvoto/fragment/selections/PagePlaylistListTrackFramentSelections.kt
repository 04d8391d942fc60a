/*
 * Describes a page of playlists like the other page selections. Items are read through
 * PlaylistListFragmentSelections.__root, plus one extra per-item field, canAddToPlaylist. That
 * field takes a trackId argument bound to the operation variable trackId, so an operation using
 * this fragment has to supply that variable. __content is initialized before __root, which embeds
 * it.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Playlist

object PagePlaylistListTrackFramentSelections {
  /**
   * canAddToPlaylist sits beside the fragment spread, outside its type condition, so it is
   * selected for every item. Its argument is CompiledVariable("trackId"), read from the
   * operation's variables rather than fixed here, so the returned flag depends on which track was
   * passed in.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Playlist",
      possibleTypes = listOf("Playlist")
    ).selections(
      selections = PlaylistListFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
        name = "canAddToPlaylist",
        type = GraphQLBoolean.type.notNull()
    ).arguments(
      arguments = listOf(
          CompiledArgument.Builder(name = "trackId", value = CompiledVariable("trackId")).build()
      )
    ).build()
  )

  /**
   * The paging fields mirror the other page selections: all non-null, totalElements as the
   * schema's Long scalar, and content a nullable list of nullable Playlist items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "first",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "last",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "number",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "numberOfElements",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "size",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalElements",
        type = com.galvoto.type.Long.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalPages",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "content",
        type = Playlist.type.list()
    ).selections(
        selections = __content
    ).build()
  )
}
