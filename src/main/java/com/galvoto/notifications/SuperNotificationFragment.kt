/*
 * Shows a paged, pull-to-refresh list of notifications grouped under date section headers, backed
 * by one NotificationsStore. onCreate sets up the adapter with endless scrolling and subscribes to
 * three event streams (pushed notifications, mark-all-read, remove), all held in
 * onCreateCompositeDisposable. onViewCreated attaches the layout manager, divider and menu.
 * getData fetches a page from the store and turns it into header and item holders through
 * insertHolder. Read and remove actions call the store first, then update the matching holders in
 * the adapter on the main thread; subclasses decide how a pushed notification is shown through
 * handleNewNotification.
 */
package com.galvoto.notifications

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.SuperParams
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.models.FragmentState
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.notifications.Notification
import com.galvoto.notifications.decorators.NotificationDividerItemDecoration
import com.galvoto.notifications.enums.NotificationTime
import com.galvoto.notifications.holders.NotificationDateLSectionHolder
import com.galvoto.notifications.holders.NotificationHolder
import com.galvoto.notifications.sheets.NotificationHeaderSheetFragment
import com.galvoto.notifications.sheets.NotificationSheetFragment
import com.galvoto.notifications.stores.NotificationsStore
import com.galvoto.views.holders.LoaderHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

abstract class SuperNotificationFragment :
    FilteredFragment<Notification, SuperParams>(), Toolbar.OnMenuItemClickListener, MenuProvider {

    /**
     * Assigned notificationStore in onCreate, so the base class and this class work on the same
     * store instance.
     */
    override var dataStore: NotificationsStore? = null
    var linearLayoutManager: LinearLayoutManager? = null

    override val mainLayout = Layouts.PULL_REFRESH
    override val mainLayoutIDs = arrayOf(NotificationHolder.LAYOUT_ID)

    /**
     * Created on first access, which happens in onCreate after construction, so it reads
     * superParams once that property's initializer below has run.
     */
    private val notificationStore by lazy { NotificationsStore(superParams) }

    /**
     * Paging starts at page -1 with 20 notifications per page.
     */
    override var superParams = SuperParams().apply {
        page = -1
        size = 20
    }

    var state: FragmentState = FragmentState.LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before any base-class path reads dataStore, which is why it comes right
        // after super.onCreate.
        dataStore = notificationStore

        // With a threshold of 5, the adapter asks this fragment for more data when the list end is
        // within 5 items, and it shows a LoaderHolder while that page loads.
        adapter = GalvoToAdapter<IFlexible<*>>(arrayListOf()).apply {
            setEndlessScrollThreshold(5)
            setEndlessScrollListener(this@SuperNotificationFragment, LoaderHolder())
        }

        // These subscriptions are made in onCreate, so they live as long as
        // onCreateCompositeDisposable rather than the view, and they can fire before the view
        // exists.
        addMarkNotificationObservable()
        addNotificationObserver()
        addRemoveNotificationObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new layout manager is built on every view creation because a recreated view cannot
        // reuse the old one.
        linearLayoutManager = LinearLayoutManager(context)

        fragmentRecyclerView?.apply {
            layoutManager = linearLayoutManager

            adapter = this@SuperNotificationFragment.adapter
            addItemDecoration(
                NotificationDividerItemDecoration(context, R.dimen.notificationLeftDividerSize.idToDimen(context), 0)
            )
        }

        fragmentPullRefresh?.enablePullToRefresh(this)
        addMenuProvider(this)
    }

    override fun getData() {
        // On success the message is hidden, the page is converted to holders and the refresh
        // spinner stops. On failure the spinner also stops, the error is logged and passed to
        // handleError, and checkServerError gets getData itself as the retry action.
        onCreateCompositeDisposable?.add(

            notificationStore.fetchDataAsyncSingle()
                .subscribe({ newItems ->

                    this.hideMessage()

                    handleSuccess(newItems)

                    fragmentPullRefresh?.stopRefreshing()
                }, { error ->
                    fragmentPullRefresh?.stopRefreshing()
                    val exception = Exception(error)
                    Log.e("FILTERED_FRAGMENT", "Error Getting Notifications: " + error.message)
                    handleError(exception)

                    checkServerError(exception) { getData() }
                })
        )
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from stacking a second copy of the
        // more-options item.
        menu.clear()
        R.menu.menu_more_options.idToMenu(inflater, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.actionMore -> {
                // Returning true marks the click as handled; any other item returns false and is
                // left to other handlers.
                mainCallbacks?.showBottomSheet(NotificationHeaderSheetFragment.newInstance())
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Called only for a pushed notification whose identifier was not already in dataIds, after
     * that identifier has been recorded.
     */
    abstract fun handleNewNotification(notification: Notification)

    private fun handleSuccess(notifications: List<Notification>) {
        val finalList = arrayListOf<IFlexible<*>>()
        // Captured once, so every notification in the page is bucketed into a NotificationTime
        // against the same moment.
        val today = Date()

        // The base handleSuccess takes a mapper that turns the raw page into holders; headers and
        // items are appended in page order.
        handleSuccess(notifications) { newItems ->
            newItems.forEach { notification ->
                insertHolder(finalList, notification, NotificationTime.fromDate(notification.date, today))
            }
            finalList
        }
    }

    // Adds a date section header when none exists yet for this time group, then the notification itself
    fun insertHolder(finalList: MutableList<IFlexible<*>>, notification: Notification, notificationTime: NotificationTime){
        // Looks first in the list being built for this page, then in the adapter's current items.
        // A page that continues a group already on screen therefore gets no second header: if the
        // header for a group was added on page 1, page 2 items of that group are appended with no
        // header.
        val possibleHolder = finalList.filterIsInstance<NotificationDateLSectionHolder>().find { possibleHolder -> possibleHolder.model == notificationTime}
        
        val possibleDateHolder = possibleHolder ?: adapter?.currentItems?.filterIsInstance<NotificationDateLSectionHolder>()?.find { possibleHolder -> possibleHolder.model == notificationTime}
        if(possibleDateHolder == null){
            finalList.add(NotificationDateLSectionHolder(notificationTime, notification.date))
        } 
        // Each row gets markReaderNotification as its callback, so tapping it routes back through
        // the store.
        finalList.add(NotificationHolder(activity, notification, ::markReaderNotification))
    }

    private fun addNewNotification(notification: Notification) {
        // dataIds blocks duplicates: a second push with the same identifier is dropped.
        if (!dataIds.contains(notification.identifier)) {

            dataIds.add(notification.identifier)

            this.handleNewNotification(notification)
        }
    }

    private fun addNotificationObserver() {
        onCreateCompositeDisposable?.add(
            SuperMainUser.notificationUpdateObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { newNotification ->

                    if (!dataIds.contains(newNotification.identifier)) {

                        addNewNotification(newNotification)
                    }

                }
        )
    }

    //handles the Mark Notification to Read Observable
    private fun addMarkNotificationObservable() {
        // Fires when the header sheet asks to mark all notifications as read.
        onCreateCompositeDisposable?.add(
            NotificationHeaderSheetFragment.notificationAllReader
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { clearAllNotifications() }
                )
        )
    }

    private fun clearAllNotifications() {
        onCreateCompositeDisposable?.add(
            notificationStore.clearAllNotifications()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        adapter?.apply {
                            // Only unread holders are changed, and only after the store call
                            // succeeds. The whole range is then refreshed because any number of
                            // rows may have changed.
                            currentItems.filterIsInstance<NotificationHolder>().filterNot {
                                it.model.isConsumed
                            }.forEach {
                                it.model.isConsumed = true
                            }

                            notifyItemRangeChanged(
                                0,
                                currentItems.size
                            )
                        }

                        // The unread badge is recomputed only after the local models have been
                        // updated.
                        NotificationsWrapper.mainUser.updateNumberUnreadNotifications()

                    },
                    { error ->
                        Log.e("FILTERED_FRAGMENT", error.message.toString())
                        // On failure no holder is changed; the error is shown as a toast.
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper
                                .getErrorMessageBuilder()
                                .setTitle(error.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }

    private fun addRemoveNotificationObserver() {
        onCreateCompositeDisposable?.add(
            NotificationSheetFragment.removeNotification
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { notification ->
                    removeNotification(notification)
                }
        )
    }

    private fun removeNotification(notification: Notification) {
        onCreateCompositeDisposable?.add(
            notificationStore.removeNotification(notification.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                         adapter?.apply {
                            if (result) {
                                // Runs only when the store reports success. The holder is matched
                                // by id, and if the holder is not among the current items, nothing
                                // is removed.
                                val receivedNotification = currentItems.filterIsInstance<NotificationHolder>().find { market ->
                                    market.model.id == notification.id
                                } ?: return@apply
                                // The global position counts header rows too, so it is the adapter
                                // index that removeItem expects.
                                val globalPosition = getGlobalPositionOf(receivedNotification)

                                removeItem(globalPosition)

                                // After the removal, the item that followed now sits at
                                // globalPosition. Two headers in a row mean the earlier group is
                                // empty. Example: [H1, N, H2] minus N leaves H1 at 0 and H2 at 1,
                                // so H1 is removed. A header left at the very end of the list is
                                // removed as well.
                                if (currentItems.getOrNull(globalPosition - 1) is NotificationDateLSectionHolder &&
                                    currentItems.getOrNull(globalPosition).let { it == null || it is NotificationDateLSectionHolder }
                                )
                                    removeItem(globalPosition - 1)

                            }
                        }
                    },
                    { error ->
                        Log.e("FILTERED_FRAGMENT", error.message.toString())
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper
                                .getErrorMessageBuilder()
                                .setTitle(error.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }

    /**
     * Asks the store to mark one notification as read. When the result is true and the row is
     * still present, its model is flagged and only that row is rebound. The unread count is
     * refreshed after any successful call, even when the result is false or the holder is gone.
     */
    fun markReaderNotification(notification: Notification) {
        onCreateCompositeDisposable?.add(
            notificationStore.clearNotificationRead(notification.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        adapter?.apply {
                            if (result) {
                                val receivedNotification = currentItems.filterIsInstance<NotificationHolder>().find { market ->
                                    market.model.id == notification.id
                                }

                                if (receivedNotification != null) {

                                    // The model is changed in place before notifyItemChanged, so
                                    // the rebind sees the read state.
                                    receivedNotification.model.isConsumed = true

                                    notifyItemChanged(
                                        getGlobalPositionOf(receivedNotification)
                                    )
                                }
                            }
                        }

                        NotificationsWrapper.mainUser.updateNumberUnreadNotifications()
                    },
                    { error ->
                        Log.e("FILTERED_FRAGMENT", error.message.toString())
                        // A failed call leaves the row unread and reports the error as a toast.
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper
                                .getErrorMessageBuilder()
                                .setTitle(error.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }
}
