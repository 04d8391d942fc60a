/*
 * Builds a MarkAllNotificationsAsReadResult from the fragment's marked and unread counts. A null
 * fragment gives a result with both counts null rather than failing.
 */
package com.galvoto.mobile.creation.notification.factories

import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragment
import com.galvoto.notifications.models.MarkAllNotificationsAsReadResult

class MarkAllNotificationsAsReadResultFactory {
    companion object {
        fun initWith(fragment: MarkAllNotificationsAsReadResultFragment?): MarkAllNotificationsAsReadResult = MarkAllNotificationsAsReadResult (
            fragment?.amountOfMarked,
            fragment?.amountOfUnread
        )
    }
}
