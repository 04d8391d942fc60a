/*
 * Provides a fixed heading row for notification settings lists. It carries no data, so
 * bindViewHolder leaves the inflated layout exactly as the XML defines it.
 */
package com.galvoto.notifications.settings.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.notifications.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SettingNotificationTitleHolder: AbstractFlexibleItem<SettingNotificationTitleHolder.ViewHolder>() {
    companion object {
        private const val TAG = "SETTING_NOT_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_settings_header_notifications
    }

    /**
     * Identity equality combined with a hash shared through the layout id means each instance
     * counts as a separate list item, even though they all look the same.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode() = LAYOUT_ID.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter) {
    }
}
