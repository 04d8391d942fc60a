/*
 * Lists the fields of a fan fragment: a list of actions and a profile, each narrowed by an inline
 * fragment onto shared selections for fan actions and simple profiles.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.FanActionFragmentSelections
import com.galvoto.fragment.selections.SimpleProfileFragmentSelections
import com.galvoto.type.Action
import com.galvoto.type.GraphQLString
import com.galvoto.type.Profile

object FanFragmentSelections {
  /**
   * This is applied to each element of actions. The field is typed Action, but fan action fields
   * are read only when an element's __typename is FanAction, so elements of other types carry just
   * __typename.
   */
  private val __actions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FanAction",
      possibleTypes = listOf("FanAction")
    ).selections(FanActionFragmentSelections.__root).build()
  )

  /**
   * Profile fields come from SimpleProfileFragmentSelections when __typename is Profile.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(SimpleProfileFragmentSelections.__root).build()
  )

  /**
   * actions, its elements and profile are all nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actions",
      type = Action.type.list()
    ).selections(__actions).build(),
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build()
  )
}
