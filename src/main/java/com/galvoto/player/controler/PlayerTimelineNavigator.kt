/*
 * Supplies ExoPlayer's media-session queue navigation with descriptions taken from BasePlayer's
 * own current queue, looked up by timeline window index. Skip commands are carried out by the base
 * TimelineQueueNavigator and then logged.
 */
package com.galvoto.player.controler

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import com.galvoto.global.extensions.logD
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.extensions.getMetaDataDescription
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class PlayerTimelineNavigator(
  private var player: BasePlayer,
  mediaSession: MediaSessionCompat
) : TimelineQueueNavigator(mediaSession) {
  companion object {
    private const val TAG = "PLY_TIMELINE_NAV"
  }

  override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
    logD(TAG, "getMediaDescription::executed")

    // The Player parameter shadows the field, so this.player is needed to reach BasePlayer. A null
    // queue, or no playable at windowIndex, yields null.
    val playable = this.player.currentQueue?.getPlayable(windowIndex)

    logD(TAG, "Index: $windowIndex, playable Title: ${playable?.title}")

    // Falls back to the description of an empty metadata build, so the navigator always receives a
    // non-null description.
    return playable?.getMetaDataDescription() ?: MediaMetadataCompat.Builder().build().description
  }

  override fun onSkipToNext(player: Player) {
    super.onSkipToNext(player)
    logD(TAG, "onSkipToNext::executed")

  }

  override fun onSkipToPrevious(player: Player) {
    super.onSkipToPrevious(player)
    logD(TAG, "onSkipToPrevious::executed")

  }

  override fun onSkipToQueueItem(player: Player, id: Long) {
    super.onSkipToQueueItem(player, id)
    logD(TAG, "onSkipToQueueItem::executed")
  }
}
