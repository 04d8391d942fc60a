/*
 * Maps raw onboarding step strings to enum constants. The type descriptor and knownValues hold the
 * same six steps in declaration order, and UNKNOWN__ is returned for anything else.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class OnboardingStep(
  val rawValue: String
) {
  GENRES_OVERVIEW("GENRES_OVERVIEW"),
  MUSICIANS_OVERVIEW("MUSICIANS_OVERVIEW"),
  PROFILE_OVERVIEW("PROFILE_OVERVIEW"),
  PROFILE_PERSONAL_DETAILS_OVERVIEW("PROFILE_PERSONAL_DETAILS_OVERVIEW"),
  PROFILE_SOCIAL_DETAILS_OVERVIEW("PROFILE_SOCIAL_DETAILS_OVERVIEW"),
  TAGS_OVERVIEW("TAGS_OVERVIEW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "OnboardingStep",
      values = listOf("GENRES_OVERVIEW", "MUSICIANS_OVERVIEW", "PROFILE_OVERVIEW", "PROFILE_PERSONAL_DETAILS_OVERVIEW", "PROFILE_SOCIAL_DETAILS_OVERVIEW", "TAGS_OVERVIEW")
    )

    /**
     * Compares rawValue exactly against each constant in turn, so "TAGS_OVERVIEW" returns
     * TAGS_OVERVIEW and "tags_overview" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OnboardingStep {
      for (value in OnboardingStep.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Returns a new array on each call, holding every step except UNKNOWN__.
     */
    fun knownValues(): Array<OnboardingStep> = arrayOf(GENRES_OVERVIEW,
        MUSICIANS_OVERVIEW,
        PROFILE_OVERVIEW,
        PROFILE_PERSONAL_DETAILS_OVERVIEW,
        PROFILE_SOCIAL_DETAILS_OVERVIEW,
        TAGS_OVERVIEW)
  }
}
