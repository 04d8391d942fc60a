package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * collaboration role used by a user
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class CollaborationRole(
  val rawValue: String,
) {
  /**
   * collaboration role charity
   */
  CHARITY("CHARITY"),
  /**
   * collaboration role contest partner
   */
  CONTEST_PARTNER("CONTEST_PARTNER"),
  /**
   * collaboration role distribution
   */
  DISTRIBUTOR("DISTRIBUTOR"),
  /**
   * collaboration role mixing and mastering
   */
  ENGINEER("ENGINEER"),
  /**
   * collaboration role guest performer
   */
  FEATURED_PERFORMER("FEATURED_PERFORMER"),
  /**
   * collaboration role main performer
   */
  MAIN_PERFORMER("MAIN_PERFORMER"),
  /**
   * collaboration role management
   */
  MANAGER("MANAGER"),
  /**
   * collaboration role non profit organization
   */
  NON_PROFIT_ORGANIZATION("NON_PROFIT_ORGANIZATION"),
  /**
   * collaboration role curating playlists
   */
  PLAYLISTER("PLAYLISTER"),
  /**
   * collaboration role production
   */
  PRODUCER("PRODUCER"),
  /**
   * collaboration role record label
   */
  RECORD_LABEL("RECORD_LABEL"),
  /**
   * collaboration role songwriting
   */
  SONG_WRITER("SONG_WRITER"),
  /**
   * Fallback for raw values not declared above; it is not part of the schema list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * These names must match every rawValue except UNKNOWN__, so a new role needs adding here too.
     */
    val type: EnumType = EnumType("CollaborationRole", listOf("CHARITY", "CONTEST_PARTNER", "DISTRIBUTOR",
        "ENGINEER", "FEATURED_PERFORMER", "MAIN_PERFORMER", "MANAGER", "NON_PROFIT_ORGANIZATION",
        "PLAYLISTER", "PRODUCER", "RECORD_LABEL", "SONG_WRITER"))

    /**
     * Exact, case-sensitive match on rawValue; an empty or unlisted string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * A new array on each call, in declaration order, without UNKNOWN__.
     */
    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
