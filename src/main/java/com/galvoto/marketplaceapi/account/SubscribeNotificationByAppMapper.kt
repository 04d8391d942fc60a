/*
 * Takes a subscribeNotificationByApp event and returns the last received notification from its
 * notification center fragment; if any link in that chain is null, a ParsingException containing
 * the event's text is thrown.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.SubscribeNotificationByAppSubscription
import com.galvoto.fragment.NotificationFragment
import com.galvoto.global.exceptions.ParsingException

object SubscribeNotificationByAppMapper : (SubscribeNotificationByAppSubscription.Data) -> NotificationFragment {
    override fun invoke(it: SubscribeNotificationByAppSubscription.Data): NotificationFragment {
        return it.subscribeNotificationByApp?.notificationCenterFragment?.lastNotificationReceived?.notificationFragment
                ?: throw ParsingException.decodingException(it.toString(), "subscribeNotificationByApp is null")
    }
}
