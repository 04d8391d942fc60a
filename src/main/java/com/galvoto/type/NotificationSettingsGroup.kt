/*
 * Maps raw notification settings group strings to enum constants. MemberNotificationSettingInput
 * uses it as the type of its optional notificationSettingsGroup field. UNKNOWN__ is only a
 * fallback and is not part of type or knownValues.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class NotificationSettingsGroup(
  val rawValue: String
) {
  ADD_TO_PLAYLIST("ADD_TO_PLAYLIST"),
  COLLABORATIONS("COLLABORATIONS"),
  COMMENTS("COMMENTS"),
  FOLLOWS("FOLLOWS"),
  LIKES("LIKES"),
  MENTIONS("MENTIONS"),
  NEGOTIATIONS("NEGOTIATIONS"),
  ON_INVENTORY_ITEM_PUBLISHED("ON_INVENTORY_ITEM_PUBLISHED"),
  REPLIES("REPLIES"),
  REPOSTS("REPOSTS"),
  SALES("SALES"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the eleven schema values in the same order as the constants, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "NotificationSettingsGroup",
      values = listOf("ADD_TO_PLAYLIST", "COLLABORATIONS", "COMMENTS", "FOLLOWS", "LIKES", "MENTIONS", "NEGOTIATIONS", "ON_INVENTORY_ITEM_PUBLISHED", "REPLIES", "REPOSTS", "SALES")
    )

    /**
     * Exact string match over every constant: "LIKES" returns LIKES, while a group this enum does
     * not list returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): NotificationSettingsGroup {
      for (value in NotificationSettingsGroup.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<NotificationSettingsGroup> = arrayOf(ADD_TO_PLAYLIST,
        COLLABORATIONS,
        COMMENTS,
        FOLLOWS,
        LIKES,
        MENTIONS,
        NEGOTIATIONS,
        ON_INVENTORY_ITEM_PUBLISHED,
        REPLIES,
        REPOSTS,
        SALES)
  }
}
