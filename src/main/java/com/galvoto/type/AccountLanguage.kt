package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Raw values use underscores, so a hyphenated tag such as "en-US" from Language matches nothing
 * and resolves to UNKNOWN__. Callers must pass the "EN_US" form.
 */
enum class AccountLanguage(val rawValue: String) {
  EN_US("EN_US"),

  ES_ES("ES_ES"),

  PT_BR("PT_BR"),

  /**
   * An enum value of AccountLanguage that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AccountLanguage",
      listOf("EN_US", "ES_ES", "PT_BR")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AccountLanguage = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AccountLanguage> = arrayOf(
        EN_US,
        ES_ES,
        PT_BR
    )
  }
}
