/*
 * Describes the selection set of the setListenerOnboardingGenres mutation. It has the same shape
 * as the other onboarding mutations: one root field with a genres argument, and the shared
 * onboarding fragment applied to its result.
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

public object SetOnBoardingGenresMutationSelections {
  /**
   * This list is declared above __root because object properties initialize in order. Moving it
   * below would leave __root holding null in place of this list.
   */
  private val __setListenerOnboardingGenres: List<CompiledSelection> = listOf(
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
   * The result type has no notNull, so the field may come back null, and then none of its
   * sub-selections are read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setListenerOnboardingGenres",
      type = ExposedListenerOnboarding.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "genres",
        value = CompiledVariable("genres")
      ).build()
    ))
    .selections(__setListenerOnboardingGenres)
    .build()
  )
}
