/*
 * Draws a divider over a RecyclerView of notifications, under each child whose notification and
 * the next attached child's notification are both consumed. onDrawOver walks adjacent pairs of
 * attached children. It skips a pair when isExceptionViews flags the first child or when either
 * holder is not a NotificationHolder.ViewHolder. The divider sits just below the first child's
 * bottom margin, starting at the left offset and ending the right offset short of the parent's
 * width.
 */
package com.galvoto.notifications.decorators

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDrawable
import com.galvoto.notifications.R
import com.galvoto.notifications.holders.NotificationHolder
import com.galvoto.views.decorations.SuperDecoration

class NotificationDividerItemDecoration(context: Context?, val left: Int, val right: Int) : SuperDecoration() {

    /**
     * Loaded once at construction and nullable; the safe calls below mean nothing is drawn when it
     * is null.
     */
    private val divider = R.drawable.ic_notification_list_divider.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val left = this.left
        // right is an inset from the right edge: a 1080 px wide parent with right = 32 ends the
        // divider at x = 1048.
        val right = parent.width - this.right

        // Stops one short of the last child so each child has a successor: with 5 children i runs
        // 0..3, and with 0 or 1 children the range is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val nextChild: View? = if (i + 1 < parent.childCount) {
                parent.getChildAt(i + 1)
            } else {
                null
            }

            // The as? cast yields null for any other holder type, and the null check below then
            // skips that pair.
            val currentHolder = parent.getChildViewHolder(child) as? NotificationHolder.ViewHolder
            val nextHolder = nextChild?.let { parent.getChildViewHolder(it) } as? NotificationHolder.ViewHolder

            if (isExceptionViews(parent, child)) {
                continue
            }

            if (currentHolder == null || nextHolder == null) {
                continue
            }

            // A divider is drawn only between two consecutive consumed notifications
            if (currentHolder.notification?.isConsumed == true && nextHolder.notification?.isConsumed == true) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Example: a child bottom of 400, a margin of 8 and a divider 2 px high give top
                // 408 and bottom 410.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (divider?.intrinsicHeight ?: 0)

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }
        c.restore()
    }
}
