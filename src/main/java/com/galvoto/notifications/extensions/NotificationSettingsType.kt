/*
 * Maps each NotificationSettingsType to a string resource for its title and a drawable resource
 * for its icon. Both properties use a when over the same eleven listed types and return null for
 * any other type, so callers must handle a missing title or icon.
 */
package com.galvoto.notifications.extensions

import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.notifications.R

/**
 * The title resource for a settings section, or null for any type not listed below.
 */
val NotificationSettingsType.titleRes: Int?
    get() {
        return when (this) {
            NotificationSettingsType.FOLLOWS -> R.string.lb_follows
            NotificationSettingsType.LIKES -> R.string.lb_likes
            NotificationSettingsType.NEGOTIATIONS -> R.string.lb_negotiations
            NotificationSettingsType.COMMENTS -> R.string.lb_comments
            NotificationSettingsType.REPOSTS -> R.string.lb_reposts
            NotificationSettingsType.SALES -> R.string.lb_sales
            // COLLABORATIONS and ADD_TO_PLAYLIST take phrase labels rather than lb_ strings named
            // after the type.
            NotificationSettingsType.COLLABORATIONS -> R.string.lb_added_as_collaborator
            NotificationSettingsType.ADD_TO_PLAYLIST -> R.string.lb_added_to_playlist
            NotificationSettingsType.REPLIES -> R.string.lb_replies
            NotificationSettingsType.MENTIONS -> R.string.lb_mentions
            // NEW_CONTENT reuses the inventory-item-published title string instead of a label of
            // its own.
            NotificationSettingsType.NEW_CONTENT -> R.string.lb_notification_inventory_item_published_title
            else -> null
        }
    }

/**
 * Drawable for a settings section, the icon its notifications show (see ActionType.icon), or null
 * for any type not listed.
 */
val NotificationSettingsType.iconRes: Int?
    get() {
        // Each drawable here is the same resource that ActionType.icon gives the matching actions;
        // for example, SALES and ActionType.SALE both use ic_currency_dollar_line_24.
        return when (this) {
            NotificationSettingsType.FOLLOWS -> R.drawable.ic_user_01_solid_24
            NotificationSettingsType.LIKES -> R.drawable.ic_heart_solid_24
            NotificationSettingsType.NEGOTIATIONS -> R.drawable.ic_hammer_01_solid_24
            NotificationSettingsType.COMMENTS -> R.drawable.ic_message_square_solid_24
            NotificationSettingsType.REPOSTS -> R.drawable.ic_repost_line_24
            NotificationSettingsType.SALES -> R.drawable.ic_currency_dollar_line_24
            NotificationSettingsType.COLLABORATIONS -> R.drawable.ic_collaborators_solid_24
            NotificationSettingsType.ADD_TO_PLAYLIST -> R.drawable.ic_add_to_list_line_1_24
            NotificationSettingsType.REPLIES -> R.drawable.ic_message_reply_solid_24
            NotificationSettingsType.MENTIONS -> R.drawable.ic_at_sign_line_24
            // This is the drawable that ActionType.icon gives the four *_PUBLISHED actions.
            NotificationSettingsType.NEW_CONTENT -> R.drawable.ic_fire_solid_16
            else -> null
        }
    }
