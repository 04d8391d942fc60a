/*
 * Describes, for the Apollo runtime, the response shape of a query that looks up one track by id
 * and reads its profile's memberId plus one page of its attached contracts. The selections nest
 * from __root through __track into __profile and __attachedContracts. Each nested list is declared
 * above the list that uses it because object properties initialize top to bottom.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageSimpleContractFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Contract
import com.galvoto.type.Profile
import com.galvoto.type.Track

object GetLicensesFromTrackQuerySelections {
  /**
   * memberId is not wrapped in notNull, so the response may carry null for it.
   */
  private val __profile = listOf(
    CompiledField.Builder(
          name = "memberId",
          type = GraphQLString.type
        )
        .build()
  )

  /**
   * __typename is requested as non-null so the runtime can check the returned type against
   * Page_Contract before applying the contract fields from PageSimpleContractFragmentSelections.
   */
  private val __attachedContracts = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Page_Contract",
          possibleTypes = listOf("Page_Contract")
        )
        .selections(PageSimpleContractFragmentSelections.__root)
        .build()
  )

  /**
   * Both profile and attachedContracts are nullable here, since neither type is wrapped in
   * notNull.
   */
  private val __track = listOf(
    CompiledField.Builder(
          name = "profile",
          type = Profile.type
        )
        .selections(__profile)
        .build(),
    CompiledField.Builder(
          name = "attachedContracts",
          type = Page_Contract.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("size", CompiledVariable("size")).build()
        ))
        .selections(__attachedContracts)
        .build()
  )

  /**
   * The only public list; the nullable track field takes its id argument from the id variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "track",
          type = Track.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        ))
        .selections(__track)
        .build()
  )
}
