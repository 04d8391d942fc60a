package com.galvoto.notifications.extensions

import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.notifications.R

/**
 * String resource for a settings section title, or null for any type not listed. The else branch
 * means a newly added type gets null rather than a compile error, so callers must handle a missing
 * title.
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
            NotificationSettingsType.COLLABORATIONS -> R.string.lb_added_as_collaborator
            NotificationSettingsType.ADD_TO_PLAYLIST -> R.string.lb_added_to_playlist
            NotificationSettingsType.REPLIES -> R.string.lb_replies
            NotificationSettingsType.MENTIONS -> R.string.lb_mentions
            NotificationSettingsType.NEW_CONTENT -> R.string.lb_notification_inventory_item_published_title
            else -> null
        }
    }
