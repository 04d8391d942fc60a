package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * The user's payment settings for VAT sent as Enum.
 */
enum class AccountPaymentVatSetting(val rawValue: String) {
  EXCLUDED("EXCLUDED"),

  INCLUDED("INCLUDED"),

  /**
   * An enum value of AccountPaymentVatSetting that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Unlike the service fee setting, this enum has no PARTIAL, so "PARTIAL" from the server
   * resolves to UNKNOWN__. knownValues builds a new array on every call.
   */
  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AccountPaymentVatSetting",
      listOf("EXCLUDED", "INCLUDED")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AccountPaymentVatSetting = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AccountPaymentVatSetting> = arrayOf(
        EXCLUDED,
        INCLUDED
    )
  }
}
