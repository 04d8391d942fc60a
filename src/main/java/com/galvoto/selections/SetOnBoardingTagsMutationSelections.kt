/*
 * Describes the selection set of the setListenerOnboardingTags mutation. It has one root field
 * with a tags argument, and its result is read through the same onboarding fragment as the other
 * onboarding mutations.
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

public object SetOnBoardingTagsMutationSelections {
  /**
   * A non-null __typename comes first so the runtime can check the single possible type before
   * applying the fragment's fields.
   */
  private val __setListenerOnboardingTags: List<CompiledSelection> = listOf(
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
   * The tags argument reads the variable of the same name, and the result may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setListenerOnboardingTags",
      type = ExposedListenerOnboarding.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "tags",
        value = CompiledVariable("tags")
      ).build()
    ))
    .selections(__setListenerOnboardingTags)
    .build()
  )
}
