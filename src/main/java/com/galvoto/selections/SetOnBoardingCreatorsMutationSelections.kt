/*
 * Describes the selection set of the setListenerOnboardingMusicians mutation. It has one root
 * field with a single argument, and its result is read as __typename plus the fields of the shared
 * onboarding fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnboardingFragmentSelections
import com.galvoto.type.ExposedListenerOnboarding
import com.galvoto.type.GraphQLString

public object SetOnBoardingCreatorsMutationSelections {
  /**
   * __typename is selected as non-null so the runtime can compare it with the fragment's type
   * condition. possibleTypes lists the one concrete type, ExposedListenerOnboarding, that the
   * fragment applies to.
   */
  private val __setListenerOnboardingMusicians: List<CompiledSelection> = listOf(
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setListenerOnboardingMusicians",
      type = ExposedListenerOnboarding.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "musicians",
        value = CompiledVariable("musiciansInput")
      ).build()
    ))
    .selections(__setListenerOnboardingMusicians)
    .build()
  )
}
