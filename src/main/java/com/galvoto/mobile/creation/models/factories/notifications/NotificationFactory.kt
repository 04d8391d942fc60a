/*
 * Turns a NotificationFragment into a Notification, resolving the sender through MusicianFactory
 * and splitting the item id into a typed reference.
 */
package com.galvoto.mobile.creation.models.factories.notifications

import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.ItemNotificationTypeId
import com.galvoto.fragment.NotificationFragment
import com.galvoto.mobile.creation.models.factories.musician.MusicianFactory
import com.galvoto.models.notifications.ItemNotificationType
import com.galvoto.models.notifications.Notification

class NotificationFactory {

	companion object {
		fun initWith(notificationFragment: NotificationFragment?): Notification? {
            notificationFragment ?: return null

			val sender = MusicianFactory.initWith(notificationFragment.sender)

			// A missing id falls back to an empty string, while a missing or unknown action,
			// message or creation date makes the whole result null.
			val id = notificationFragment.id ?: ""
            val type = ActionType.initWith(notificationFragment.action?.rawValue) ?: return null
			val message = notificationFragment.message ?: return null
			val createdDate = notificationFragment.created ?: return null
			val consumed = notificationFragment.consumed
			val itemId = notificationFragment.itemId
			// The first two characters of the item id encode its type, the rest is the id itself
			val itemNotificationType = if(itemId == null) {
                null
            } else {
                ItemNotificationType(
                        ItemNotificationTypeId.initWith(itemId.substring(0,2)),
                        itemId.substring(2, itemId.length)
                )
            }

			return Notification(id, type, message, createdDate, consumed, itemNotificationType, sender)
		}

	}

}
