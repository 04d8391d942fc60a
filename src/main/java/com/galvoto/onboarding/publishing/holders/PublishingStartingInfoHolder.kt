/*
 * Supplies a FlexibleAdapter item for the starting-info layout: the adapter inflates the layout
 * named by getLayoutRes and wraps it in a plain FlexibleViewHolder.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.onboarding.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PublishingStartingInfoHolder: AbstractFlexibleItem<PublishingStartingInfoHolder.ViewHolder>(){
    companion object {
        private const val TAG = "PUBLISHING_IMAGE_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_publishing_starting_info
    }
    /**
     * Left empty, so the row shows only what the inflated layout holds, with no content that
     * depends on position or payloads.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {

    }

    /**
     * Same-class instances always compare equal, and hashCode returns the shared layout id, so the
     * adapter treats every instance as the same item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is PublishingStartingInfoHolder) return false
        return true
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun hashCode(): Int {
        return LAYOUT_ID
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter)
}
