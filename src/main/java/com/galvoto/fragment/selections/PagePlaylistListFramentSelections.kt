/*
 * Describes, as Apollo compiled selections, a page of playlists in the same shape as
 * PagePlaylistFramentSelections. The difference is that items are read with
 * PlaylistListFragmentSelections.__root instead of the full playlist fragment. __content is
 * initialized before __root, which embeds it.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Playlist

object PagePlaylistListFramentSelections {
  /**
   * __typename is non-null so each item can be matched against "Playlist" before
   * PlaylistListFragmentSelections.__root is applied.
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
    ).build()
  )

  /**
   * Paging fields are non-null. totalElements is the schema's Long scalar, and content is a
   * nullable list of nullable Playlist items.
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
