package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CollaborationItem
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationRoleDto
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.Date
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString

/**
 * Each nested object is selected as __typename plus a fragment, so its fields come from that
 * fragment's __root list.
 */
public object CollaborationFragmentSelections {
  /**
   * __typename comes first because the fragment below applies only when the returned type matches
   * possibleTypes; without it, the fragment cannot be matched.
   */
  private val __collaborationItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationItem",
      possibleTypes = listOf("CollaborationItem")
    )
    .selections(CollaborationItemFragmentSelections.__root)
    .build()
  )

  /**
   * guestCollaborator and mainCollaborator have separate but identical lists, so editing one
   * leaves the other unchanged.
   */
  private val __guestCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    )
    .selections(ProfileFragmentSelections.__root)
    .build()
  )

  private val __mainCollaborator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    )
    .selections(ProfileFragmentSelections.__root)
    .build()
  )

  private val __collaborationRole: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CollaborationRoleDto",
      possibleTypes = listOf("CollaborationRoleDto")
    )
    .selections(CollaborationRoleDtoFragmentSelections.__root)
    .build()
  )

  /**
   * Only collaboratorId, itemId, profitShare and publishingShare are notNull; every other field,
   * including the nested objects, may be null. v2Id uses the fully qualified Long so it cannot be
   * confused with kotlin.Long.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collaboratorId",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "confirmation",
      type = Date.type
    )
    .build(),
    CompiledField.Builder(
      name = "created",
      type = Date.type
    )
    .build(),
    CompiledField.Builder(
      name = "collaborationItem",
      type = CollaborationItem.type
    )
    .selections(__collaborationItem)
    .build(),
    CompiledField.Builder(
      name = "guestCollaborator",
      type = com.galvoto.type.Profile.type
    )
    .selections(__guestCollaborator)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "mainCollaborator",
      type = com.galvoto.type.Profile.type
    )
    .selections(__mainCollaborator)
    .build(),
    CompiledField.Builder(
      name = "profitShare",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "publishingShare",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "mainProfitShare",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainPublishingShare",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "role",
      type = CollaborationRole.type
    )
    .build(),
    CompiledField.Builder(
      name = "status",
      type = CollaborationStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "collaborationRole",
      type = CollaborationRoleDto.type
    )
    .selections(__collaborationRole)
    .build(),
    CompiledField.Builder(
      name = "v2Id",
      type = com.galvoto.type.Long.type
    )
    .build()
  )
}
