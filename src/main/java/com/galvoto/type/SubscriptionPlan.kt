/*
 * Holds the schema's three subscription plans, with UNKNOWN__ for any other raw string.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionPlan(val rawValue: String) {
  FREE("FREE"),
  PRO("PRO"),
  UNLIMITED("UNLIMITED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SubscriptionPlan",
      values = listOf("FREE", "PRO", "UNLIMITED")
    )

    /**
     * A plan string added later on the server decodes as UNKNOWN__ instead of failing.
     */
    fun safeValueOf(rawValue: String): SubscriptionPlan = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<SubscriptionPlan> = arrayOf(
      FREE,
      PRO,
      UNLIMITED
    )
  }
}
