/*
 * Selections for the subscribeMember subscription field, which takes a token argument from the
 * token variable and returns a nullable Member. That Member is read as its __typename plus the
 * fields of SubscriptionAccountUserFragmentSelections.__root. This is a different fragment from
 * the FullUserFragmentSelections used by the username and identifier mutations.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.SubscriptionAccountUserFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member

object UserSubscriptionSelections {
  /**
   * The fragment applies only when __typename is Member, the one possible type listed.
   */
  private val __subscribeMember: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(SubscriptionAccountUserFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeMember",
      type = Member.type
    ).arguments(listOf(
      CompiledArgument.Builder("token", CompiledVariable("token")).build()
    )).selections(__subscribeMember).build()
  )
}
