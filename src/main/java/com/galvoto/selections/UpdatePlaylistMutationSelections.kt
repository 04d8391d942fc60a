/*
 * Describes, as Apollo compiled selections, the response shape of the updatePlaylist mutation: the
 * root field takes two variables, and its result is read through the shared playlist fragment
 * selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PlaylistFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Playlist

// This file was automatically generated and should not be edited.
object UpdatePlaylistMutationSelections {
  /**
   * Always requests __typename, then applies the playlist fragment's fields only when the returned
   * type is Playlist.
   */
  private val __updatePlaylist: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Playlist", listOf("Playlist"))
      .selections(PlaylistFragmentSelections.__root)
      .build()
  )

  /**
   * The result type is not wrapped in notNull, so the updatePlaylist field may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("updatePlaylist", Playlist.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("id", CompiledVariable("playlistId")).build(),
          CompiledArgument.Builder("playlist", CompiledVariable("playlist")).build()
        )
      ).selections(__updatePlaylist)
      .build()
  )
}
