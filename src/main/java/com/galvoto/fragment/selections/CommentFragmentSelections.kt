/*
 * Compiled selections for a comment fragment. activities and profile are read through spreads of
 * their own fragments, and the remaining fields are selected as leaf values. __typename, itemId
 * and text carry notNull, so a null value for them does not fit this shape; the other fields may
 * be null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Activities
import com.galvoto.type.Date
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Map_InteractionAction_BooleanScalar
import com.galvoto.type.Profile

public object CommentFragmentSelections {
  /**
   * Spreads ActivitiesFragmentSelections.__root when the activities object's __typename is
   * Activities.
   */
  private val __activities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Activities",
      possibleTypes = listOf("Activities")
    )
    .selections(ActivitiesFragmentSelections.__root)
    .build()
  )

  /**
   * Profile spread attached to the profile field in __root; it is declared first for the same
   * initialization-order reason.
   */
  private val __profile: List<CompiledSelection> = listOf(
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

  /**
   * socialInteractions carries a fixed actions argument of LIKE, so this selection asks only about
   * that action. Apollo treats a field's arguments as part of its identity in the cache, so a
   * request with a different action list is stored separately from this one.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activities",
      type = Activities.type
    )
    .selections(__activities)
    .build(),
    CompiledField.Builder(
      name = "created",
      type = Date.type
    )
    .build(),
    CompiledField.Builder(
      name = "edited",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "socialInteractions",
      type = Map_InteractionAction_BooleanScalar.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "actions",
        value = listOf("LIKE")
      )
      .build()
    ))
    .build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "modified",
      type = Date.type
    )
    .build(),
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    )
    .selections(__profile)
    .build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    )
    .build()
  )
}
