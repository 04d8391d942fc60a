package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class AccountStatus(val rawValue: String) {
  ACTIVE("ACTIVE"),

  BLOCKED("BLOCKED"),

  CLOSED("CLOSED"),

  DELETED("DELETED"),

  /**
   * UNKNOWN is a real server value, distinct from UNKNOWN__. safeValueOf("UNKNOWN") returns
   * UNKNOWN, while any unlisted string returns UNKNOWN__, so checks must treat the two separately.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * An enum value of AccountStatus that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AccountStatus",
      listOf("ACTIVE", "BLOCKED", "CLOSED", "DELETED", "UNKNOWN")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AccountStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AccountStatus> = arrayOf(
        ACTIVE,
        BLOCKED,
        CLOSED,
        DELETED,
        UNKNOWN
    )
  }
}
