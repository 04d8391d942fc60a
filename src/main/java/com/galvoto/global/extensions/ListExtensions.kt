/*
 * Converts each loaded page of Identifiable items into FlexibleAdapter rows for load-more paging,
 * plus small list helpers. The deduplicating variants pass the page through filterNewElements,
 * which updates the caller-owned dataIds set, so one set must be kept for all pages of a list.
 * Each variant then ends with onLoadMoreComplete, given new rows, a lone placeholder row or null.
 */
package com.galvoto.global.extensions

import android.app.Activity
import com.galvoto.global.interfaces.Identifiable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

@Deprecated("This should only be used in Old APIs V2, for Apollo and V3 use handleObsSuccess")
fun <A : Identifiable>
    List<A>.handleSuccess(
    activity: Activity?,
    adapter: FlexibleAdapter<IFlexible<*>>?,
    dataIds: MutableSet<Int>,
    messagePlaceholder: IFlexible<*>? = null,
    handleHolders: (List<A>) -> List<IFlexible<*>>?
) {
    adapter?.let {
        val newData = this.filterNewElements(dataIds)
        // Evaluated after filterNewElements has already added this page's identifiers to dataIds,
        // so any non-empty page makes it true.
        val hasData = it.contains(messagePlaceholder) || dataIds.isNotEmpty()
        val items = when {
            !newData.isEmpty() -> handleHolders(newData)
            !hasData && messagePlaceholder != null -> listOf(messagePlaceholder)
            else -> null
        }

        // Rows are built on the calling thread, while placeholder removal and onLoadMoreComplete
        // are posted to the UI thread; with a null activity the adapter is not updated at all.
        activity?.runOnUiThread {
            if (messagePlaceholder != null && newData.size > 0 && it.contains(messagePlaceholder)) {
                it.removeItem(it.getGlobalPositionOf(messagePlaceholder))
            }
            adapter.onLoadMoreComplete(items)
        }
    }
}

@Deprecated("Use OnSuccessResponse and <A: Identifiable> List<A>.handleObsSuccess instead or just use OnSuccessListResponse")
fun <A : Identifiable>
    List<A>.handleObsSuccess(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    dataIds: MutableSet<Int>,
    messagePlaceholder: IFlexible<*>?,
    isToForceShowPlaceholder: Boolean = true,
    handleHolders: (List<A>) -> List<IFlexible<*>>?
) {
    adapter?.let {
        val newData = this.filterNewElements(dataIds)
        val hasData = it.contains(messagePlaceholder) || dataIds.isNotEmpty()
        val items =
            when {
                // When isToForceShowPlaceholder is false this branch always runs, so the
                // placeholder is removed and handleHolders may receive an empty list.
                !newData.isEmpty() || !isToForceShowPlaceholder -> {
                    if (it.contains(messagePlaceholder))
                        it.removeItem(it.getGlobalPositionOf(messagePlaceholder))
                    handleHolders(newData)
                }
                !hasData && messagePlaceholder != null -> listOf(messagePlaceholder)
                else -> null
            }

        adapter.onLoadMoreComplete(items)
    }
}

fun <A : Identifiable>
    List<A>.handleObsSuccess(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    handleHolders: (List<A>) -> List<IFlexible<*>>?) {
    adapter?.let {
        // No deduplication here; an empty page completes loading with null.
        adapter.onLoadMoreComplete(if (this.isEmpty()) null else handleHolders(this))
    }
}

fun <A: Identifiable> List<A>.filterNewElements(dataIds: MutableSet<Int>): List<A> {
    // Example: dataIds {1} and ids [1, 2, 2, 3] give [2, 3] with first occurrences kept, and leave
    // dataIds as {1, 2, 3}; a second call with the same list then returns empty.
    val collection = this.filter { !dataIds.contains(it.identifier) }
    return collection.distinctBy { it.identifier }.also { nonRepeated ->
        dataIds.addAll(nonRepeated.map { it.identifier })
    }
}

fun <A> List<A>.toArrayList() = ArrayList(this)

fun <A> List<A>.indexesOf(values: List<A>) : List<Int> {
    // Each value maps to the index of its first equal element, or -1 when absent; null values
    // never match.
    val postion = values.map { value ->
        val position = this.indexOfFirst {
            it != null && it == value
        }
        position
    }
    return ArrayList(postion)
}
