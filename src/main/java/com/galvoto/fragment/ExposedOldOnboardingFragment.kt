/*
 * Holds parsed onboarding state: an optional current step and a required finished flag.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.OnboardingStep

data class ExposedOldOnboardingFragment(
  val currentStep: OnboardingStep?,
  val finished: Boolean
) : Fragment.Data
