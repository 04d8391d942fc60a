/*
 * Describes the response shape of a query for the current onboarding step. `__root` selects
 * `listenerOnboarding` with no arguments, and the nested list reads `__typename` and spreads the
 * exposed onboarding fragment's selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnboardingFragmentSelections
import com.galvoto.type.ExposedListenerOnboarding
import com.galvoto.type.GraphQLString

object GetCurrentOnBoardingStepQuerySelections {
  /**
   * The fragment's type condition and its only possible type are both ExposedListenerOnboarding.
   */
  private val __listenerOnboarding: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboarding",
      possibleTypes = listOf("ExposedListenerOnboarding")
    ).selections(ExposedOnboardingFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("listenerOnboarding", ExposedListenerOnboarding.type)
      .selections(__listenerOnboarding).build()
  )
}
