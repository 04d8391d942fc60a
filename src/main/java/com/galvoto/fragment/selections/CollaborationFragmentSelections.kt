/*
 * Builds the Apollo compiled selection tree for a collaboration fragment: leaf fields sit directly
 * in __root, while each object field gets a private child list that pairs __typename with a spread
 * of another selections object's __root. The child lists come first because object properties
 * initialize in declaration order and __root reads them. Reading another object's __root here
 * initializes that object on first use.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.fragment.selections.CollaborationItemFragmentSelections
import com.galvoto.fragment.selections.CollaborationRoleDtoFragmentSelections
import com.galvoto.fragment.selections.ProfileFragmentSelections
import com.galvoto.type.CollaborationItem
import com.galvoto.type.CollaborationRoleDto
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.Date
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long
import com.galvoto.type.Profile
import com.galvoto.type.Role

object CollaborationFragmentSelections {
  /**
   * Child selection for collaborationItem. __typename is requested so the spread's type condition
   * can be checked against the concrete type, and when it is CollaborationItem the fields of
   * CollaborationItemFragmentSelections are merged in.
   */
  private val __collaborationItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationItem",
      possibleTypes = listOf("CollaborationItem")
    ).selections(CollaborationItemFragmentSelections.__root).build()
  )

  /**
   * Same shape as __mainCollaborator below. Each Profile-typed field keeps its own list, and both
   * spread ProfileFragmentSelections.__root when the returned type is Profile.
   */
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(ProfileFragmentSelections.__root).build()
  )

  private val __mainCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(ProfileFragmentSelections.__root).build()
  )

  /**
   * Spreads the role fragment for the collaborationRole field. This is kept apart from the role
   * field in __root, which is typed Role and has no child selections.
   */
  private val __collaborationRole: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationRoleDto",
      possibleTypes = listOf("CollaborationRoleDto")
    ).selections(CollaborationRoleDtoFragmentSelections.__root).build()
  )

  /**
   * None of the sixteen fields uses notNull, so each may be null. v2Id uses Long from
   * com.galvoto.type, because the explicit import shadows Kotlin's own Long in this file. Only the
   * four object-typed fields attach child lists; the rest, including the float share fields, are
   * read as leaf values.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collaboratorId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "confirmation",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "created",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "collaborationItem",
      type = CollaborationItem.type
    ).selections(__collaborationItem).build(),
    CompiledField.Builder(
      name = "guestCollaborator",
      type = Profile.type
    ).selections(__guestCollaborator).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mainCollaborator",
      type = Profile.type
    ).selections(__mainCollaborator).build(),
    CompiledField.Builder(
      name = "profitShare",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "publishingShare",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "mainProfitShare",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "mainPublishingShare",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "role",
      type = Role.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = CollaborationStatus.type
    ).build(),
    CompiledField.Builder(
      name = "collaborationRole",
      type = CollaborationRoleDto.type
    ).selections(__collaborationRole).build(),
    CompiledField.Builder(
      name = "v2Id",
      type = Long.type
    ).build()
  )
}
