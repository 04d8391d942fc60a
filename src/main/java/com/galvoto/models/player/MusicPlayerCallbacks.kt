package com.galvoto.models.player

/**
 * The player a queue hands the items it loads later to.
 */
interface MusicPlayerCallbacks {
    fun loadNewItems(queueID: String, playables: List<Playable>)
}
