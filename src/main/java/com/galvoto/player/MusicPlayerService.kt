/*
 * Owns one MusicPlayer, a media session wired to it and the playback notification; onCreate
 * creates them and onDestroy releases them. Clients bind to receive this service through
 * MusicPlayerBinder. They then read player and sessionToken, and move the service into or out of
 * the foreground around the notification.
 */
package com.galvoto.player

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.ServiceCompat
import com.galvoto.player.controler.MediaSessionCallbacks
import com.galvoto.player.controler.PlayerTimelineNavigator
import com.galvoto.player.controler.players.MusicPlayer
import com.galvoto.player.notification.MediaPlayerNotificationManager
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

/**
 * The bound service that owns the app's [MusicPlayer], its media session and the playback
 * notification; it runs in the foreground while the notification is ongoing.
 */
class MusicPlayerService : Service() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var player: MusicPlayer
        private set

    var sessionToken: MediaSessionCompat.Token? = null
        private set

    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: MediaPlayerNotificationManager? = null
    private val binder = MusicPlayerBinder()

    inner class MusicPlayerBinder : Binder() {
        val service: MusicPlayerService get() = this@MusicPlayerService
    }

    override fun onCreate() {
        super.onCreate()
        player = MusicPlayer(this, packageName)
        mediaSession = MediaSessionCompat(this, TAG).also { session ->
            MediaSessionConnector(session).apply {
                // The connector drives playerDispatcher rather than the ExoPlayer, so session
                // play, pause and skip requests go through the player's own methods.
                setPlayer(player.playerDispatcher)
                setQueueNavigator(PlayerTimelineNavigator(player, session))
            }
            // Transport commands reach the player itself, so its ad rules apply.
            session.setCallback(MediaSessionCallbacks(player, session))
            // Stays null until onCreate has run.
            sessionToken = session.sessionToken
        }
        notificationManager = MediaPlayerNotificationManager(this, player.playerDispatcher)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Teardown runs in reverse order of creation: the notification first, then the session,
        // then the player both of them use.
        notificationManager?.destroy()
        mediaSession?.release()
        player.destroy()
        super.onDestroy()
    }

    fun startForegroundService(notificationId: Int, notification: Notification) {
        startForeground(notificationId, notification)
    }

    fun pauseForegroundService() {
        // DETACH drops foreground status but leaves the notification showing; REMOVE below
        // dismisses the notification as well.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
    }

    fun stopForegroundService() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    companion object {
        const val ACTION_SERVICE_BINDED = "com.galvoto.player.MusicPlayerService.action_service_binded"
        private const val TAG = "MUSIC_PLAYER_SERVICE"
    }
}
