package com.galvoto.models.player

import com.galvoto.player.extensions.isEqual

/**
 * The items the player plays, in order. A queue that pages ([hasMore]) fetches more items in
 * [loadMore] and hands the new ones to [musicPlayerCallbacks].
 */
abstract class Queue(
    val id: String,
    open val initialPlayable: Playable?,
    playableContent: List<Playable>,
    val isAdsDisable: Boolean = false
) {
    val content: MutableList<Playable> = playableContent.toMutableList()

    open var hasMore: Boolean = true

    var musicPlayerCallbacks: MusicPlayerCallbacks? = null

    open fun loadMore(currentIndex: Int) {}

    /**
     * Appends the items not in the queue yet and returns them.
     */
    fun addNewItems(items: List<Playable>): MutableList<Playable> {
        val newItems = items.filter { item -> content.none { it.isEqual(item) } }.toMutableList()
        content.addAll(newItems)
        return newItems
    }

    fun getPlayable(index: Int = 0): Playable? = content.getOrNull(index)

    fun getIndex(playable: Playable): Int = content.indexOfFirst { it.isEqual(playable) }

    fun isEmpty(): Boolean = content.isEmpty()

    /**
     * The items after the first [count], those a view showing [count] items lacks.
     */
    fun getLastElements(count: Int): List<Playable> = content.drop(count)

    fun replaceMetadata(playable: Playable, newPlayable: Playable) {
        val index = getIndex(playable)
        if (index != -1) content[index] = newPlayable
    }
}
