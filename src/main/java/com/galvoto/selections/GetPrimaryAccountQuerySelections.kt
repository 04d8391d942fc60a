/*
 * Describes the selection tree that reaches the primaryAccount field through member, without an
 * alias, and reads it with the primary-account fragment. Lists are declared inner-first because
 * each outer list embeds the one before it while the object initializes.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PrimaryAccountFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.PayoutMethod

object GetPrimaryAccountQuerySelections {
  /**
   * The fragment's type condition is PayoutMethod, which is also the declared type of
   * primaryAccount, so a matching __typename applies every fragment field.
   */
  private val __primaryAccount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PayoutMethod",
      possibleTypes = listOf("PayoutMethod")
    ).selections(PrimaryAccountFragmentSelections.__root).build()
  )

  /**
   * primaryAccount is nullable and takes no arguments, so a null result leaves the fragment
   * unread.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "primaryAccount",
      type = PayoutMethod.type
    ).selections(__primaryAccount).build()
  )

  /**
   * No alias is used here, so the response key is member itself.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build()
  )
}
