/*
 * Describes the updateMfa mutation's response: the root field takes password and type variables
 * and returns a Member. That Member is read through __typename and the account-user fragment, not
 * the full-user fragment used by the other Member mutations.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountUserFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member

object PostUpdateMFAMutationSelections {
  private val __updateMfa: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(AccountUserFragmentSelections.__root).build()
  )

  /**
   * The Member result is nullable, and both arguments map to variables of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateMfa",
      type = Member.type
    ).arguments(listOf(
      CompiledArgument.Builder("password", CompiledVariable("password")).build(),
      CompiledArgument.Builder("type", CompiledVariable("type")).build()
    )).selections(__updateMfa).build()
  )
}
