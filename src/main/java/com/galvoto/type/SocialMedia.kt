/*
 * Lists social media kinds by their GraphQL raw values. safeValueOf turns any string that matches
 * no rawValue into UNKNOWN__ instead of failing.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class SocialMedia(
  override val rawValue: String
) : EnumValue {
  GALVOTO("GALVOTO"),
  SOUND_CLOUD("SOUND_CLOUD"),
  TWITTER("TWITTER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SocialMedia =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
