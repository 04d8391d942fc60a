/*
 * Shows the notification settings screen. It fetches each setting group from NotificationsStore in
 * onCreate, caches the groups, and rebuilds the list: first an optional "push disabled" header,
 * then one SettingNotificationHolder per group in a fixed order. Toggle events from
 * SettingNotificationItemHolder.onUpdateNotificationSetting go through handleUpdate, which sends
 * the change to the store. On success the new flag is copied into the matching holder's model. On
 * failure the flag is flipped back and that row is redrawn. The toggle observer is registered in
 * onViewCreated, so it depends on a view existing, while the fetch starts earlier in onCreate.
 */
package com.galvoto.notifications.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.getSettingNotification
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.models.notifications.NotificationSettingsType.*
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.R
import com.galvoto.notifications.settings.holders.SettingNotificationHolder
import com.galvoto.notifications.settings.holders.SettingNotificationItemHolder
import com.galvoto.notifications.stores.NotificationsStore
import com.galvoto.views.holders.InformationWithActionHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.models.InformationModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class SettingsFragment : StaticListFragment() {

    override val tagName: String
        get() = "SETTINGS_FRAG"

    override val propertyName: String
        get() = "SettingsScreen"

    override val mainLayout: Layouts
        get() = Layouts.SIMPLE

    private val settingsStore = NotificationsStore()
    /**
     * Holds the groups from the last successful fetch. handleUpdate searches it for the group that
     * owns a toggled setting, so any toggle arriving while it is still empty is ignored.
     */
    private var notificationSettings = listOf<NotificationSettings>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before the view exists; its result is applied to the adapter only
        // when it arrives on the main thread.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_notifications_settings.idToString(context))

        fragmentRecyclerView?.let { list ->
            list.setPadding(0, 0, 0, R.dimen.settingsPaddingTopBottom.idToDimen(list.context))
            list.clipToPadding = false
            list.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(list.context))
        }

        fragmentPullRefresh?.disablePullToRefresh()
        addOnUpdateNotificationSettingsObserver()
    }

    override fun onResume() {
        super.onResume()
        // Once push notifications are enabled, remove the "disabled" header
        val header = adapter.currentItems.filterIsInstance<InformationWithActionHolder>().firstOrNull() ?: return
        if (context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } == true) {
            adapter.removeItem(adapter.getGlobalPositionOf(header))
            // The header was at the top, so every remaining row shifted up; the whole range is
            // rebound to redraw them at their new positions.
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
        }
    }

    fun getData() {
        onCreateCompositeDisposable?.add(
            settingsStore
                .getNotificationsSettingsByApp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Cached before rebuilding so later toggles can be resolved against the same
                    // objects the holders display.
                    notificationSettings = it

                    updateSettings(it)
                },
                    Consumer { error ->
                        Log.e(TAG, "Error: ${error.message}")
                        ToastMessageManager.instance.showMessage(
                            context,
                            activity?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(error.getLocalizedMessage(context))
                        )
                        // getData is passed in as a callback, so this helper can start the same
                        // fetch again.
                        checkServerError(Exception(error)) { getData() }
                    })
        )
    }

    private fun updateSettings(notificationSettings: List<NotificationSettings>) {
        // With no context the check counts as disabled, so the header is shown.
        val enabled = context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
        val appName =
            if (NotificationsWrapper.isMarketplace) R.string.lb_marketplace else R.string.lb_studio
        // The description text takes one argument, the app label chosen by
        // NotificationsWrapper.isMarketplace.
        val desc = String.format(
            R.string.txt_push_notifications_disabled_description.idToString(context),
            appName.idToString(context)
        )

        adapter.run {
            // The loader is removed and then everything is cleared. Each call therefore rebuilds
            // the list from scratch, including any header from an earlier pass.
            removeItemsOfType(LoaderHolder.LAYOUT_ID)
            clear()

            if (enabled.not()) {
                addItem(
                    InformationWithActionHolder(
                        informationModel = InformationModel(
                            type = InformationModel.Type.INFORMATION,
                            titleResId = R.string.lb_push_notifications_disabled,
                            subtitleText = desc,
                            primaryActionResId = R.string.lb_open_settings
                        ),
                        primaryAction = {
                            startActivity(Intent().getSettingNotification(context))
                        }
                    )
                )
            }

            // A group with a null type gets a null key, and sortedBy places nulls first. For
            // example, groups typed LIKES (4), null and SALES (1) come out as null, SALES, LIKES.
            // map is used here only for its addItem side effect.
            notificationSettings
                .sortedBy { it.notificationSettingsType?.getOrder() }
                .map { addItem(SettingNotificationHolder(mainCallbacks, it)) }

        }
    }

    private fun addOnUpdateNotificationSettingsObserver() {
        onCreateViewCompositeDisposable?.add(
            SettingNotificationItemHolder.onUpdateNotificationSetting
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    handleUpdate(it)
                })
        )

    }

    private fun handleUpdate(settingsNotification: SettingsNotification) {
        // The group is found by searching its settings for the toggled object with equals. If no
        // group contains it, nothing is sent to the store.
        val selectedNotificationHolder = notificationSettings.firstOrNull {
            it.settings.contains(settingsNotification)
        } ?: return

        val holder = adapter.currentItems.filterIsInstance<SettingNotificationHolder>()
            .firstOrNull { it.model.notificationSettingsType == selectedNotificationHolder.notificationSettingsType }
        // The position is captured before the request, so the failure path can redraw the same row
        // after the response.
        val position = adapter.getGlobalPositionOf(holder)

        onCreateCompositeDisposable?.add(
            settingsStore.updateNotificationSettings(selectedNotificationHolder, settingsNotification)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateNotification(selectedNotificationHolder.notificationSettingsType, settingsNotification)
                }, Consumer { error ->
                    Log.e(TAG, "Error: ${error.message}")
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(error.getLocalizedMessage(context))
                    )
                    // Revert the toggle because the update failed
                    settingsNotification.enabled = settingsNotification.enabled.not()
                    // Copies the reverted flag into the holder's model so the row shows the value
                    // the server still has.
                    updateNotification(selectedNotificationHolder.notificationSettingsType, settingsNotification)
                    adapter.notifyItemChanged(position)
                })
        )

    }

    private fun updateNotification(notificationSettingsType: NotificationSettingsType?, settingsNotification: SettingsNotification) {
        val holder = adapter.currentItems.filterIsInstance<SettingNotificationHolder>()
            .firstOrNull { it.model.notificationSettingsType == notificationSettingsType } ?: return

        // The setting inside the holder's model is matched by channel rather than by identity, and
        // only its enabled flag is overwritten. If no channel matches, the model is left unchanged
        // but the row is still redrawn.
        val notification = holder.model.settings.firstOrNull { it.channel == settingsNotification.channel }
        notification?.let {
            it.enabled = settingsNotification.enabled
        }

        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
    }

    // Display order of the settings groups
    private fun NotificationSettingsType.getOrder(): Int =
        when (this) {
            // Lower numbers appear higher in the list.
            NEW_CONTENT -> 0
            SALES -> 1
            NEGOTIATIONS -> 2
            FOLLOWS -> 3
            LIKES -> 4
            COMMENTS -> 5
            REPLIES -> 6
            MENTIONS -> 7
            REPOSTS -> 8
            COLLABORATIONS -> 9
            ADD_TO_PLAYLIST -> 10
            else -> 11
        }

    companion object {
        /**
         * Used as the log tag for both error handlers.
         */
        const val TAG = "SETTINGS_FRAG"

        private const val NAME = "SettingsScreen"

        fun newInstance(): SettingsFragment = SettingsFragment()
    }

}
