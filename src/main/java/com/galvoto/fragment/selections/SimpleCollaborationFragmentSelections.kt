/*
 * Selects a collaboration's guest collaborator and role, each a nested object read through another
 * fragment selection object once its type name matches. The collaborator is matched as Profile and
 * read through SimpleProfileFragmentSelections, and the role is matched as CollaborationRoleDto
 * and read through CollaborationRoleDtoFragmentSelections. PlaylistFragmentSelections applies
 * __root to each element of a playlist's active collaborations.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object SimpleCollaborationFragmentSelections {
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  private val __collaborationRole: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationRoleDto",
      possibleTypes = listOf("CollaborationRoleDto")
    ).selections(CollaborationRoleDtoFragmentSelections.__root).build()
  )

  /**
   * Both fields are nullable and take no arguments; the private lists above must stay declared
   * before this one, because it reads them while the object initializes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestCollaborator",
      type = com.galvoto.type.Profile.type
    ).selections(__guestCollaborator).build(),
    CompiledField.Builder(
      name = "collaborationRole",
      type = com.galvoto.type.CollaborationRoleDto.type
    ).selections(__collaborationRole).build()
  )
}
