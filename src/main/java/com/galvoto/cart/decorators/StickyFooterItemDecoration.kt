package com.galvoto.cart.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the last row (the cart summary) at the bottom of the list when the rows above it do not
 * fill the screen; once they do, the summary simply follows them.
 */
class StickyFooterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position != state.itemCount - 1) return
        // Only when every row is laid out can the free space above the footer be known.
        if (parent.childCount < state.itemCount) return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        var contentHeight = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== view) contentHeight += child.height
        }
        val freeSpace = parent.height - parent.paddingTop - parent.paddingBottom - contentHeight - view.measuredHeight
        if (freeSpace > 0) outRect.top = freeSpace
    }
}
