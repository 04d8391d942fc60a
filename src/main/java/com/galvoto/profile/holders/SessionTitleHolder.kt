/*
 * Supplies a static header row for the sessions list, whose layout needs no data, so binding does
 * nothing.
 */
package com.galvoto.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.profile.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SessionTitleHolder : AbstractFlexibleItem<SessionTitleHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * No data is set on the view, so the row shows only what its layout defines.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    /**
     * Every instance has the same hash and, below, equals any other SessionTitleHolder, so all
     * title items count as one and the same entry.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (javaClass == other?.javaClass && other is SessionTitleHolder)
    }

    companion object {

        private const val TAG = "SESSION_TITLE_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_session_title
    }
}
