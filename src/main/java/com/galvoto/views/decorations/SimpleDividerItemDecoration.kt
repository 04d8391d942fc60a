/*
 * Draws a divider drawable under each visible RecyclerView child except the last, on top of the
 * item content. Every divider is inset by left from the parent's left edge and by right from its
 * right edge, and is skipped for views that isExceptionViews reports.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R

class SimpleDividerItemDecoration(
        context: Context?,
        val left: Int,
        val right: Int,
) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val offsetLeft = left
        // Turns the right inset into an x coordinate; with a parent width of 1080 and right 16,
        // the divider ends at 1064.
        val offsetRight = parent.width - right

        // The loop stops before the last child, so the last visible item gets no divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (isExceptionViews(parent, child)) continue

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider begins just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height, or 0 when the drawable is null.
            val topValue = child.bottom + layoutParams.bottomMargin
            val bottomValue = topValue + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(offsetLeft, topValue, offsetRight, bottomValue)
            divider?.draw(c)
        }
        c.restore()
    }
}
