package com.galvoto.models.player

/**
 * The host that plays the queue a list builds (MainActivity).
 */
interface PlayerQueueCallbacks {
    fun playNewQueue(queue: Queue)
    fun switchPlay()
}
