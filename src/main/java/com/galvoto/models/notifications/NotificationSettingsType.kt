/*
 * Enumerates the notification categories a user can configure. Each category carries the type
 * string that identifies it and a string resource describing it.
 */
package com.galvoto.models.notifications

import com.galvoto.models.R

enum class NotificationSettingsType(val type: String) {
    ADD_TO_PLAYLIST("ADD_TO_PLAYLIST"),
    COLLABORATIONS("COLLABORATIONS"),
    COMMENTS("COMMENTS"),
    FOLLOWS("FOLLOWS"),
    LIKES("LIKES"),
    MENTIONS("MENTIONS"),
    NEGOTIATIONS("NEGOTIATIONS"),
    REPLIES("REPLIES"),
    REPOSTS("REPOSTS"),
    SALES("SALES"),
    /**
     * The type string here differs from the constant name. Lookups by that string must compare
     * against type, not go through name or valueOf.
     */
    NEW_CONTENT("ON_INVENTORY_ITEM_PUBLISHED");

    /**
     * The when covers every constant as an expression, so adding a constant will not compile until
     * it is given a description resource.
     */
    val notificationSettingDescriptionRes: Int
        get() {
            return when (this) {
                ADD_TO_PLAYLIST -> R.string.lb_notification_add_to_playlist_description
                COLLABORATIONS -> R.string.lb_notification_collaborations_description
                COMMENTS -> R.string.lb_notification_comments_description
                FOLLOWS -> R.string.lb_notification_follows_description
                LIKES -> R.string.lb_notification_likes_description
                MENTIONS -> R.string.lb_notification_mentions_description
                NEGOTIATIONS -> R.string.lb_notification_negotiations_description
                REPLIES -> R.string.lb_notification_replies_description
                REPOSTS -> R.string.lb_notification_reposts_description
                SALES -> R.string.lb_notification_sales_description
                NEW_CONTENT -> R.string.lb_notification_inventory_item_published_description
            }
        }
}
