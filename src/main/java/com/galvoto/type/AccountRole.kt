package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available account roles
 */
enum class AccountRole(val rawValue: String) {
  ADMIN("ADMIN"),

  AGENT("AGENT"),

  DISTRIBUTION_AGENT("DISTRIBUTION_AGENT"),

  MARKETING("MARKETING"),

  PLAYLISTER("PLAYLISTER"),

  PUBLISHING_AGENT("PUBLISHING_AGENT"),

  SUPPORT("SUPPORT"),

  USER("USER"),

  /**
   * An enum value of AccountRole that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * knownValues lists the eight roles in declaration order and excludes UNKNOWN__. An unrecognised
   * role string maps to UNKNOWN__ and never to USER, so nothing here assigns a default role.
   */
  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AccountRole",
      listOf("ADMIN", "AGENT", "DISTRIBUTION_AGENT", "MARKETING", "PLAYLISTER", "PUBLISHING_AGENT", "SUPPORT", "USER")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AccountRole = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AccountRole> = arrayOf(
        ADMIN,
        AGENT,
        DISTRIBUTION_AGENT,
        MARKETING,
        PLAYLISTER,
        PUBLISHING_AGENT,
        SUPPORT,
        USER
    )
  }
}
