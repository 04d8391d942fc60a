/*
 * Reports onboarding progress as an optional current step and a required finished flag.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.ExposedListenerOnboardingStep

data class ExposedOnboardingFragment(
  val currentStep: ExposedListenerOnboardingStep?,
  val finished: Boolean
) : Fragment.Data
