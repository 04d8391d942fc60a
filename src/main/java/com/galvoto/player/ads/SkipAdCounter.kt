package com.galvoto.player.ads

import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.controler.players.MusicPlayer

/**
 * Seconds until the playing ad may be skipped; shown by the player views.
 */
class SkipAdCounter(private val player: MusicPlayer, seconds: Long) : AdCounter(seconds) {
    override fun onTick(secondsLeft: Long) {
        player.skipTimeAdCounterValue = secondsLeft
        BasePlayer.skipTimeCounterObservable.onNext(secondsLeft)
    }
}
