/*
 * Draws a divider drawable under each visible RecyclerView child except the last, on top of the
 * item content, in the decoration's draw-over pass. Drawing is skipped entirely while
 * isAnimationRunning reports true, and for each child isExceptionViews reports. The divider starts
 * at x = left only when the child's holder class is exactly holderType and the next child's holder
 * is not of sectionType. In every other case it starts at x = 0. It always extends to the parent's
 * full width.
 */
package com.galvoto.views.decorations

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import kotlin.reflect.KClass

class SectionDividerItemDecoration(context: Context?,
                                   private val left: Int,
                                   private val sectionType: KClass<out RecyclerView.ViewHolder>? = null,
                                   private val holderType: KClass<out RecyclerView.ViewHolder>) : SuperDecoration() {

    /**
     * Resolved once when the decoration is built; if it is null, the loop still runs but no
     * divider is drawn.
     */
    private val divider = R.drawable.list_divider_media.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (isAnimationRunning(parent)) {
            return
        }

        // The save here and the restore after the loop wrap every divider draw, so canvas state
        // changes made while drawing do not reach later drawing passes.
        c.save()
        val width = parent.width
        // The bound stops one short of the last child, so the final visible item has no divider;
        // with zero or one child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val nextChild = if (i + 1 < parent.childCount) parent.getChildAt(i + 1) else null
            val nextChildHolder = nextChild?.let(parent::getChildViewHolder)

            if (isExceptionViews(parent, child)) continue

            // Inset the divider only under items of holderType that are not followed by a section item
            val holderMatches = parent.getChildViewHolder(child).let { it::class } == holderType
            // When sectionType is null, any non-null next holder's class differs from it, so the
            // inset is applied whenever the holder matches.
            val sectionIsNotPresent = nextChildHolder == null || nextChildHolder::class != sectionType

            val leftValue = if (holderMatches && sectionIsNotPresent) left else 0

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // For example, with child.bottom 300, bottomMargin 8 and a drawable intrinsic height
            // of 2, the divider occupies y 308 to 310.
            val topValue = child.bottom + layoutParams.bottomMargin
            val bottomValue = topValue + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(leftValue, topValue, width, bottomValue)
            divider?.draw(c)
        }
        c.restore()
    }
}
