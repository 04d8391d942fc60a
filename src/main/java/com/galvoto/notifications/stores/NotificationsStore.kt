/*
 * Serves notification data by passing every call to NotificationsWrapper.notificationRequestStore.
 * fetchDataAsyncSingle is the paged list load from StoreCallbacks: it needs params and, when the
 * request succeeds, saves the returned pagination before emitting only the list. The other methods
 * return the request store's Single unchanged. The unread count comes from the pagination total of
 * a small request rather than from the items returned.
 */
package com.galvoto.notifications.stores

import com.galvoto.api.SuperParams
import com.galvoto.api.app.Pagination
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.notifications.Notification
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.models.MarkAllNotificationsAsReadResult
import io.reactivex.rxjava3.core.Single

class NotificationsStore(override val params: SuperParams? = null) : StoreCallbacks<Notification, SuperParams> {

    /**
     * Stays null until a fetch succeeds, then holds the pagination from the latest successful
     * page.
     */
    override var pagination: Pagination? = null

    override fun fetchDataAsyncSingle(): Single<List<Notification>> {

        // The exception is thrown when the method is called, not delivered as a Single error, so
        // callers must catch it around the call itself.
        if(params == null) {
            throw AppExceptions(-2007, "NotificationsStore::fetchDataAsync", message = "Invalid request params")
        }

        return NotificationsWrapper.notificationRequestStore.getNotifications(false, params.page, params.size).map {
            // Set inside map, so it updates only once the Single is subscribed and succeeds. A
            // failed request leaves the previous value in place.
            pagination = it.pagination
            it.list
        }
    }

    fun clearAllNotifications(): Single<MarkAllNotificationsAsReadResult> {
        return NotificationsWrapper.notificationRequestStore.clearAllNotifications()
    }

    fun clearNotificationRead(id: String): Single<Boolean> {
        return NotificationsWrapper.notificationRequestStore.clearNotificationRead(id)
    }

    fun removeNotification(id: String): Single<Boolean> {
        return NotificationsWrapper.notificationRequestStore.removeNotification(id)
    }

    fun getNotificationsSettingsByApp(): Single<List<NotificationSettings>> {
        return NotificationsWrapper.notificationRequestStore.getNotificationsSettingsByApp()
    }

    fun updateNotificationSettings(memberNotificationSettingFragment: NotificationSettings, settingsNotification: SettingsNotification): Single<Boolean> {
        return NotificationsWrapper.notificationRequestStore.updateNotificationSettings(memberNotificationSettingFragment, settingsNotification)
    }

    fun getUnreadNotificationMessages(): Single<Int> {
        // Asks for page 0 with size 2 and drops the items, keeping only totalElementsCount. If the
        // server reports 37 in total, this emits 37, not the size of the returned page.
        return NotificationsWrapper.notificationRequestStore.getNotifications(true, 0, 2).map { it.pagination.totalElementsCount }
    }

}
