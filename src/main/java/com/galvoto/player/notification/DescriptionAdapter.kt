/*
 * Fills the player notification with its title, text, tap intent and large icon, all read from the
 * current playable of the service's player. The icon is loaded asynchronously with Glide. Each
 * call starts a load and at once returns the bitmap kept from the last finished load. The new
 * bitmap reaches the notification later through its callback.
 */
package com.galvoto.player.notification

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToString
import com.galvoto.player.MusicPlayerService
import com.galvoto.player.PlayerWrapper
import com.galvoto.player.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class DescriptionAdapter(
    private val musicPlayerService: MusicPlayerService
): PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentContentTitle(player: Player): String {
        return musicPlayerService.player.currentPlayable?.title ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val context = musicPlayerService
        val intent = Intent(context, PlayerWrapper.openActivityClass.java)
        intent.action = "com.galvoto.player.MusicPlayerService.action_open_activity"
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP removes
        // activities stacked above an existing instance of the target.
        intent.flags = (
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
        // The request code and intent are the same on every call, so the same pending intent comes
        // back each time.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getCurrentContentText(player: Player): String {
        val playable = musicPlayerService.player.currentPlayable
        val title = if (playable != null) {
            // Ads show as the localized ad label, a bullet and the artist, as "<ad label> •
            // <artist>". Other items show only the artist, and with no current item the text is
            // empty.
            if (playable.isAD) {
                "%s \u2022 %s".format(
                    idToString(
                        R.string.lb_ad,
                        musicPlayerService
                    ),
                    playable.artist
                )
            } else {
                playable.artist
            }
        } else {
            ""
        }
        return title ?: ""
    }

    /**
     * Last bitmap Glide delivered. It is shared across calls so the notification keeps the earlier
     * cover until the new one arrives.
     */
    private var previousBitmap: Bitmap? = null

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        GlideApp.with(musicPlayerService).asBitmap()
            .load(musicPlayerService.player.currentPlayable?.smallCover)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(object: CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Stored before the callback so the next call can return this bitmap
                    // immediately.
                    previousBitmap = resource
                    callback.onBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        // This is null until the first load finishes, and right after a track change it is still
        // the previous track's cover.
        return previousBitmap
    }
}
