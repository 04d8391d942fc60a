/*
 * Compiled selection for the featuredPlaylists query, a nullable list of nullable Playlist
 * objects. Each element is read through __typename and the shared Playlist list fragment, and the
 * size argument is bound to the variable size.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PlaylistListFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Playlist

object FeaturedPlaylistsQuerySelections {
  /**
   * This shape applies to each element of the list, because the list() wrapper on the parent field
   * changes only the field's type, not its sub-selections.
   */
  private val __featuredPlaylists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Playlist",
      possibleTypes = listOf("Playlist")
    )
      .selections(PlaylistListFragmentSelections.__root)
      .build()
  )

  /**
   * Because size is an argument, the cache keys the field by its value, so results fetched with
   * size 10 and with size 20 are stored as separate entries.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "featuredPlaylists",
      type = Playlist.type.list()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "size",
          value = CompiledVariable("size")
        ).build()
      ))
      .selections(__featuredPlaylists)
      .build()
  )
}
