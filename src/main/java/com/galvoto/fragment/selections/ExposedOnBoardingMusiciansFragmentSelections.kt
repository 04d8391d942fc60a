/*
 * Lists the two musician suggestion lists of a listener onboarding fragment, galvoToSuggestions
 * and otherSuggestions. Each element is filled from
 * ExposedOnBoardingSuggestedMusiciansFragmentSelections through an inline fragment on the
 * suggested musician type.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnBoardingSuggestedMusiciansFragmentSelections
import com.galvoto.type.ExposedListenerOnboardingSuggestedMusician
import com.galvoto.type.GraphQLString

object ExposedOnBoardingMusiciansFragmentSelections {
  /**
   * Describes one element of galvoToSuggestions. The required __typename lets the runtime confirm
   * the element is ExposedListenerOnboardingSuggestedMusician before applying the shared musician
   * selections.
   */
  private val __galvoToSuggestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboardingSuggestedMusician",
      possibleTypes = listOf("ExposedListenerOnboardingSuggestedMusician")
    ).selections(ExposedOnBoardingSuggestedMusiciansFragmentSelections.__root).build()
  )

  /**
   * This has the same shape as __galvoToSuggestions but is a separate list, since each field in
   * __root carries its own selection set; changing one does not change the other.
   */
  private val __otherSuggestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboardingSuggestedMusician",
      possibleTypes = listOf("ExposedListenerOnboardingSuggestedMusician")
    ).selections(ExposedOnBoardingSuggestedMusiciansFragmentSelections.__root).build()
  )

  /**
   * Both lists and their elements are nullable, so either list, or any element in it, can come
   * back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "galvoToSuggestions",
      type = ExposedListenerOnboardingSuggestedMusician.type.list()
    ).selections(__galvoToSuggestions).build(),
    CompiledField.Builder(
      name = "otherSuggestions",
      type = ExposedListenerOnboardingSuggestedMusician.type.list()
    ).selections(__otherSuggestions).build()
  )
}
