/*
 * Lists the notification operations as Rx Singles, each emitting one result or an error.
 */
package com.galvoto.notifications

import com.galvoto.PaginationContent
import com.galvoto.models.notifications.Notification
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.models.MarkAllNotificationsAsReadResult
import io.reactivex.rxjava3.core.Single

/**
 * The backend calls of the notifications module, handed in through NotificationsWrapper.
 */
interface NotificationCallbacks {

    fun clearAllNotifications(): Single<MarkAllNotificationsAsReadResult>

    fun clearNotificationRead(id: String): Single<Boolean>

    fun removeNotification(id: String): Single<Boolean>

    /**
     * page and size pick one page, which arrives wrapped in PaginationContent.
     */
    fun getNotifications(unRead: Boolean, page: Int, size: Int): Single<PaginationContent<Notification>>

    fun getNotificationsSettingsByApp(): Single<List<NotificationSettings>>

    /**
     * Takes the settings object along with the setting to apply.
     */
    fun updateNotificationSettings(notificationSettings: NotificationSettings, settingsNotification: SettingsNotification): Single<Boolean>
}
