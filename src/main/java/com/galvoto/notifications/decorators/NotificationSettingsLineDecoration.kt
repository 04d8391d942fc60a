/*
 * Draws a divider line over a notification-settings RecyclerView between two adjacent rows whose
 * holders are exactly SettingNotificationItemHolder.ViewHolder. Nothing is drawn while
 * isAnimationRunning reports true for the parent. Otherwise each adjacent pair of attached
 * children is checked, and pairs whose first child isExceptionViews flags are skipped. The
 * drawable goes just under the first child's bottom margin, inset on both sides by the
 * appDefaultMargins dimension.
 */
package com.galvoto.notifications.decorators

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.notifications.R
import com.galvoto.notifications.settings.holders.SettingNotificationItemHolder
import com.galvoto.views.decorations.SuperDecoration

class NotificationSettingsLineDecoration(context: Context?) : SuperDecoration() {

    /**
     * Resolved once per decoration and nullable; when null, the safe calls draw nothing.
     */
    private val divider = R.drawable.list_divider_media.idToDrawable(context)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Returns before c.save(), so no save is left without its matching restore.
        if (isAnimationRunning(parent)) {
            return
        }

        c.save()

        val context = parent.context
        // Both insets use the same dimension, so the line is centred: a 48 px margin on a 1080 px
        // parent spans x 48 to 1032.
        val left = R.dimen.appDefaultMargins.idToDimen(context)
        val right = parent.width - left

        // Ends at childCount - 2, so the last attached child never gets a line beneath it.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val nextChild: View? = if (i + 1 < parent.childCount) {
                parent.getChildAt(i + 1)
            } else {
                null
            }

            val currentHolder = parent.getChildViewHolder(child)
            val nextHolder = nextChild?.run { parent.getChildViewHolder(this) }

            if (isExceptionViews(parent, child)) {
                continue
            }

            if (isCurrentHolderValid(currentHolder) && isNextHolderValid(nextHolder)) {

                val params = child.layoutParams as RecyclerView.LayoutParams
                // top starts at the child's bottom plus its bottom margin; bottom adds the
                // drawable's intrinsic height, or 0 when there is no drawable.
                val top = child.bottom + params.bottomMargin + 0
                val bottom = top + (divider?.intrinsicHeight ?: 0)

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }
        c.restore()
    }

    /**
     * Compares classes exactly rather than using is, so a subclass of
     * SettingNotificationItemHolder.ViewHolder does not count as a match.
     */
    private fun isCurrentHolderValid(holder: RecyclerView.ViewHolder): Boolean {
        return holder.javaClass == SettingNotificationItemHolder.ViewHolder::class.java
    }

    private fun isNextHolderValid(nextHolder: RecyclerView.ViewHolder?): Boolean {
        return nextHolder != null && nextHolder.javaClass == SettingNotificationItemHolder.ViewHolder::class.java
    }
}
