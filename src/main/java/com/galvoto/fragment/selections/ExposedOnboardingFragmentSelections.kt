/*
 * Selects a listener onboarding's current step, typed ExposedListenerOnboardingStep, and its
 * finished flag.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.ExposedListenerOnboardingStep
import com.galvoto.type.GraphQLBoolean

object ExposedOnboardingFragmentSelections {
  /**
   * finished is non-null while currentStep may be null, so a result can report finished with no
   * current step.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentStep",
      type = ExposedListenerOnboardingStep.type
    ).build(),
    CompiledField.Builder(
      name = "finished",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
