/*
 * Supplies the child row that ThirdPartySamplesHolder creates for each entry of its list. It
 * inflates LAYOUT_ID, and its bind writes nothing into the views, so what it shows comes from that
 * layout alone.
 */
package com.galvoto.mobile.contract.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

class SampleTextHolder(header: IHeader<*>) : AbstractSectionableItem<SampleTextHolder.ViewHolder, IHeader<*>>(header) {

    /**
     * This resource id is the same for every instance. As a result, all SampleTextHolder objects
     * share one hash code and compare equal, which lets the adapter treat newly built children as
     * the same item.
     */
    private var text = R.string.txt_track_contains_samples

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: List<Any>) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other === null || other.javaClass != javaClass)) {
            if (other is SampleTextHolder) {
                return text.hashCode() == other.text.hashCode()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    /**
     * No view binding is kept, since bindViewHolder does not touch the views.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    companion object {
        private val TAG = "SAMPLE_TEXT_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_sample_text
    }
}
