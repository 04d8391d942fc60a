/*
 * Shows the notifications list screen and keeps it in step with pushed notifications and login
 * changes. onCreate builds the empty-state placeholder and onViewCreated sets the navigation
 * title. handleNewNotification inserts a row under a TODAY date header, creating that header at
 * the top when none exists. mainUserLogged clears the list, then either reloads from the first
 * page or shows only the placeholder. The adapter, paging params, placeholder and callbacks it
 * uses are inherited, not declared here.
 */
package com.galvoto.notifications

import android.os.Bundle
import android.view.View

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.scrollToTopIfNotVisible
import com.galvoto.models.Placeholder
import com.galvoto.models.notifications.Notification
import com.galvoto.notifications.enums.NotificationTime
import com.galvoto.notifications.holders.NotificationDateLSectionHolder
import com.galvoto.notifications.holders.NotificationHolder
import com.galvoto.views.holders.MessagePlaceHolder

class NotificationsFragment : SuperNotificationFragment(), MainFragmentCallback {

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment creation; mainUserLogged adds this same placeholder to the list
        // when the user is not connected.
        messagePlaceholder =
            MessagePlaceHolder(
                Placeholder(
                    R.drawable.ic_bell_01_line_24,
                    title = R.string.txt_no_notifications
                ), R.dimen.placeholderFullscreenHeight
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.notificationNavigationTitle.idToString(context))

        // Runs after the default title, so in marketplace mode lb_notifications replaces
        // notificationNavigationTitle.
        if (NotificationsWrapper.isMarketplace) {
            mainCallbacks?.setNavigationTitle(R.string.lb_notifications.idToString(context))
        }
    }

    override fun isCurrentlyOpen(newFragment: SuperFragment) = newFragment is NotificationsFragment

    /**
     * Does nothing until the adapter exists. With rows [TODAY, A, YESTERDAY, B], a new N goes to
     * header position 0 + 1 = 1, giving [TODAY, N, A, …], so the newest item comes first.
     */
    override fun handleNewNotification(notification: Notification) {
        val adapter = adapter ?: return
        var headerNotification = adapter.currentItems.filterIsInstance<NotificationDateLSectionHolder>()
            .find { it.model == NotificationTime.TODAY }

        if (headerNotification != null) {
            // Global position counts header rows too, so +1 is the slot directly under the header.
            val headerNotificationPosition = adapter.getGlobalPositionOf(headerNotification)
            adapter.addItem(
                headerNotificationPosition + 1,
                NotificationHolder(activity, notification, notificationActionNew())
            )
        } else {
            // With no TODAY section, the header goes to index 0 and the row to 1, above every
            // existing section. The header is dated with the notification's own date.
            headerNotification = NotificationDateLSectionHolder(NotificationTime.TODAY, notification.date)
            adapter.addItem(0, headerNotification)
            adapter.addItem(
                1,
                NotificationHolder(activity, notification, notificationActionNew())
            )
        }
        // Rebinds every row instead of only the inserted ones, so each row is redrawn after the
        // insert.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /** What a row of a pushed notification does when it is opened: mark it read. */
    private fun notificationActionNew(): (Notification) -> Unit = ::markReaderNotification

    /**
     * Connected resets paging to page 0 with 20 items before getData, so the reload starts from
     * the top. Any other status leaves an empty list holding only the placeholder.
     */
    override fun mainUserLogged(status: LoginStatus) {
        if (status == LoginStatus.Connected) {
            clearData()
            val params = superParams
            params.page = 0
            params.size = 20
            getData()
        } else {
            clearData()
            adapter?.apply {
                messagePlaceholder?.let { addItem(it) }
                notifyItemRangeChanged(0, currentItems.size)
            }
        }
    }

    /**
     * Returns false when the recycler view does not exist.
     */
    override fun scrollToTop() = fragmentRecyclerView?.scrollToTopIfNotVisible(linearLayoutManager) ?: false

    /**
     * The screen counts as a main fragment only outside marketplace mode.
     */
    override fun isMainFragment(): Boolean = NotificationsWrapper.isMarketplace.not()

    companion object {

        private const val TAG = "NOTIFICATIONS_FRAGMENT"
        private const val NAME = "NotificationsScreen"

        fun newInstance() = NotificationsFragment()
    }
}
