/*
 * Describes the response shape for a mutation that takes one playlist argument and returns a
 * single non-null Boolean with no nested fields.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object AcceptCollaborationToPlaylistMutationSelections {
  /**
   * The playlistId argument is filled from the operation variable named id, so the variable must
   * keep that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "acceptCollaborationToPlaylist",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("playlistId", CompiledVariable("id")).build()
    )).build()
  )
}
