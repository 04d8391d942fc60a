/*
 * Describes the setupProfileSocialDetailsInListenerOnboarding mutation's selection. It has one
 * root field whose profile argument comes from an operation variable. The nullable onboarding
 * result is read as __typename plus the shared onboarding fragment.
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

public object SetOnBoardingSocialDetailsMutationSelections {
  /**
   * This list must remain above __root because object properties initialize in declaration order,
   * and __root embeds this list by reference.
   */
  private val __setupProfileSocialDetailsInListenerOnboarding: List<CompiledSelection> =
      listOf(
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
      name = "setupProfileSocialDetailsInListenerOnboarding",
      type = ExposedListenerOnboarding.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "profile",
        value = CompiledVariable("profileSocialDetailsInput")
      ).build()
    ))
    .selections(__setupProfileSocialDetailsInListenerOnboarding)
    .build()
  )
}
