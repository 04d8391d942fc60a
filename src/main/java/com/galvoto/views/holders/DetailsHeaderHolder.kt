/*
 * Wraps a DetailsHeaderData as a FlexibleAdapter item. The adapter inflates LAYOUT_ID, and
 * createViewHolder wraps that view with its view binding. bindViewHolder then passes the model and
 * the optional retry callback to the header view. Equality and hash code come from the model, so
 * the adapter treats two items with equal data as the same entry. update swaps the model in place,
 * and the new data appears only on the next bind.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.DetailsHeaderData
import com.galvoto.views.R
import com.galvoto.views.components.HeaderDetailsItemView
import com.galvoto.views.databinding.RecyclerviewDetailsHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsHeaderHolder(private var detailsHeader: DetailsHeaderData,
                          private var errorCallback: ((retryEvents: List<String>) -> Unit)? = null) :
        AbstractFlexibleItem<DetailsHeaderHolder.ViewHolder>(),
        IHolder<DetailsHeaderData> {

    companion object {
        private const val TAG = "DETAILS_HOLDER"
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_details_header
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        // The holder parameter is nullable, so a null holder skips binding.
        holder?.binding?.apply {
            detailsImageView.setView(detailsHeader, errorCallback)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Classes are compared first, so a subclass is never equal to this item; the is check
        // after that only smart-casts so that other.model can be read.
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other is DetailsHeaderHolder) {
            model == other.model
        } else false
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): DetailsHeaderData {
        return detailsHeader
    }

    /**
     * Nothing here notifies the adapter, so the view changes only when the item is bound again.
     */
    fun update(detailsHeader: DetailsHeaderData) {
        this.detailsHeader = detailsHeader
    }

    class ViewHolder(view: View,
                     adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDetailsHeaderBinding.bind(view)
    }
}
