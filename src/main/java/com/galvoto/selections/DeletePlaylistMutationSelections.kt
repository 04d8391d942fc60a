/*
 * Compiled selection for the deletePlaylist mutation, which returns a non-null Boolean and so has
 * no sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object DeletePlaylistMutationSelections {
  /**
   * The field argument is named id, but its value comes from the operation variable playlistId, so
   * the operation must supply playlistId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deletePlaylist",
      type = GraphQLBoolean.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("playlistId")
        ).build()
      ))
      .build()
  )
}
