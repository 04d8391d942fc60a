/*
 * Supplies a list item for FlexibleAdapter that shows the publishing image header layout and binds
 * no data. The adapter asks getLayoutRes for the layout, hands the inflated view to
 * createViewHolder, then calls bindViewHolder, which leaves it untouched. equals and hashCode make
 * every instance look identical to the adapter.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.onboarding.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PublishingImageHeaderHolder: AbstractFlexibleItem<PublishingImageHeaderHolder.ViewHolder>(){
    companion object {
        private const val TAG = "PUBLISHING_IMAGE_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_publishing_image_header
    }
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other class, subclasses included, fail here; with no fields to compare, any
        // two remaining instances are equal.
        if (javaClass != other?.javaClass) return false
        if (other !is PublishingImageHeaderHolder) return false
        return true
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter)
}
