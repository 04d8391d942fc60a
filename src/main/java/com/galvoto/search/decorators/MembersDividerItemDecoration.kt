/*
 * Draws a divider over the list, below each child whose next child is also a member row, at the
 * full width of the list. Pairs that include any other row type get no divider.
 */
package com.galvoto.search.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.search.R
import com.galvoto.search.holders.MemberHolder

/**
 * Draws a divider between two consecutive member rows, across the list's full width.
 */
class MembersDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Null when the drawable cannot be resolved. onDrawOver then draws nothing.
     */
    private val divider: Drawable? = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        c.save()
        // Pairs each child with the next, so 0 or 1 children make an empty range. For children
        // member, member, header, only the first gets a divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val next = parent.getChildAt(i + 1)
            if (parent.getChildViewHolder(child) is MemberHolder.ViewHolder &&
                parent.getChildViewHolder(next) is MemberHolder.ViewHolder
            ) {
                // The divider starts under the child's bottom margin. With bottom 200 and margin
                // 8, it covers 208 to 208 plus the drawable's intrinsic height.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                divider.setBounds(0, top, parent.width, top + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
        c.restore()
    }
}
