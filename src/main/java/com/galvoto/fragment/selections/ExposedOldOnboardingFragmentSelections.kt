/*
 * Selects two onboarding fields: a nullable currentStep and a finished flag made non-null through
 * notNull.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.OnboardingStep

public object ExposedOldOnboardingFragmentSelections {
  /**
   * There are no child lists, so both fields are leaf values read directly from the response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentStep",
      type = OnboardingStep.type
    )
    .build(),
    CompiledField.Builder(
      name = "finished",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )
}
