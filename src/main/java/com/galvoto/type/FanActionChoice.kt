/*
 * Maps the GraphQL enum FanActionChoice to LIKE and REPOST, falling back to UNKNOWN__ for any
 * other string.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class FanActionChoice(
  val rawValue: String,
) {
  LIKE("LIKE"),
  REPOST("REPOST"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FanActionChoice",
      values = listOf(
        "LIKE",
        "REPOST"
      )
    )

    fun knownValues(): Array<FanActionChoice> {
        return arrayOf(
          LIKE,
          REPOST,
      )
    }

    fun safeValueOf(rawValue: String): FanActionChoice {
      // An exact match such as "REPOST" gives REPOST, and any other string, including lowercase
      // "like", gives UNKNOWN__.
      return FanActionChoice.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
