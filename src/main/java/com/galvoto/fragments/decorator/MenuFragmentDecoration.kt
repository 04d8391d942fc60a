/*
 * Draws the dividers over the list after its rows are drawn, using SuperDecoration's drawBelow.
 * The drawable is loaded once, at construction.
 */
package com.galvoto.fragments.decorator

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.fragments.R
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.decorations.SuperDecoration

/**
 * Draws a divider under each menu row but the last, inset from the start by leftMargin.
 */
class MenuFragmentDecoration(context: Context, private val leftMargin: Int) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A null drawable means no dividers at all.
        val divider = divider ?: return
        if (isAnimationRunning(parent)) return
        // Only attached children are walked, so with five visible rows dividers go under children
        // 0 to 3 at most. Rows that isExceptionViews marks get none.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (isExceptionViews(parent, child)) continue
            drawBelow(c, parent, child, divider, leftMargin, 0)
        }
    }
}
