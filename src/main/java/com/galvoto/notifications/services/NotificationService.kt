/*
 * Restyles each incoming remote notification before OneSignal displays it. It parses the payload's
 * data into an app-scheme URI and puts it on a view intent for the main activity. It then copies
 * the notification and, through an extender, sets a colour and makes tapping the notification
 * launch that intent. The event completes with the modified copy, so the changes apply to what is
 * shown.
 */
package com.galvoto.notifications.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import com.galvoto.api.APIWrapper
import com.galvoto.api.notifications.models.NotificationData
import com.galvoto.global.extensions.toAppSchemaUri
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.R
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationService: OneSignal.OSRemoteNotificationReceivedHandler {
    companion object {
        const val TAG = "NOTIFICATION_SERVICE"
    }

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        // Without a context, it returns before completing the event.
        context ?: return

        val notification = notificationReceivedEvent?.notification

        val notificationData = APIWrapper.api.moshi
            .adapter(NotificationData::class.java)
            .lenient()
            .fromJson(notification?.additionalData.toString())

        val newIntent = Intent(context, NotificationsWrapper.mainActivityClass.java)
        newIntent.action = Intent.ACTION_VIEW
        // CLEAR_TOP removes activities above an existing main activity so that it receives the new
        // intent.
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val newData = notificationData?.data?.let {
            Log.d(TAG, "notificationData: $it")
            it.toAppSchemaUri()
        }

        // If the payload has no data, the intent carries no data URI and just opens the main
        // activity.
        newIntent.data = newData

        Log.d(TAG, "data: ${newIntent.data}")

        // The mutable copy lets the extender change the builder used for display.
        val overrideBuilder = notification?.mutableCopy()
        overrideBuilder?.setExtender { builder ->
            with(context) {
                builder.setColorized(true)
                builder.setColor(ContextCompat.getColor(context, R.color.appNegativeColor))

                // FLAG_IMMUTABLE gives an explicit mutability, which recent Android targets
                // require.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        newIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }

        // Completing with the copy displays it with the extender's changes. A null event or
        // notification means nothing is completed or shown.
        notificationReceivedEvent?.complete(overrideBuilder)

        Log.d(TAG, "onNotificationProcessing::executed::ID:${overrideBuilder?.androidNotificationId}")
    }
}
