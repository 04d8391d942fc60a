package com.galvoto.models.player

/**
 * A screen that builds the queue to play when one of its items is picked.
 */
interface QueueCallbacks {
    fun getQueue(selectedPlayable: Playable?): Queue?
}
