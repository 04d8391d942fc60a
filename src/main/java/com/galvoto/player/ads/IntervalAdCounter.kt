/*
 * Stores each countdown value, including the first one start reports, on the player as
 * intervalAdCounterValue.
 */
package com.galvoto.player.ads

import com.galvoto.player.controler.players.MusicPlayer

/**
 * Seconds until another ad may play.
 */
class IntervalAdCounter(private val player: MusicPlayer, seconds: Long) : AdCounter(seconds) {
    override fun onTick(secondsLeft: Long) {
        player.intervalAdCounterValue = secondsLeft
    }
}
