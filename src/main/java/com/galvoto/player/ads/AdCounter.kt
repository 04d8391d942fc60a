/*
 * Counts down whole seconds on the main looper and reports each value through onTick. pause keeps
 * the remaining count for a later start, and cancel sets it to zero, which makes start do nothing.
 */
package com.galvoto.player.ads

import android.os.Handler
import android.os.Looper

/**
 * A countdown of whole seconds on the main looper that can be paused and started again.
 */
abstract class AdCounter(private var secondsLeft: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var isRunning = false

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            onTick(secondsLeft.coerceAtLeast(0))
            if (secondsLeft > 0) handler.postDelayed(this, 1000) else isRunning = false
        }
    }

    abstract fun onTick(secondsLeft: Long)

    fun start() {
        if (isRunning || secondsLeft <= 0) return
        isRunning = true
        // Starting at 3 reports 3 at once, then 2, 1 and 0 one second apart, and stops after 0.
        onTick(secondsLeft)
        handler.postDelayed(tick, 1000)
    }

    fun pause() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    fun cancel() {
        pause()
        secondsLeft = 0
    }
}
