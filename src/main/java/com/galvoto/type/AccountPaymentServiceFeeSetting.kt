package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * The user's payment settings for Service Fee sent as Enum.
 */
enum class AccountPaymentServiceFeeSetting(val rawValue: String) {
  EXCLUDED("EXCLUDED"),

  INCLUDED("INCLUDED"),

  PARTIAL("PARTIAL"),

  /**
   * An enum value of AccountPaymentServiceFeeSetting that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf never returns null. Any string besides EXCLUDED, INCLUDED or PARTIAL, including an
   * empty one, yields UNKNOWN__, so code handling the fee setting needs a branch for it.
   */
  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AccountPaymentServiceFeeSetting",
      listOf("EXCLUDED", "INCLUDED", "PARTIAL")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AccountPaymentServiceFeeSetting = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AccountPaymentServiceFeeSetting> = arrayOf(
        EXCLUDED,
        INCLUDED,
        PARTIAL
    )
  }
}
