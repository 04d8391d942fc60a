package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class RmBillingInterval(
  override val rawValue: String
) : EnumValue {
  MONTHLY("MONTHLY"),
  /**
   * Fallback value when ENUM returns an unknown value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * MONTHLY is the only known interval, so every other value becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RmBillingInterval = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
