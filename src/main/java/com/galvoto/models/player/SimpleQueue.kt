package com.galvoto.models.player

/**
 * A queue of one item that does not page.
 */
class SimpleQueue(queueId: String, playable: Playable) : Queue(queueId, playable, listOf(playable))
