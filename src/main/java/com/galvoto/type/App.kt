/*
 * Maps the client app names in the schema to enum constants. safeValueOf parses raw strings, and
 * type describes the enum to Apollo.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "DEPRECATION")
enum class App(val rawValue: kotlin.String) {
  ANDROID("ANDROID"),
  ANDROID_MARKETPLACE("ANDROID_MARKETPLACE"),
  ANDROID_STUDIO("ANDROID_STUDIO"),
  CONTEST("CONTEST"),
  CP("CP"),
  IOS("IOS"),
  IOS_MARKETPLACE("IOS_MARKETPLACE"),
  IOS_STUDIO("IOS_STUDIO"),
  OTHER("OTHER"),
  PLAYER("PLAYER"),
  POSTMAN("POSTMAN"),
  PROPAGE("PROPAGE"),
  /**
   * UNKNOWN is a real schema value, separate from the UNKNOWN__ fallback, so
   * safeValueOf("UNKNOWN") returns UNKNOWN.
   */
  UNKNOWN("UNKNOWN"),
  WEB_MARKETPLACE("WEB_MARKETPLACE"),
  WEB_STUDIO("WEB_STUDIO"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "App",
      values = listOf("ANDROID", "ANDROID_MARKETPLACE", "ANDROID_STUDIO", "CONTEST", "CP", "IOS",
          "IOS_MARKETPLACE", "IOS_STUDIO", "OTHER", "PLAYER", "POSTMAN", "PROPAGE", "UNKNOWN",
          "WEB_MARKETPLACE", "WEB_STUDIO")
    )

    /**
     * Searches every constant, including UNKNOWN__, so the string "UNKNOWN__" also maps to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Lists the same fifteen values as type, leaving out UNKNOWN__.
     */
    fun knownValues() = arrayOf(ANDROID, ANDROID_MARKETPLACE, ANDROID_STUDIO, CONTEST, CP, IOS,
        IOS_MARKETPLACE, IOS_STUDIO, OTHER, PLAYER, POSTMAN, PROPAGE, UNKNOWN, WEB_MARKETPLACE,
        WEB_STUDIO)
  }
}
