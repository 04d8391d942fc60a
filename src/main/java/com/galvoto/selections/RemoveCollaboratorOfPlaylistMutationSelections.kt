/*
 * Describes the mutation that removes a collaborator from a playlist. It takes memberId and
 * playlistId variables and returns a non-null Boolean without sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

public object RemoveCollaboratorOfPlaylistMutationSelections {
  /**
   * Both variables are required to build the arguments, and each argument's name equals its
   * variable name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeCollaboratorOfPlaylist",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "memberId",
        value = CompiledVariable("memberId")
      ).build(),
      CompiledArgument.Builder(
        name = "playlistId",
        value = CompiledVariable("playlistId")
      ).build()
    )).build()
  )
}
