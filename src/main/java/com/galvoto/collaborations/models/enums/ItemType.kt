/*
 * Lists item kinds as plain constants with no data, resources or parcel support, so any mapping to
 * text or ids has to happen outside this enum; name and ordinal are all each constant carries.
 */
package com.galvoto.collaborations.models.enums

enum class ItemType {
    ACTIVITY,
    AGREEMENT,
    ALBUM,
    APPLE_SUBSCRIPTION,
    ASSET,
    BANNER,
    BLOG_POST,
    BUNDLE,
    CAMPAIGN,
    CHAT,
    COLLAB,
    DISTRIBUTION_ALBUM,
    DISTRIBUTION_TRACK,
    GOOGLE_SUBSCRIPTION,
    GUEST,
    INVENTORY,
    LICENSE,
    MARKETING_APPLICATION,
    MEMBER,
    MEMBER_NOTIFICATION_SETTING,
    METADATA,
    NEGOTIATION,
    NOTIFICATION,
    NOTIFICATION_CENTER,
    ORDERED_LIST_ITEM,
    PHOTO,
    PLAYLIST,
    PUBLISHING_TRACK,
    QUEUE,
    SALE,
    SERVICE,
    SOUNDKIT,
    SUBSCRIPTION_CANCELLATION_REASON,
    TRACK,
    TRACKLIST,
    TRUSTED_COLLABORATOR,
    VIDEO,
    VIDEO_INDEX
}
