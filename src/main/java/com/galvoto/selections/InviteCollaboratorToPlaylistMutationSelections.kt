/*
 * Describes the playlist invitation mutation to the Apollo runtime. It sends memberId, playlistId
 * and role as variables and reads back only a non-null Boolean.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

public object InviteCollaboratorToPlaylistMutationSelections {
  /**
   * There are no sub-selections because the result is a scalar, and each argument's name matches
   * its variable name one to one.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inviteCollaboratorToPlaylist",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "memberId",
        value = CompiledVariable("memberId")
      ).build(),
      CompiledArgument.Builder(
        name = "playlistId",
        value = CompiledVariable("playlistId")
      ).build(),
      CompiledArgument.Builder(
        name = "role",
        value = CompiledVariable("role")
      ).build()
    )).build()
  )
}
