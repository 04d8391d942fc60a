/*
 * Lists the fields of a full user fragment: the base user fields through an inline fragment on
 * Member, then details, account and config objects, each narrowed by its own inline fragment onto
 * shared selections. The private lists feed __root and must stay above it, since Kotlin
 * initializes object properties in textual order.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.fragment.selections.AccountFragmentSelections
import com.galvoto.fragment.selections.FullUserDetailsFragmentSelections
import com.galvoto.fragment.selections.UserConfigFragmentSelections
import com.galvoto.fragment.selections.UserFragmentSelections
import com.galvoto.type.Account
import com.galvoto.type.Config
import com.galvoto.type.Details
import com.galvoto.type.GraphQLString

object FullUserFragmentSelections {
  /**
   * Details fields come from FullUserDetailsFragmentSelections, which in turn pulls in the billing
   * and shipping addresses.
   */
  private val __details: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Details",
      possibleTypes = listOf("Details")
    ).selections(FullUserDetailsFragmentSelections.__root).build()
  )

  /**
   * Account fields come from AccountFragmentSelections when __typename is Account.
   */
  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    ).selections(AccountFragmentSelections.__root).build()
  )

  /**
   * Config fields come from UserConfigFragmentSelections when __typename is Config.
   */
  private val __config: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(UserConfigFragmentSelections.__root).build()
  )

  /**
   * __typename is selected at the root so the Member inline fragment can be matched. The
   * UserFragmentSelections fields apply only when the object is a Member, while details, account
   * and config are requested for any type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(UserFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "details",
      type = Details.type
    ).selections(__details).build(),
    CompiledField.Builder(
      name = "account",
      type = Account.type
    ).selections(__account).build(),
    CompiledField.Builder(
      name = "config",
      type = Config.type
    ).selections(__config).build()
  )
}
