/*
 * Selects a member's relation to one playlist: a profile read through
 * SimpleProfileFragmentSelections.__root and two flags evaluated against a playlist. Both flags
 * take their id argument from the operation variable playlistID, so an operation that spreads this
 * fragment must declare and supply that variable.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.fragment.selections.SimpleProfileFragmentSelections
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Profile

object PlaylistCollaborationFragmentSelections {
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  /**
   * Both flags pass the same playlistID, so they always refer to the same playlist; both are
   * nullable Boolean.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "isCollaborator",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("playlistID")).build()
    )).build(),
    CompiledField.Builder(
      name = "isPendingApprovalForCollaborate",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("playlistID")).build()
    )).build()
  )
}
