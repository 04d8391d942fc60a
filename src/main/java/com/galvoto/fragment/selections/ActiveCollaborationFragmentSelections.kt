/*
 * Selects the two sides of an active collaboration: the guest collaborator's profile and the
 * collaboration role. Each nested object pairs a non-null __typename with a fragment. The fragment
 * merges in the __root of SimpleProfileFragmentSelections or
 * CollaborationRoleDtoFragmentSelections when the type name matches.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CollaborationRoleDtoFragmentSelections
import com.galvoto.fragment.selections.SimpleProfileFragmentSelections
import com.galvoto.type.CollaborationRoleDto
import com.galvoto.type.GraphQLString
import com.galvoto.type.Profile

object ActiveCollaborationFragmentSelections {
  /**
   * Uses the same Profile fragment as the album's profile field, so both select the same profile
   * fields.
   */
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  private val __collaborationRole: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationRoleDto",
      possibleTypes = listOf("CollaborationRoleDto")
    ).selections(CollaborationRoleDtoFragmentSelections.__root).build()
  )

  /**
   * Both fields are nullable objects, so either side may come back as null without its
   * sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestCollaborator",
      type = Profile.type
    ).selections(__guestCollaborator).build(),
    CompiledField.Builder(
      name = "collaborationRole",
      type = CollaborationRoleDto.type
    ).selections(__collaborationRole).build()
  )
}
