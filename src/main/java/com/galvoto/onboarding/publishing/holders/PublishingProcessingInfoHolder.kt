/*
 * Supplies a FlexibleAdapter item that displays the processing-info layout with nothing bound to
 * it. The view holder is a bare FlexibleViewHolder, and bindViewHolder leaves the inflated layout
 * as it is.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.onboarding.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PublishingProcessingInfoHolder: AbstractFlexibleItem<PublishingProcessingInfoHolder.ViewHolder>(){
    companion object {
        private const val TAG = "PUB_PRO_INFO_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_publishing_processing_info
    }
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {

    }

    /**
     * Any two instances of exactly this class are equal, which matches hashCode below, since that
     * is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is PublishingProcessingInfoHolder) return false
        return true
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun hashCode(): Int {
        // The layout resource id doubles as the hash, so it stays constant across instances as
        // equals requires.
        return LAYOUT_ID
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter)
}
