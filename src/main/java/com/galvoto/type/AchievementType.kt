package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class AchievementType(val rawValue: String) {
  AWARD_NOMINEE("AWARD_NOMINEE"),

  AWARD_WINNER("AWARD_WINNER"),

  MILLION_STREAMS("MILLION_STREAMS"),

  PUBLISHING("PUBLISHING"),

  SUPPORTER("SUPPORTER"),

  /**
   * An enum value of AchievementType that is not publicly supported
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf compares against every entry. An unlisted achievement string, such as a type newly
   * added on the server, becomes UNKNOWN__ instead of throwing like valueOf, so a when over this
   * enum needs a branch for it.
   */
  companion object {
    /**
     * Type for this enum. Used to implement some corner cases and make the API easier to use.
     */
    val type: EnumType = EnumType(
      "AchievementType",
      listOf("AWARD_NOMINEE", "AWARD_WINNER", "MILLION_STREAMS", "PUBLISHING", "SUPPORTER")
    )

    /**
     * Returns the enum value corresponding to [rawValue]. [rawValue] what GraphQL response contains.
     */
    fun safeValueOf(rawValue: String): AchievementType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__

    /**
     * Ordered list of all known values
     * This list is used to implement some corner cases and make the API easier to use
     */
    fun knownValues(): Array<AchievementType> = arrayOf(
        AWARD_NOMINEE,
        AWARD_WINNER,
        MILLION_STREAMS,
        PUBLISHING,
        SUPPORTER
    )
  }
}
