/*
 * Supplies a FlexibleAdapter item that draws one section header in the notifications list. The
 * adapter asks it for its layout and builds a ViewHolder that binds the section layout.
 * bindViewHolder then writes the header text, which depends on the NotificationTime bucket. For
 * YEAR the header shows the formatted date. For any other bucket it shows the string looked up
 * from the bucket's value with the view's context.
 */
package com.galvoto.notifications.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.notificationSectionFormat
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewNotificationDateSectionBinding
import com.galvoto.notifications.enums.NotificationTime
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date

class NotificationDateLSectionHolder(
    val notificationTime: NotificationTime,
    val date: Date
) : AbstractFlexibleItem<NotificationDateLSectionHolder.ViewHolder>(),
    IHolder<NotificationTime> {

    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_notification_date_section
        private const val TAG = "NOTIF_HEADER_HOLDER"
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per inflated view in the constructor, and bindViewHolder
         * only writes text into it.
         */
        val binding: RecyclerviewNotificationDateSectionBinding =
            RecyclerviewNotificationDateSectionBinding.bind(view)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ): Unit = holder?.let { h ->
        h.binding?.let { binding ->

            binding.notificationSectionTextView.text =
                when (notificationTime) {
                    // YEAR is the only bucket that reads date, so for every other bucket the date
                    // passed to the constructor has no visible effect.
                    NotificationTime.YEAR -> date.notificationSectionFormat()
                    else -> notificationTime.value.idToString(binding.root.context)
                }
        }
    } ?: Unit

    /**
     * Hashes only the NotificationTime model, matching equals below. Two headers with the same
     * bucket but different dates therefore count as the same adapter item.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (javaClass != other?.javaClass || other !is NotificationDateLSectionHolder) false
        else model == other.model

    override fun getLayoutRes(): Int =
        LAYOUT_ID

    override fun getModel(): NotificationTime = notificationTime
}
