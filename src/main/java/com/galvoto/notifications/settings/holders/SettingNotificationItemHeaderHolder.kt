/*
 * Renders the top row of a notification settings list, showing the group's title, round icon and
 * description from its NotificationSettings type. The adapter calls createViewHolder once per
 * view, which binds the layout. It calls bindViewHolder to fill that view each time the row is
 * shown.
 */
package com.galvoto.notifications.settings.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewNotificationSettingsItemHeaderBinding
import com.galvoto.notifications.extensions.iconRes
import com.galvoto.notifications.extensions.titleRes
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SettingNotificationItemHeaderHolder(private val item: NotificationSettings)
    :AbstractFlexibleItem<SettingNotificationItemHeaderHolder.ViewHolder>() {

    companion object {
        private const val TAG = "PUSH_NOT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_notification_settings_item_header
    }

    /**
     * Equality is by identity, while every instance hashes to the layout id. Two headers built
     * from the same settings are therefore still different items.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode() = LAYOUT_ID.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.run {
            // When the type is null, the title and subtitle become null text and the icon falls
            // back to bg_placeholder. A type whose iconRes is null also gets the placeholder.
            titleTextView.text = item.notificationSettingsType?.titleRes?.idToString(root.context)
            imageView.updateAvatar(item.notificationSettingsType?.iconRes ?: R.drawable.bg_placeholder,
                    R.drawable.bg_placeholder,
                    R.dimen.settingsNotificationItemHeaderImageView,
                    ImageFormat.CIRCLE)
            subtitleTextView.text = item.notificationSettingsType?.notificationSettingDescriptionRes
                    ?.idToString(root.context)
        }


    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter) {

        /**
         * The binding is created once for each view holder and reused by every later bind of that
         * holder.
         */
        val binding = RecyclerviewNotificationSettingsItemHeaderBinding.bind(view)
    }
}
