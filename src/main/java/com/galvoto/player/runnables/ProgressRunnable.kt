package com.galvoto.player.runnables

import android.os.Handler
import com.galvoto.player.controler.players.BasePlayer

/**
 * Publishes the playing item's progress (0..1000, position and time left in ms) on
 * [BasePlayer.progressObservable] every [INTERVAL_MS] while it is the newest runnable posted.
 */
class ProgressRunnable(private val player: BasePlayer, private val handler: Handler) : Runnable {
    private val generation = ++latestGeneration

    override fun run() {
        if (generation != latestGeneration) return
        val duration = player.getDuration()
        if (duration > 0) {
            val position = player.getCurrentPosition().coerceIn(0, duration)
            publish((position * 1000 / duration).toInt(), (duration - position).toInt(), position.toInt())
        }
        handler.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val PLAYER_PROGRESS = "playerProgress"
        const val PLAYER_TIME_REMAINING = "playerTimeRemaining"
        const val PLAYER_CURRENT_POSITION = "playerCurrentPosition"
        private const val INTERVAL_MS = 250L
        private var latestGeneration = 0

        /**
         * Publishes the start of an item [length] ms long.
         */
        fun reset(length: Int = 0) {
            publish(0, length, 0)
        }

        private fun publish(progress: Int, timeRemaining: Int, currentPosition: Int) {
            BasePlayer.progressObservable.onNext(
                mutableMapOf(
                    PLAYER_PROGRESS to progress,
                    PLAYER_TIME_REMAINING to timeRemaining,
                    PLAYER_CURRENT_POSITION to currentPosition
                )
            )
        }
    }
}
