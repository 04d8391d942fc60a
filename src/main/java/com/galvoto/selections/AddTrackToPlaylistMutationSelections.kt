/*
 * Describes the addTrackToPlaylist mutation. It passes playlistId and trackId from variables of
 * the same names and reads back only the trackId string from the nullable TrackCollectionIndex
 * result.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString
import com.galvoto.type.TrackCollectionIndex

object AddTrackToPlaylistMutationSelections {
  /**
   * There is no __typename or fragment here, so the result carries just this one nullable field.
   */
  private val __addTrackToPlaylist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trackId",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addTrackToPlaylist",
      type = TrackCollectionIndex.type
    ).arguments(listOf(
      CompiledArgument.Builder("playlistId", CompiledVariable("playlistId")).build(),
      CompiledArgument.Builder("trackId", CompiledVariable("trackId")).build()
    )).selections(__addTrackToPlaylist).build()
  )
}
