/*
 * Shows one group of notification settings as a list: a header row first, then one toggle row for
 * each setting, and each toggle is sent to the server. newInstance stores the NotificationSettings
 * in the arguments. onCreate reads them back and installs the click handler, and onViewCreated
 * styles the list and fills it. A click flips the row's selection and its model, then
 * updateSettingNotification sends the change and flips both back if the request fails. Both the
 * success and the failure result are published on the shared updateNotificationObservable.
 */
package com.galvoto.notifications.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.api.notifications.NotificationsRequestsApollo
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.R
import com.galvoto.notifications.settings.holders.SettingNotificationItemHeaderHolder
import com.galvoto.notifications.settings.holders.SettingNotificationItemHolder
import com.galvoto.views.decorations.NoHeadersDividerItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class SettingsNotificationItemFragment : StaticListFragment() {

    companion object {
        private const val NAME = "SettingsNotificationItemScreen"

        const val TAG = "SETTINGS_NOT_ITEM_FRAG"

        private const val NOTIFICATION_SETTING_KEY = "KEY_NOTIFICATION_SETTING"

        /**
         * Because it lives in the companion object, all instances of the fragment share it. As a
         * PublishSubject it gives subscribers only the pairs emitted after they subscribe. Those
         * pairs arrive on the main thread because the request is observed there.
         */
        val updateNotificationObservable = PublishSubject
            .create<Pair<NotificationSettingsType, SettingsNotification>>()

        /**
         * The settings go in as a parcelable under NOTIFICATION_SETTING_KEY, and onCreate reads
         * them from that key. The fragment therefore has to be built through this method to show
         * anything.
         */
        fun newInstance(notificationSettings: NotificationSettings): SettingsNotificationItemFragment {
            val fragment = SettingsNotificationItemFragment()
            val bundle = Bundle()
            bundle.putParcelable(NOTIFICATION_SETTING_KEY, notificationSettings)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * This stays null when the arguments lack the key. In that case populateScreen and
     * updateSettingNotification both do nothing.
     */
    private var notificationSettings: NotificationSettings? = null
    override val tagName = TAG
    override val mainLayout = Layouts.SIMPLE
    override val propertyName = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        notificationSettings = arguments
            ?.getParcelable(NOTIFICATION_SETTING_KEY)

        adapter.apply {
            // Only clicks on the row container or its checkbox of a SettingNotificationItemHolder
            // are handled. Clicks on the header row, or on other views, fall through to false.
            mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
                if (view.id == R.id.container || view.id == R.id.isEnableCheckBox) {
                    val item = getItem(position)
                    item?.let {
                        if (item is SettingNotificationItemHolder) {
                            toggleSelection(
                                position
                            )
                            // The model takes the adapter's new selection state, so the checkbox
                            // and the model always agree. For example, a selected row at position
                            // 2 that is clicked becomes unselected, and enabled becomes false
                            // before the request goes out.
                            item.model.enabled = isSelected(position)
                            notifyItemChanged(position)
                            updateSettingNotification(
                                item.model,
                                position
                            )
                            return@OnItemClickListener true
                        }
                    }
                }

                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_notification_options.idToString(context))

        fragmentRecyclerView?.run {
            addItemDecoration(NoHeadersDividerItemDecoration(context, 0, 0))

            // The same padding is used above and below. With clipToPadding off, rows scroll
            // through the padding area instead of being cut off at its edge.
            with(R.dimen.settingsPaddingTopBottom.idToDimen(context)) {
                setPadding(0, this, 0, this)
            }
            clipToPadding = false
        }

        populateScreen()
    }

    private fun populateScreen() {
        notificationSettings?.let {
            // Clearing first means a second call rebuilds the rows instead of appending
            // duplicates. The header always sits at position 0, so setting rows start at position
            // 1 in the order of it.settings.
            adapter.clear()

            adapter.addItem(
                SettingNotificationItemHeaderHolder(
                    it
                )
            )

            it.settings.forEach { item ->
                adapter.addItem(
                    SettingNotificationItemHolder(
                        item
                    )
                )
            }
        }
    }

    private fun updateSettingNotification(settingsNotification: SettingsNotification, position: Int) {
        notificationSettings?.let {
            // The request carries only the changed setting, built from the group and the clicked
            // model by getMemberNotificationSettingInput.
            val disposable = NotificationsRequestsApollo
                .updateNotificationSettings(listOf(it.getMemberNotificationSettingInput(settingsNotification)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateNotificationObservable.onNext(
                        Pair(
                            it.notificationSettingsType,
                            settingsNotification
                        )
                    )
                }, { ex ->
                    Log.e("SETTINGS_FRAG", "Error: ${ex.message}")
                    // The error branch reverts the change in the same order the click applied it:
                    // flip enabled back, toggle the adapter selection back, tell listeners the
                    // restored value, then redraw the row. A row switched off by a failed click
                    // comes back enabled and checked.
                    CommonMessagesManager.show(activity, ex.message, CommonMessagesManager.Type.ERROR)
                    // Revert the toggled option when the update fails
                    settingsNotification.enabled = !settingsNotification.enabled
                    adapter.toggleSelection(position)
                    updateNotificationObservable.onNext(
                        Pair(
                            it.notificationSettingsType,
                            settingsNotification
                        )
                    )
                    adapter.notifyItemChanged(position)
                })
            // The subscription is only tracked when onCreateCompositeDisposable is not null.
            onCreateCompositeDisposable?.add(disposable)
        }
    }
}
