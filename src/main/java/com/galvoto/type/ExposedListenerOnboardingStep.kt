/*
 * Maps the GraphQL enum ExposedListenerOnboardingStep onto Kotlin constants that each carry their
 * schema string, with UNKNOWN__ as the fallback for any string the client does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class ExposedListenerOnboardingStep(
  val rawValue: String,
) {
  GENRES_OVERVIEW("GENRES_OVERVIEW"),
  MUSICIANS_OVERVIEW("MUSICIANS_OVERVIEW"),
  /**
   * Personal Details overview
   */
  PROFILE_PERSONAL_DETAILS_OVERVIEW("PROFILE_PERSONAL_DETAILS_OVERVIEW"),
  /**
   * Social details overview
   */
  PROFILE_SOCIAL_DETAILS_OVERVIEW("PROFILE_SOCIAL_DETAILS_OVERVIEW"),
  TAGS_OVERVIEW("TAGS_OVERVIEW"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Apollo schema descriptor listing the five known names; UNKNOWN__ is not among them, matching
     * knownValues().
     */
    val type: EnumType = EnumType(
      name = "ExposedListenerOnboardingStep",
      values = listOf(
        "GENRES_OVERVIEW",
        "MUSICIANS_OVERVIEW",
        "PROFILE_PERSONAL_DETAILS_OVERVIEW",
        "PROFILE_SOCIAL_DETAILS_OVERVIEW",
        "TAGS_OVERVIEW"
      )
    )

    fun knownValues(): Array<ExposedListenerOnboardingStep> {
        return arrayOf(
          GENRES_OVERVIEW,
          MUSICIANS_OVERVIEW,
          PROFILE_PERSONAL_DETAILS_OVERVIEW,
          PROFILE_SOCIAL_DETAILS_OVERVIEW,
          TAGS_OVERVIEW,
      )
    }

    fun safeValueOf(rawValue: String): ExposedListenerOnboardingStep {
      // Scans all six constants and compares strings case-sensitively, so "TAGS_OVERVIEW" gives
      // TAGS_OVERVIEW, while "tags_overview" or any unlisted string gives UNKNOWN__ rather than
      // throwing as valueOf would.
      return ExposedListenerOnboardingStep.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
