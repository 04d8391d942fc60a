/*
 * Describes the removeTrackFromPlaylist mutation's selection for the Apollo runtime. It is a
 * single nullable string field with two arguments, and each argument is filled from the operation
 * variable of the same name.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

public object RemoveTrackFromPlaylistMutationSelections {
  /**
   * The result is a scalar, so the field has no sub-selections to build.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeTrackFromPlaylist",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "playlistId",
        value = CompiledVariable("playlistId")
      ).build(),
      CompiledArgument.Builder(
        name = "trackId",
        value = CompiledVariable("trackId")
      ).build()
    )).build()
  )
}
