/*
 * Reserves and paints a strip under qualifying rows of a RecyclerView. getItemOffsets and onDraw
 * both ask hasDivider, so the space left below a row and the rectangle drawn into it cover the
 * same rows. The paint color is resolved once from a color resource when the decoration is built.
 */
package com.galvoto.transactions.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.transactions.R
import com.galvoto.transactions.holders.TransactionItemHolder

/**
 * A line of dividerHeight pixels under each bought-item row from adapter position startPosition
 * on.
 */
class TransactionItemDividerDecoration(
    context: Context?,
    private val dividerHeight: Int,
    private val startPosition: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = R.color.appFill01BackgroundColor.idToColor(context) }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view not bound to a position.
        // Such a row therefore fails the check whenever startPosition is zero or more.
        val position = parent.getChildAdapterPosition(view)
        return position >= startPosition && parent.getChildViewHolder(view) is TransactionItemHolder.ViewHolder
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            // The rectangle starts at the child's bottom edge, inside the space reserved by
            // getItemOffsets. For example, a child ending at y=200 with dividerHeight 2 fills 200
            // to 202. It uses layout bounds, so a child's translation is not followed.
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerHeight, paint)
        }
    }
}
