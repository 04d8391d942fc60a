/*
 * Draws a horizontal divider drawable under form rows in a RecyclerView, deciding per row from its
 * own view holder type and that of the row below. For each pair of neighbouring children,
 * `onDrawOver` skips some rows, then asks the private type checks whether a line belongs there,
 * how far down it sits and whether it is indented. The drawable and the group-item inset are
 * resolved once from resources at construction. The extra `bottomSpace` pushes the line down only
 * when the next row is a section or confirm row.
 */
package com.galvoto.forms.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.forms.R
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.holders.GroupItemHolder
import com.galvoto.forms.holders.InfoHeaderHolder
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.decorations.SuperDecoration

@Deprecated("Replace By CustomItemSingleLineDecoration")
class LineDividerItemDecoration(
        context: Context,
        private val bottomSpace: Int) : SuperDecoration() {

    private val divider: Drawable? = R.drawable.list_divider.idToDrawable(context)
    private val leftGroupItem = R.dimen.formGroupItemLeft.idToDimen(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val width = parent.width

        // Stops one before the last child, so the last visible row never gets a divider, and every
        // child handled here has a next child.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            var nextChild: View? = null

            if (i + 1 < parent.childCount) nextChild = parent.getChildAt(i + 1)
            // `isExceptionViews` comes from `SuperDecoration`; rows it reports, and info header
            // rows, never get a line.
            if (isExceptionViews(parent, child) || isInfoHeaderHolder(parent, child)) continue

            // A line is drawn when this row or the next is a section or confirm row, or when this
            // row is a group item.
            if (isSectionHolderCurrentOrNext(parent, child, nextChild) || isGroupItemHolderCurrent(parent, child)) {

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Example: bottom 200, bottom margin 8, `bottomSpace` 16 and a section next gives
                // top 224; without the section below, top is 208.
                val top = if (isSectionHolderNext(parent, nextChild))
                    child.bottom + params.bottomMargin + bottomSpace
                else
                    child.bottom + params.bottomMargin

                // The line is inset by the group-item dimension only between two consecutive group
                // items, so a group's last item gets a full-width line.
                val left = if (isGroupItemHolderCurrentAndNext(parent, child, nextChild))
                    leftGroupItem
                else
                    0

                // With no drawable the height falls back to 0 and nothing is drawn below.
                val bottom = top + (divider?.intrinsicHeight ?: 0)

                divider?.let {
                    it.setBounds(left, top, width, bottom)
                    it.draw(c)
                }
            }
        }

        c.restore()
    }

    private fun isInfoHeaderHolder(parent: RecyclerView, v: View): Boolean {
        val holder = parent.getChildViewHolder(v)
        return holder is InfoHeaderHolder.ViewHolder
    }

    private fun isSectionHolderCurrentOrNext(parent: RecyclerView, v: View, next: View?): Boolean {
        val holder = parent.getChildViewHolder(v)
        return holder is SectionHolder.ViewHolder
                || holder is ConfirmButtonHolder.ViewHolder
                || isSectionHolderNext(parent, next)
    }

    private fun isGroupItemHolderCurrentAndNext(parent: RecyclerView, v: View, next: View?): Boolean {
        val nextHolder = next != null && isGroupItemHolderCurrent(parent, next)
        return isGroupItemHolderCurrent(parent, v) && nextHolder
    }

    private fun isGroupItemHolderCurrent(parent: RecyclerView, v: View): Boolean {
        return parent.getChildViewHolder(v) is GroupItemHolder.ViewHolder
    }

    /**
     * A null view, such as a missing next child, counts as not being a section row.
     */
    private fun isSectionHolderNext(parent: RecyclerView, v: View?): Boolean {
        val holder = if (v != null) parent.getChildViewHolder(v) else null

        return holder != null &&
                (holder is SectionHolder.ViewHolder
                        || holder is ConfirmButtonHolder.ViewHolder)
    }
}
