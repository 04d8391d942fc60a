package com.galvoto.global.helpers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs an action once calls under its key have stopped for the delay; each new call under the
 * same key restarts the wait. Actions run on a background thread.
 */
class Debouncer {
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val delayed = ConcurrentHashMap<Any, ScheduledFuture<*>>()

    fun debounce(key: Any, action: () -> Unit, delay: Long, unit: TimeUnit) {
        val self = AtomicReference<ScheduledFuture<*>>()
        val future = scheduler.schedule({
            try {
                action()
            } finally {
                self.get()?.let { delayed.remove(key, it) }
            }
        }, delay, unit)
        self.set(future)
        delayed.put(key, future)?.cancel(false)
    }

    fun shutdown() {
        scheduler.shutdownNow()
    }
}
