/*
 * Describes the response shape of a query that fetches one playlist by id and reads it through
 * PlaylistFragmentSelections. __root holds the nullable playlist field, and __playlist adds a
 * non-null __typename plus a fragment limited to Playlist.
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

object GetPlaylistQuerySelections {
  /**
   * The PlaylistFragmentSelections fields apply only when __typename is Playlist.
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
        .selections(PlaylistFragmentSelections.__root)
        .build()
  )

  /**
   * The id argument is bound to the operation variable id.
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
