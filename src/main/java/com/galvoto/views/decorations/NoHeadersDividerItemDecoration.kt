/*
 * Draws in onDrawOver and always skips frames in which the item animator runs, with no flag to
 * change that; the loop bound leaves out the last on-screen child.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IHeader

/**
 * A divider under each row but the last, between left and right insets; header rows get none.
 */
class NoHeadersDividerItemDecoration(context: Context?, private val left: Int, private val right: Int) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (isAnimationRunning(parent)) return
        // With an adapter that is not a FlexibleAdapter this is null, the header test below is
        // false, and every other row gets a divider.
        val adapter = parent.adapter as? FlexibleAdapter<*>
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (isExceptionViews(parent, child)) continue
            if (adapter?.getItem(parent.getChildAdapterPosition(child)) is IHeader<*>) continue
            drawBelow(c, parent, child, divider, left, right)
        }
    }
}
