/*
 * Builds the compiled selection tree for the createPlaylist mutation. It is one nullable Playlist
 * field whose playlist argument is read from the operation variable of that name. Below it are
 * __typename and the shared Playlist fragment.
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

object CreatePlaylistMutationSelections {
  /**
   * Selecting __typename beside the fragment gives the runtime the value it compares with the
   * Playlist type condition before it applies the fragment's fields.
   */
  private val __createPlaylist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Playlist",
      possibleTypes = listOf("Playlist")
    )
      .selections(PlaylistFragmentSelections.__root)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createPlaylist",
      type = Playlist.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "playlist",
          value = CompiledVariable("playlist")
        ).build()
      ))
      .selections(__createPlaylist)
      .build()
  )
}
