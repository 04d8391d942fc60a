/*
 * Describes, as Apollo compiled selections, the shape of the createPlaylistAndAttachTrack mutation
 * result so the runtime can read it from and write it to the normalized cache. The root field
 * takes its playlist and trackId arguments from operation variables of the same names. Beneath it
 * sit __typename and the shared Playlist fragment.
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

object CreatePlaylistAndAttachTrackMutationSelections {
  /**
   * Declared before __root because object properties initialize top to bottom. If it were moved
   * below __root, __root would be built while this list is still null.
   */
  private val __createPlaylistAndAttachTrack: List<CompiledSelection> = listOf(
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
      name = "createPlaylistAndAttachTrack",
      type = Playlist.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "playlist",
          value = CompiledVariable("playlist")
        ).build(),
        CompiledArgument.Builder(
          name = "trackId",
          value = CompiledVariable("trackId")
        ).build()
      ))
      .selections(__createPlaylistAndAttachTrack)
      .build()
  )
}
