/*
 * Shapes the response of an address mutation that updates billing and shipping in one call,
 * returning the Member read through __typename and the full-user fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.FullUserFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member

object PostUpdateBothAddressMutationSelections {
  private val __updateAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(FullUserFragmentSelections.__root).build()
  )

  /**
   * Unlike the other address mutation, types is a literal list, BILLING then SHIPPING, fixed in
   * the selection rather than read from a variable; only address is supplied by the caller.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateAddress",
      type = Member.type
    ).arguments(listOf(
      CompiledArgument.Builder("address", CompiledVariable("address")).build(),
      CompiledArgument.Builder("types", listOf("BILLING", "SHIPPING")).build()
    )).selections(__updateAddress).build()
  )
}
