/*
 * Forwards media-session transport commands (play, pause, stop, skip and seek) to the wrapped
 * BasePlayer, one call per command, and logs each. onPrepare is the only method that acts on the
 * session itself, publishing metadata and activating the session.
 */
package com.galvoto.player.controler

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import com.galvoto.global.extensions.logD
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.extensions.getMetaData

class MediaSessionCallbacks(
  private val player: BasePlayer,
  private val mediaSession: MediaSessionCompat
) : MediaSessionCompat.Callback() {
  companion object {
    const val TAG = "MEDIA_SESSION_CALLBACKS"
  }

  override fun onPrepare() {
    logD(TAG, "onPrepare::executed")

    // Without a current playable there is no metadata to publish, so prepare returns early and the
    // session is left as it was.
    player.currentPlayable ?: return

    mediaSession.setMetadata(player.currentPlayable!!.getMetaData())

    if (!mediaSession.isActive) mediaSession.isActive = true
  }

  override fun onPause() {
    logD(TAG, "onPause::executed")
    player.pause()
  }

  override fun onPlay() {
    logD(TAG, "onPlay::executed")
    player.play()
  }

  override fun onStop() {
    logD(TAG, "onStop::executed")
    player.stop()
  }

  override fun onSkipToNext() {
    logD(TAG, "onSkipToNext::executed")
    player.playNext()
  }

  override fun onSkipToPrevious() {
    logD(TAG, "onSkipToPrevious::executed")
    player.playPrevious()
  }

  override fun onSeekTo(pos: Long) {
    logD(TAG, "onSeekTo::executed")
    player.seek(pos)
  }

  /**
   * Queue edits only run the base callback and log the title; the player's queue is not touched
   * here.
   */
  override fun onAddQueueItem(description: MediaDescriptionCompat?) {
    super.onAddQueueItem(description)
    logD(TAG, "onAddQueueItem::executed ${description?.title}")
  }

  override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
    super.onRemoveQueueItem(description)
    logD(TAG, "onRemoveQueueItem::executed ${description?.title}")
  }
}
