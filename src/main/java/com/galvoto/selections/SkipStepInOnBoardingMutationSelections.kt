/*
 * Describes the skipStepInListenerOnboarding mutation selection. The root field has no arguments,
 * so no variables are bound. Its result is read through the shared onboarding fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnboardingFragmentSelections
import com.galvoto.type.ExposedListenerOnboarding
import com.galvoto.type.GraphQLString

public object SkipStepInOnBoardingMutationSelections {
  private val __skipStepInListenerOnboarding: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboarding",
      possibleTypes = listOf("ExposedListenerOnboarding")
    ).selections(ExposedOnboardingFragmentSelections.__root)
    .build()
  )

  /**
   * With no arguments call the field has an empty argument list. Its result still goes through the
   * same __typename-plus-fragment selection as the other onboarding mutations.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "skipStepInListenerOnboarding",
      type = ExposedListenerOnboarding.type
    )
    .selections(__skipStepInListenerOnboarding)
    .build()
  )
}
