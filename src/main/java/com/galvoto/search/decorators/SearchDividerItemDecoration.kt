/*
 * Draws horizontal divider lines on a search RecyclerView after its children are drawn: below each
 * result row that another result row follows, and below every category row. Each line runs from a
 * fixed left inset to the parent width minus a right inset, at the drawable's own height.
 */
package com.galvoto.search.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.search.R
import com.galvoto.search.holders.SearchFilterCategoryHolder
import com.galvoto.search.holders.SearchResultHolder

class SearchDividerItemDecoration(
    context: Context,
    val left: Int,
    val right: Int
) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable? = R.drawable.list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var top: Int
        var bottom: Int
        // Shadows the constructor field: with a width of 1080 and right 16, the line ends at x
        // 1064.
        val right = parent.width - right
        val left = left
        c.save()

        // The last attached child is never visited, so nothing is drawn under it.
        val childCount: Int = parent.childCount - 1
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val next = if (i + 1 < parent.childCount) parent.getChildAt(i + 1) else null

            val holder = parent.getChildViewHolder(child)
            val holderNext = next?.run { parent.getChildViewHolder(this) }

            val isCategoryHolder = holder is SearchFilterCategoryHolder.ViewHolder

            if ((holder is SearchResultHolder.ViewHolder && holderNext is SearchResultHolder.ViewHolder)
                || isCategoryHolder
            ) {


                val params = child.layoutParams as ViewGroup.LayoutParams
                // The line starts just below the child's bottom margin; with no drawable its
                // height falls back to 0 and nothing is drawn.
                top = child.bottom + (params as RecyclerView.LayoutParams).bottomMargin
                bottom = top + (divider?.intrinsicHeight ?: 0)
                divider?.let {
                    it.setBounds(left, top, right, bottom)
                    it.draw(c)
                }
            }
        }
        c.restore()
    }


}
