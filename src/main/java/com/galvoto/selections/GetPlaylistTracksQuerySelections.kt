/*
 * Describes the response shape of a query that fetches one playlist by id and reads its tracks
 * through PlaylistTracksFragmentSelections. It has the same shape as GetPlaylistQuerySelections;
 * only the fragment supplying the fields differs.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PlaylistTracksFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Playlist

object GetPlaylistTracksQuerySelections {
  /**
   * The fragment applies only when the non-null __typename is Playlist.
   */
  private val __playlist = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Playlist",
          possibleTypes = listOf("Playlist")
        )
        .selections(PlaylistTracksFragmentSelections.__root)
        .build()
  )

  /**
   * playlist is not wrapped in notNull, so a lookup by id may return null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "playlist",
          type = Playlist.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        ))
        .selections(__playlist)
        .build()
  )
}
