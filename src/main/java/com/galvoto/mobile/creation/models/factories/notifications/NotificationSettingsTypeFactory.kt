/*
 * Maps a NotificationSettingsGroup to a NotificationSettingsType by comparing its raw value with
 * the type string of each of the eleven listed values.
 */
package com.galvoto.mobile.creation.models.factories.notifications

import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.type.NotificationSettingsGroup

class NotificationSettingsTypeFactory {

	companion object {

		fun initWith(notificationSettingsGroup: NotificationSettingsGroup?): NotificationSettingsType? {

			// A null group, or a raw value matching none of these, returns null, which
			// NotificationSettingsFactory passes on as the group's type rather than rejecting it.
			// A value added to the enum needs its own branch here to be recognised.
			return when(notificationSettingsGroup?.rawValue) {
				NotificationSettingsType.ADD_TO_PLAYLIST.type -> NotificationSettingsType.ADD_TO_PLAYLIST
				NotificationSettingsType.COLLABORATIONS.type -> NotificationSettingsType.COLLABORATIONS
				NotificationSettingsType.COMMENTS.type -> NotificationSettingsType.COMMENTS
				NotificationSettingsType.FOLLOWS.type -> NotificationSettingsType.FOLLOWS
				NotificationSettingsType.LIKES.type -> NotificationSettingsType.LIKES
				NotificationSettingsType.MENTIONS.type -> NotificationSettingsType.MENTIONS
				NotificationSettingsType.NEGOTIATIONS.type -> NotificationSettingsType.NEGOTIATIONS
				NotificationSettingsType.REPLIES.type -> NotificationSettingsType.REPLIES
				NotificationSettingsType.SALES.type -> NotificationSettingsType.SALES
				NotificationSettingsType.REPOSTS.type -> NotificationSettingsType.REPOSTS
				NotificationSettingsType.NEW_CONTENT.type -> NotificationSettingsType.NEW_CONTENT
				else -> null
			}

		}

	}

}
