/*
 * Wraps a selected playable and its list in a Queue whose id joins LYRICS_PAD with the playable's
 * id, and sets hasMore to false.
 */
package com.galvoto.mobile.lyrics

import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue

class LyricsQueue(playable: Playable, playableContent: List<Playable>) :
    Queue("${QUEUE_ID}-${playable.playableId}", playable, playableContent, true) {

    companion object {
        const val QUEUE_ID = "LYRICS_PAD"
        private const val TAG = "TRACKS_QUEUE"
    }

    override var hasMore: Boolean = false
}
