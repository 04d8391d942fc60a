/*
 * Scrolls a RecyclerView smoothly to position 0 unless its first fully visible item is already 0,
 * and returns whether it started a scroll.
 */
package com.galvoto.global.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToTopIfNotVisible(linearLayoutManager: LinearLayoutManager?): Boolean {
    val isNotFirstCompletelyVisibleItemPosition =
            (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0)
                    .not()

    if (isNotFirstCompletelyVisibleItemPosition)
        smoothScrollToPosition(0)

    return isNotFirstCompletelyVisibleItemPosition
}

/**
 * A layout manager that is not a LinearLayoutManager becomes null, and null never equals 0, so the
 * list still scrolls and true is returned.
 */
fun RecyclerView.scrollToTopIfNotVisible(): Boolean {
    return scrollToTopIfNotVisible(layoutManager as? LinearLayoutManager)
}
