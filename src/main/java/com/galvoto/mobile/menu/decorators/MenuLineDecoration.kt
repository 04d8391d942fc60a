/*
 * Draws a horizontal divider across the menu list, below each visible row whose own view holder
 * and the next row's view holder are both exactly OptionHolder.ViewHolder. Rows that are section
 * headers or any other type break the run, so each group of options gets lines only between its
 * members. Drawing happens on top of the children, after they are laid out, and is skipped
 * entirely while the RecyclerView is animating.
 */
package com.galvoto.mobile.menu.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.mobile.R
import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.views.decorations.SuperDecoration

class MenuLineDecoration(context: Context?) : SuperDecoration() {
    private val divider: Drawable? = R.drawable.list_divider_media.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        //dont draw anything while animations are running
        if (isAnimationRunning(parent)) return

        // The canvas state is saved and restored around the loop so that any canvas changes made
        // while drawing dividers do not leak into later drawing.
        c.save()

        // The divider is inset by the same margin on both sides, so on a 1080px-wide list with a
        // 48px margin it spans 48 to 1032.
        val left = R.dimen.appDefaultMargins.idToDimen(parent.context)
        val right = parent.width - left
        val childCount = parent.childCount

        // The loop stops one child short, so the last visible row never gets a divider below it;
        // within the loop the next child is therefore always present.
        for (i in 0 until childCount - 1) {
            val current = parent.getChildAt(i)
            val next = if ((i + 1 < parent.childCount)) parent.getChildAt(i + 1) else null

            val currentHolder = parent.getChildViewHolder(current)
            val nextHolder = if (next != null ) parent.getChildViewHolder(next) else null

            if (isExceptionViews(parent, current)) continue

            if (!isCurrentHolderValid(currentHolder)) continue
            if (!isNextHolderValid(nextHolder)) continue

            val params = current.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom edge plus its bottom margin, so it sits in
            // the gap below the row rather than over its content.
            val top = current.bottom + params.bottomMargin + 0
            // With no divider drawable the height is 0, and the null-safe calls below then draw
            // nothing.
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }

        c.restore()
    }

    /**
     * The comparison is on the exact runtime class, so a subclass of OptionHolder.ViewHolder does
     * not count as an option row.
     */
    private fun isCurrentHolderValid(holder: RecyclerView.ViewHolder): Boolean {
        return holder.javaClass == OptionHolder.ViewHolder::class.java // only views current holder is option holder will return true
    }

    private fun isNextHolderValid(nextHolder: RecyclerView.ViewHolder?): Boolean {
        return nextHolder != null &&
                nextHolder.javaClass == OptionHolder.ViewHolder::class.java // only views next holder is option holder will return true
    }

}
