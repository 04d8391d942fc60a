/*
 * Builds the media-style notification for MusicPlayerService and keeps the service's foreground
 * state in step with it. The superclass renders the notification from the player attached in init
 * and from DescriptionAdapter. Its listener puts the service in the foreground while the
 * notification is ongoing, leaves the foreground when it is not, and stops foreground mode on
 * cancellation. On Android O and later the notification channel is created at the end of init.
 */
package com.galvoto.player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.logD
import com.galvoto.player.MusicPlayerService
import com.galvoto.player.R
import com.galvoto.player.controler.PlayerDispatcher
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * This channel id must match the one createChannel registers, or on O and later the notification
 * targets a channel that does not exist.
 */
class MediaPlayerNotificationManager(
    private val service: MusicPlayerService,
    playerDispatcher: PlayerDispatcher
) : PlayerNotificationManager(
    service,
    "com.galvoto.player.MusicPlayerService.player_notification_bar",
    10101,
    DescriptionAdapter(service),
    object : PlayerNotificationManager.NotificationListener {
        /**
         * dismissedByUser is ignored, so a user swipe and a cancellation by the manager lead to
         * the same stop.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            service.stopForegroundService()
        }

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // A notification that is not ongoing lets the service leave the foreground while it
            // stays posted. An ongoing one promotes the service using this notification.
            if (ongoing.not()) {
                service.pauseForegroundService()
            } else {
                service.startForegroundService(
                    notificationId,
                    notification
                )
            }
        }
    },
    null,
    R.drawable.ic_galvoto_24,
    R.drawable.ic_media_player_play_16,
    R.drawable.ic_media_player_pause_16,
    -1,
    -1,
    -1,
    R.drawable.ic_media_player_previous_16,
    R.drawable.ic_media_player_next_16,
    null
) {
    companion object {
        private const val TAG = "MPNM"
    }
    
    init {
        // Attaching the dispatcher makes the manager follow its state and post or update the
        // notification. destroy() detaches it again.
        setPlayer(playerDispatcher)
        setUseNextActionInCompactView(true)
        setUseNextAction(true)
        setUsePreviousActionInCompactView(true)
        setUsePreviousAction(true)
        setUsePlayPauseActions(true)
        setUseChronometer(false)
        setColorized(true)
        setColor(idToColor(R.color.black, service))
        setPriority(2 /* PRIORITY_MAX */)
        setSmallIcon(R.drawable.ic_galvoto_24)
        setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

        // The token is set only if the service already has one at construction, and this class
        // never sets it later.
        val sessionToken: MediaSessionCompat.Token? = service.sessionToken
        if (sessionToken != null) {
            setMediaSessionToken(sessionToken)
        }

        // Below O there are no channels, and the null that comes back is ignored.
        createChannelIfNecessary()
    }

    // Returns null if the system service is unavailable, in which case createChannel creates
    // nothing and returns null.
    private fun getNotificationManager(): NotificationManager? {
        return service.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    private fun isAndroidOOrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    // Detaching the player makes the superclass cancel its notification, which reaches
    // onNotificationCancelled and so stops foreground mode.
    fun destroy() {
        setPlayer(null)
    }

    private fun createChannelIfNecessary(): NotificationManager? {
        return if (isAndroidOOrHigher()) createChannel() else null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(): NotificationManager? {
        val notificationManager = getNotificationManager()
        if (notificationManager != null) {
            val nameChannelFull = "GalvoTo Player Notification Bar"
            // LOW importance posts the notification without sound.
            val importanceChannelFull = NotificationManager.IMPORTANCE_LOW

            // A channel persists once created, and the app cannot later change its importance. An
            // existing channel is therefore reused as it is, and changes to the settings below
            // apply only when no channel with this id exists yet.
            if (notificationManager.getNotificationChannel("com.galvoto.player.MusicPlayerService.player_notification_bar") == null) {
                val channel = NotificationChannel(
                    "com.galvoto.player.MusicPlayerService.player_notification_bar",
                    nameChannelFull,
                    importanceChannelFull
                )
                channel.description = "GalvoTo MediaSession and MediaPlayer"
                channel.lightColor = idToColor(R.color.appNegativeColor, service)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(0)

                notificationManager.createNotificationChannel(channel)
                logD(TAG, "createChannel: New channel created")
            } else {
                logD(TAG, "createChannel: Existing channel reused")
            }
        }
        return notificationManager
    }
}
