/*
 * Wires the OneSignal SDK into the app and reacts to what the SDK reports. The companion holds a
 * single lazily built instance and offers static entry points, so callers never hold the manager
 * directly. initialize must run first: it stores the context that notificationOpened later uses to
 * start the main activity, and it registers this object as the handler for opened notifications,
 * foreground notifications and in-app message clicks. The payload is parsed as NotificationData in
 * each handler, and its data string decides the deep link or whether display is suppressed.
 * URL-like in-app click names go to subscribers through onHandleClickLink.
 */
package com.galvoto.notifications.managers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.galvoto.api.APIWrapper
import com.galvoto.api.notifications.models.NotificationData
import com.galvoto.global.extensions.isUrl
import com.galvoto.global.extensions.logD
import com.galvoto.models.auth.User
import com.galvoto.notifications.NotificationsWrapper
import com.onesignal.OSInAppMessageAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import io.reactivex.rxjava3.subjects.PublishSubject

class OneSignalManager private constructor() : OneSignal.OSNotificationOpenedHandler,
    OneSignal.OSNotificationWillShowInForegroundHandler, OneSignal.OSInAppMessageClickHandler {
    /**
     * Null until initialize runs. While it is null, opened notifications start no activity.
     */
    var context: Context? = null

    private object Holder {
        val INSTANCE = OneSignalManager()
    }

    private object Tags {
        const val USER_ID = "user_id"
    }

    companion object {
        const val TAG = "ONE_SIGNAL_MANAGER"

        /**
         * Holder builds the single instance, and lazy defers reading it until the first use.
         */
        val instance: OneSignalManager by lazy { Holder.INSTANCE }

        /**
         * A hot subject: only subscribers attached before a click receive its link, and earlier
         * links are not replayed.
         */
        val onHandleClickLink: PublishSubject<String> = PublishSubject.create()

        fun initialize(context: Context) = instance.initialize(context)

        fun subscribeUser(user: User?) = instance.subscribeUser(user)
        /**
         * Calls subscribeUser with its null default, which takes the removal branch.
         */
        fun unsubscribeUser() = instance.subscribeUser()

        fun clearNotifications() = instance.clearNotifications()
    }

    private fun initialize(context: Context) {
        this.context = context

        // Logs verbosely to logcat and shows no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        OneSignal.initWithContext(context)

        with(context) App@{
            OneSignal.setAppId(NotificationsWrapper.config.oneSignalAppId())
            // Keeps the device subscribed even if the user turns notifications off.
            OneSignal.unsubscribeWhenNotificationsAreDisabled(false)

            OneSignal.setNotificationOpenedHandler(this@OneSignalManager)
            OneSignal.setNotificationWillShowInForegroundHandler(this@OneSignalManager)
            OneSignal.setInAppMessageClickHandler(this@OneSignalManager)
        }
    }

    // REGION: User
    private fun subscribeUser(user: User? = null) {
        // For a user, tags the id and sets the external id as the id with a fixed prefix. For
        // null, it clears both.
        user?.let {
            OneSignal.sendTag(Tags.USER_ID, it.id.toString())
            OneSignal.setExternalUserId("MR${user.id}")
        } ?: run {
            OneSignal.deleteTag(Tags.USER_ID)
            OneSignal.removeExternalUserId()
        }
    }
    // ENDREGION

    private fun clearNotifications() {
        OneSignal.clearOneSignalNotifications()
    }

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        Log.d(TAG, "notificationOpened: $result")
        // Parses the payload leniently. A payload without a data value does nothing.
        val notificationData = APIWrapper.api.moshi
            .adapter(NotificationData::class.java)
            .lenient()
            .fromJson(result?.notification?.additionalData.toString())

        notificationData?.data?.let { data ->
            val uri = Uri.Builder()
                .scheme(NotificationsWrapper.config.appSchema)
                .path(String.format("/%s", data))
                .build()
            val newIntent = Intent(context, NotificationsWrapper.mainActivityClass.java)
            newIntent.action = Intent.ACTION_VIEW
            // NEW_TASK is needed to start an activity from a stored non-activity context.
            // REORDER_TO_FRONT brings an existing instance forward.
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            newIntent.data = uri
            context?.startActivity(newIntent)
        }
    }

    override fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent?) {
        val notification = notificationReceivedEvent?.notification

        Log.d(TAG, "notificationReceived: $notification")

        val notificationData = APIWrapper.api.moshi
            .adapter(NotificationData::class.java)
            .lenient()
            .fromJson(notification?.additionalData.toString())

        val notificationID = notification?.androidNotificationId
        var suppressDisplay = false

        // Message pushes are dropped from the tray while the app is in the foreground
        notificationData?.let { data ->
            data.data?.let {
                // Only data ending in message/ plus digits matches. With chat/message/17, the last
                // group value is 17, which parses to an int. With message/abc, nothing matches and
                // the notification shows.
                Regex("message/([0-9]+)$")
                    .find(it)
                    ?.groupValues
                    ?.lastOrNull()
                    ?.toIntOrNull()?.let { id ->
                        val isForeground = NotificationsWrapper.app.isActivityVisible

                        if (notificationID != null && isForeground)
                            OneSignal.removeNotification(notificationID)
                        // Display is suppressed only when an activity is visible.
                        suppressDisplay = isForeground
                    }
            }
        }

        // Completing with null tells OneSignal not to show the notification. Passing it back shows
        // it as usual.
        notificationReceivedEvent?.complete(if (suppressDisplay) null else notification)
    }

    override fun inAppMessageClicked(result: OSInAppMessageAction?) {
        result?.clickName?.let { deeplinkUrl ->
            logD(TAG, deeplinkUrl)

            // Click names that are not URLs are only logged.
            if (deeplinkUrl.isUrl())
                onHandleClickLink.onNext(deeplinkUrl)
        }
    }
}
