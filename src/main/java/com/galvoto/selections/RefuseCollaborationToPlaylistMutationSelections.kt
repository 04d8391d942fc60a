/*
 * Describes the mutation that refuses a playlist collaboration. It passes playlistId as its only
 * variable and expects a non-null Boolean, with nothing selected beneath it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

public object RefuseCollaborationToPlaylistMutationSelections {
  /**
   * Because the result is a non-null scalar, a null from the server is a response error rather
   * than a usable value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "refuseCollaborationToPlaylist",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "playlistId",
        value = CompiledVariable("playlistId")
      ).build()
    )).build()
  )
}
