/*
 * Draws in onDrawOver, over the rows, and adds no offsets. Loader and placeholder rows are
 * skipped, as is every frame where the item animator runs, unless the flag is false.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import kotlin.reflect.KClass

/**
 * A divider under each row of the given holder types but the last row, inset by leftMargin.
 */
class DefaultDrawDividerItemDecoration(
    context: Context?,
    private val leftMargin: Int,
    private val listOfViews: List<KClass<out RecyclerView.ViewHolder>>,
    private val isDisableDuringAnimations: Boolean = true
) : SuperDecoration() {

    private val divider = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (isDisableDuringAnimations && isAnimationRunning(parent)) return
        // childCount - 1 skips the last child on screen, which is the list's last item only when
        // scrolled to the end; with 0 or 1 children nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (!isExceptionViews(parent, child) && parent.holderClassOf(child) in listOfViews) drawBelow(c, parent, child, divider, leftMargin, 0)
        }
    }
}
