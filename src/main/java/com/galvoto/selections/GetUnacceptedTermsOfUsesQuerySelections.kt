/*
 * Describes the selection tree that reaches the unacceptedTermsOfUse list through member and
 * account, reading each element with the termsOfUse fragment. Each list is declared above the list
 * that embeds it, because object properties initialize in order and an outer list reads the inner
 * one while it is built.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.termsOfUseFragmentSelections
import com.galvoto.type.Account
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.TermsOfUse

object GetUnacceptedTermsOfUsesQuerySelections {
  /**
   * Each element's __typename must equal TermsOfUse for the fragment's fields to apply.
   */
  private val __unacceptedTermsOfUse: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TermsOfUse",
      possibleTypes = listOf("TermsOfUse")
    ).selections(termsOfUseFragmentSelections.__root).build()
  )

  /**
   * The list itself may be null, but its elements may not, because notNull() is applied before
   * list().
   */
  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unacceptedTermsOfUse",
      type = TermsOfUse.type.notNull().list()
    ).selections(__unacceptedTermsOfUse).build()
  )

  /**
   * account takes no arguments and only leads to the terms list.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = Account.type
    ).selections(__account).build()
  )

  /**
   * No alias is used, so the response key is member.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build()
  )
}
