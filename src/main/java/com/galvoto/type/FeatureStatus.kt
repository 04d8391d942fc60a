/*
 * Maps the GraphQL enum FeatureStatus to COMPLETE and ONBOARDING, with UNKNOWN__ for strings this
 * client does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class FeatureStatus(
  val rawValue: String,
) {
  COMPLETE("COMPLETE"),
  ONBOARDING("ONBOARDING"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FeatureStatus",
      values = listOf(
        "COMPLETE",
        "ONBOARDING"
      )
    )

    fun knownValues(): Array<FeatureStatus> {
        return arrayOf(
          COMPLETE,
          ONBOARDING,
      )
    }

    fun safeValueOf(rawValue: String): FeatureStatus {
      // Looks up the constant by exact rawValue, so "ONBOARDING" gives ONBOARDING, while an
      // unlisted or empty string gives UNKNOWN__ instead of an exception.
      return FeatureStatus.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
