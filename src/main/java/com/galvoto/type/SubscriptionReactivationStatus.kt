/*
 * Gives the three values of the schema's SubscriptionReactivationStatus enum as Kotlin constants,
 * each holding its wire string, and decodes raw strings through safeValueOf.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionReactivationStatus(val rawValue: String) {
  ACCEPTED_REACTIVATION_PROMO("ACCEPTED_REACTIVATION_PROMO"),
  ALREADY_USED_REACTIVATION_PROMO("ALREADY_USED_REACTIVATION_PROMO"),
  NOT_ACCEPTED_REACTIVATION_PROMO("NOT_ACCEPTED_REACTIVATION_PROMO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SubscriptionReactivationStatus",
      values = listOf("ACCEPTED_REACTIVATION_PROMO", "ALREADY_USED_REACTIVATION_PROMO",
          "NOT_ACCEPTED_REACTIVATION_PROMO")
    )

    /**
     * Scans values() on each call, which allocates a fresh array, and any string other than the
     * three names yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SubscriptionReactivationStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    fun knownValues(): Array<SubscriptionReactivationStatus> = arrayOf(
      ACCEPTED_REACTIVATION_PROMO,
      ALREADY_USED_REACTIVATION_PROMO,
      NOT_ACCEPTED_REACTIVATION_PROMO
    )
  }
}
