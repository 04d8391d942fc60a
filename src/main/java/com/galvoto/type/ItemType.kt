package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Server strings are matched against rawValue; each rawValue equals its constant name, so valueOf
 * and safeValueOf agree for known values.
 */
enum class ItemType(
  /**
   * The raw value as returned by the server
   */
  val rawValue: String
) {
  /**
   * Declaration order sets ordinal(), and inserting a constant shifts later ordinals, so persist
   * rawValue rather than ordinal.
   */
  ACTIVITY("ACTIVITY"),

  AGREEMENT("AGREEMENT"),

  ALBUM("ALBUM"),

  APPLE_SUBSCRIPTION("APPLE_SUBSCRIPTION"),

  ASSET("ASSET"),

  BANNER("BANNER"),

  BLOG_POST("BLOG_POST"),

  BUNDLE("BUNDLE"),

  CAMPAIGN("CAMPAIGN"),

  CHAT("CHAT"),

  COLLAB("COLLAB"),

  DISTRIBUTION_ALBUM("DISTRIBUTION_ALBUM"),

  DISTRIBUTION_TRACK("DISTRIBUTION_TRACK"),

  GOOGLE_SUBSCRIPTION("GOOGLE_SUBSCRIPTION"),

  GUEST("GUEST"),

  INVENTORY("INVENTORY"),

  LICENSE("LICENSE"),

  MARKETING_APPLICATION("MARKETING_APPLICATION"),

  MEMBER("MEMBER"),

  MEMBER_NOTIFICATION_SETTING("MEMBER_NOTIFICATION_SETTING"),

  MERCHANDISE("MERCHANDISE"),

  METADATA("METADATA"),

  NEGOTIATION("NEGOTIATION"),

  NEGOTIATION_DEAL("NEGOTIATION_DEAL"),

  NOTIFICATION("NOTIFICATION"),

  NOTIFICATION_CENTER("NOTIFICATION_CENTER"),

  ORDERED_LIST_ITEM("ORDERED_LIST_ITEM"),

  PHOTO("PHOTO"),

  PLAYLIST("PLAYLIST"),

  PROMOTE_FREE_CREDITS_REGISTRY("PROMOTE_FREE_CREDITS_REGISTRY"),

  PUBLISHING_TRACK("PUBLISHING_TRACK"),

  QUEUE("QUEUE"),

  SALE("SALE"),

  SERVICE("SERVICE"),

  SERVICE_INVOICE_PAYMENT("SERVICE_INVOICE_PAYMENT"),

  SOUNDKIT("SOUNDKIT"),

  SUBSCRIPTION_CANCELLATION_REASON("SUBSCRIPTION_CANCELLATION_REASON"),

  TRACK("TRACK"),

  TRACKLIST("TRACKLIST"),

  TRUSTED_COLLABORATOR("TRUSTED_COLLABORATOR"),

  VIDEO("VIDEO"),

  VIDEO_INDEX("VIDEO_INDEX"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf matches rawValue exactly and case-sensitively, so "track" yields UNKNOWN__; each
   * call copies values() and scans up to 43 entries.
   */
  companion object {
    /**
     * Lists the 42 server values, excluding UNKNOWN__; a new constant must be added here and to
     * knownValues() too, or the lists drift apart.
     */
    val type: EnumType = EnumType("ItemType", listOf("ACTIVITY", "AGREEMENT", "ALBUM", "APPLE_SUBSCRIPTION",
    "ASSET", "BANNER", "BLOG_POST", "BUNDLE", "CAMPAIGN", "CHAT", "COLLAB", "DISTRIBUTION_ALBUM",
    "DISTRIBUTION_TRACK", "GOOGLE_SUBSCRIPTION", "GUEST", "INVENTORY", "LICENSE", "MARKETING_APPLICATION",
    "MEMBER", "MEMBER_NOTIFICATION_SETTING", "MERCHANDISE", "METADATA", "NEGOTIATION", "NEGOTIATION_DEAL",
    "NOTIFICATION", "NOTIFICATION_CENTER", "ORDERED_LIST_ITEM", "PHOTO", "PLAYLIST",
    "PROMOTE_FREE_CREDITS_REGISTRY", "PUBLISHING_TRACK", "QUEUE", "SALE", "SERVICE",
    "SERVICE_INVOICE_PAYMENT", "SOUNDKIT", "SUBSCRIPTION_CANCELLATION_REASON", "TRACK", "TRACKLIST",
    "TRUSTED_COLLABORATOR", "VIDEO", "VIDEO_INDEX"))

    /**
     * Safely transforms a raw string into the corresponding enum value without throwing
     * exceptions. This can be useful if the server added an enum value before this client
     * was updated.
     *
     * @param rawValue the raw value returned by the server
     * @return the matching enum constant or UNKNOWN__ if none was found
     * @see [knownValues] to get a list of known values
     */
    fun safeValueOf(rawValue: String): ItemType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * @return the list of known constants for this enum. This can be useful to get a list of values
     * without triggering the [UNKNOWN__] enum value
     */
    fun knownValues(): Array<ItemType> = arrayOf(ACTIVITY, AGREEMENT, ALBUM, APPLE_SUBSCRIPTION,
        ASSET, BANNER, BLOG_POST, BUNDLE, CAMPAIGN, CHAT, COLLAB, DISTRIBUTION_ALBUM,
        DISTRIBUTION_TRACK, GOOGLE_SUBSCRIPTION, GUEST, INVENTORY, LICENSE, MARKETING_APPLICATION,
        MEMBER, MEMBER_NOTIFICATION_SETTING, MERCHANDISE, METADATA, NEGOTIATION, NEGOTIATION_DEAL,
        NOTIFICATION, NOTIFICATION_CENTER, ORDERED_LIST_ITEM, PHOTO, PLAYLIST,
        PROMOTE_FREE_CREDITS_REGISTRY, PUBLISHING_TRACK, QUEUE, SALE, SERVICE,
        SERVICE_INVOICE_PAYMENT, SOUNDKIT, SUBSCRIPTION_CANCELLATION_REASON, TRACK, TRACKLIST,
        TRUSTED_COLLABORATOR, VIDEO, VIDEO_INDEX)
  }
}
