/*
 * Provides the header item shown at the top of the notification options sheet, pairing a
 * notification with a description string. The adapter builds a ViewHolder that binds the header
 * layout. bindViewHolder then hands the header view one of two argument sets. For SALE it passes a
 * fixed sale drawable and the description. For other types it passes the sender avatar, type icon,
 * description and type background.
 */
package com.galvoto.notifications.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.ActionType
import com.galvoto.models.notifications.Notification
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewNotificationSheetHeaderBinding
import com.galvoto.notifications.extensions.backgroundIcon
import com.galvoto.notifications.extensions.icon
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class NotificationSheetHeaderHolder(
    val notification: Notification,
    val description: String
) : AbstractFlexibleItem<NotificationSheetHeaderHolder.ViewHolder>(),
    IHolder<Notification> {

    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_notification_sheet_header
        private const val TAG = "NOT_SHE_HEA_HOL"
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per inflated view, and bindViewHolder only calls update on headerView.
         */
        val binding: RecyclerviewNotificationSheetHeaderBinding =
            RecyclerviewNotificationSheetHeaderBinding.bind(view)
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
            when (notification.type) {
                // SALE headers pass only the sale drawable and the description, so no type icon or
                // background is supplied. Other types pass the sender's avatar, which is null when
                // sender is null.
                ActionType.SALE -> binding.headerView.update(
                    R.drawable.ic_notification_sale,
                    description
                )
                else -> binding.headerView.update(
                    notification.sender?.avatar,
                    notification.type.icon(binding.root.context),
                    description,
                    notification.type.backgroundIcon(binding.root.context),
                )
            }
        }
    } ?: Unit

    /**
     * Hashes only the Notification model, matching equals below. Two headers for the same
     * notification with different descriptions count as the same adapter item.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (javaClass != other?.javaClass || other !is NotificationSheetHeaderHolder) false
        else model == other.model

    override fun getLayoutRes(): Int =
        LAYOUT_ID

    override fun getModel(): Notification = notification
}
