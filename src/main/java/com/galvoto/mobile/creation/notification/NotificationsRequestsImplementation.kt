/*
 * Implements NotificationCallbacks by forwarding each request to NotificationsRequestsApollo and,
 * where needed, mapping the response into app models inside the returned Single. Paged listings
 * become PaginationContent, and flat settings are regrouped into one NotificationSettings per
 * group. The update call reduces its response to true. The class holds no state, so its methods
 * can be called in any order.
 */
package com.galvoto.mobile.creation.notification

import com.galvoto.PaginationContent
import com.galvoto.api.app.Pagination
import com.galvoto.marketplaceapi.notification.NotificationsRequestsApollo
import com.galvoto.mobile.creation.models.extensions.notifications.getMemberNotificationSettingInput
import com.galvoto.mobile.creation.models.factories.notifications.NotificationFactory
import com.galvoto.mobile.creation.models.factories.notifications.NotificationSettingsFactory
import com.galvoto.mobile.creation.notification.factories.MarkAllNotificationsAsReadResultFactory
import com.galvoto.models.notifications.Notification
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.NotificationCallbacks
import com.galvoto.notifications.models.MarkAllNotificationsAsReadResult
import io.reactivex.rxjava3.core.Single

class NotificationsRequestsImplementation : NotificationCallbacks {

    override fun clearAllNotifications(): Single<MarkAllNotificationsAsReadResult> {
        // Each emitted response is converted by MarkAllNotificationsAsReadResultFactory, and
        // errors pass through the Single unchanged.
        return NotificationsRequestsApollo.markAllNotificationsAsReader().map {
            MarkAllNotificationsAsReadResultFactory.initWith(it)
        }
    }

    override fun clearNotificationRead(id: String): Single<Boolean> {
        return NotificationsRequestsApollo.markNotificationAsReader(id)
    }

    override fun removeNotification(id: String): Single<Boolean> {
        return NotificationsRequestsApollo.removeNotification(id)
    }

    override fun getNotifications(unRead: Boolean, page: Int, size: Int): Single<PaginationContent<Notification>> {
        // Inside the builder lambda, the names on the left are the builder's own properties and
        // the names on the right are this method's arguments.
        val params = NotificationsRequestsApollo.Params.build {
            this.unRead = unRead
            this.page = page
            this.size = size
        }

        return NotificationsRequestsApollo.getNotifications(params)
                .map { result ->
                    val pagination = Pagination(result.number,
                            result.numberOfElements,
                            result.totalPages,
                            result.last,
                            result.totalElements.toInt())
                    // A null content list gives an empty page. Null entries, and entries the
                    // factory maps to null, are dropped. For example, [a, null, b] with a and b
                    // both convertible yields two notifications, while the pagination still
                    // reports the server's counts.
                    val list = result.content?.mapNotNull { NotificationFactory.initWith(it?.notificationFragment) }
                            ?: emptyList()
                    PaginationContent(pagination, list)
                }
    }

    override fun getNotificationsSettingsByApp(): Single<List<NotificationSettings>> {
        return NotificationsRequestsApollo.getNotificationsSettingsByApp()
                .map {
                    // groupBy keeps first-seen order, so settings in groups A, B, A become two
                    // NotificationSettings: A with two entries, then B.
                    it.groupBy { it.notificationSettingsGroup }.map { NotificationSettingsFactory.initWith(it.value) }
                }
    }

    override fun updateNotificationSettings(notificationSettings: NotificationSettings, settingsNotification: SettingsNotification): Single<Boolean> {
        // The response content is discarded. A success always emits true, and a failure reaches
        // the subscriber as an error rather than as false.
        return NotificationsRequestsApollo.updateNotificationSettings(listOf(notificationSettings.getMemberNotificationSettingInput(settingsNotification))).map { true }
    }
}
