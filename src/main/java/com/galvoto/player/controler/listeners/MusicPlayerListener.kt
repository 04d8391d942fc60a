/*
 * Turns ExoPlayer callbacks into the shared BasePlayer observables and acts on the player when
 * playback moves on by itself. State changes are mapped to PlayerState. An automatic item change
 * either ends an ad and resumes the queue, or records the new item and counts a play. Any change
 * made while no ad is playing asks the queue for more items.
 */
package com.galvoto.player.controler.listeners

import com.galvoto.global.extensions.logE
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.controler.players.MusicPlayer
import com.galvoto.player.models.PlayerState
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Turns ExoPlayer events into the player's observables: its state, the item that plays when
 * ExoPlayer moves on by itself (an ad that ends resumes the queue) and the queue's next page.
 */
class MusicPlayerListener(private val player: MusicPlayer) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        publishState(playbackState, player.isPlaying())
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Pairs the new playWhenReady from the event with the current playback state, so a pause
        // while ready publishes PAUSED.
        publishState(player.exoPlayer.playbackState, playWhenReady)
    }

    override fun onPlayerError(error: PlaybackException) {
        logE(TAG, "onPlayerError: ${error.message}")
        BasePlayer.onPlayerStateChangedObservable.onNext(PlayerState.ERROR)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        BasePlayer.timeLineChangedObservable.onNext(reason)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val windowIndex = player.exoPlayer.currentMediaItemIndex
        // Only AUTO transitions, where the previous item finished on its own, count as plays;
        // seeks and playlist changes skip this block.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            if (player.isAdPlaying) {
                player.finishAndContinuePlaying()
                // Returning here skips both the play count and the paging, so a finished ad
                // neither counts as a play nor loads more items.
                return
            }
            player.updateCurrentPlayable(windowIndex)
            player.incrementPlaysAndCheckAD()
        }
        if (player.isAdPlaying) return
        // Asks for more items only while the queue reports hasMore, passing the index of the item
        // now current.
        player.queue?.takeIf { it.hasMore }?.loadMore(windowIndex)
    }

    private fun publishState(playbackState: Int, playWhenReady: Boolean) {
        val state = when (playbackState) {
            Player.STATE_BUFFERING -> PlayerState.BUFFERING
            // READY splits on playWhenReady: READY with false publishes PAUSED. STATE_IDLE, and
            // any other value, falls to IDLE.
            Player.STATE_READY -> if (playWhenReady) PlayerState.PLAYING else PlayerState.PAUSED
            Player.STATE_ENDED -> PlayerState.FINISH
            else -> PlayerState.IDLE
        }
        BasePlayer.onPlayerStateChangedObservable.onNext(state)
    }

    companion object {
        private const val TAG = "MUSIC_PLAYER_LISTENER"
    }
}
