package com.galvoto.player.controler

import com.galvoto.player.controler.players.BasePlayer
import com.google.android.exoplayer2.ForwardingPlayer

/**
 * The player the notification and the media session drive: their play, pause, next and previous
 * go through [BasePlayer], so its queue and ad rules apply.
 */
class PlayerDispatcher(private val player: BasePlayer) : ForwardingPlayer(player.exoPlayer) {
    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) player.play() else player.pause()
    }

    override fun seekToNext() {
        player.playNext()
    }

    override fun seekToNextMediaItem() {
        player.playNext()
    }

    override fun seekToPrevious() {
        player.playPrevious()
    }

    override fun seekToPreviousMediaItem() {
        player.playPrevious()
    }

    override fun stop() {
        player.stop()
    }
}
