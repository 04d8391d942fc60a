/*
 * Lists the object ids in the player's current queue.
 */
package com.galvoto.mobile

import com.galvoto.player.controler.players.BasePlayer

object QueueObjectIdsProvider : () -> List<String> {
    override fun invoke(): List<String> {
        val queue = BasePlayer.currentQueueObservable.value
        // Null ids are skipped, and a missing queue or missing content yields an empty list.
        return queue?.content?.mapNotNull { it.objectId } ?: emptyList()
    }
}
