/*
 * Builds a collapsible header row for a contract's feature list in a FlexibleAdapter list.
 * Expansion state lives in the expanded field, which the adapter reads through isExpanded and
 * changes through setExpanded. When the header expands, the adapter calls getSubItems for its
 * children, one FeatureHolder per contract feature. A click on the header text passes through
 * HeaderViewHolder into the adapter's expand and collapse handling, and the rebind that follows
 * lets bindViewHolder choose the open or closed toggle icon.
 */
package com.galvoto.mobile.contract.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.models.Contract
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewContractHeaderFeatureBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

class FeatureHeaderHolder(private val contract: Contract) : AbstractHeaderItem<FeatureHeaderHolder.HeaderViewHolder>(),
        IExpandable<FeatureHeaderHolder.HeaderViewHolder, FeatureHolder>, IHeader<FeatureHeaderHolder.HeaderViewHolder>, IHolder<Contract> {

    private var expanded: Boolean = false

    /**
     * The header starts collapsed and stays fixed in the list: it cannot be dragged, hidden or
     * selected.
     */
    init {
        setExpanded(false)
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun getModel(): Contract {
        return contract
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: HeaderViewHolder?, position: Int, payloads: List<Any>) {

        val expandIcon = if (isExpanded()) R.drawable.ic_toggle_open_big else R.drawable.ic_toggle_closed_big

        // The toggle goes in the right-hand slot, and a 0 in each other slot leaves that slot
        // without a drawable.
        holder?.binding?.headerTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, expandIcon, 0)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (!((other === null) || (other.javaClass != javaClass))) {

            if (other is FeatureHeaderHolder) {
                return model.hashCode() == other.model.hashCode()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return contract.hashCode()
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Each call builds new children, each one pointing back to this header. FeatureHolder equality
     * follows the feature's hash, so fresh children still match earlier ones. A contract with no
     * features gives an empty list.
     */
    override fun getSubItems(): MutableList<FeatureHolder> {
        return contract.features.map { FeatureHolder(it, this) }.toMutableList()
    }

    override fun getExpansionLevel(): Int {
        return 0
    }


    /**
     * Passing false makes this header non-sticky.
     */
    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, false) {

        val binding = RecyclerviewContractHeaderFeatureBinding.bind(view)

        init {
            binding.headerTextView.setOnClickListener(this)
        }

        /**
         * Returning true makes the adapter rebind this header after a click toggles it, and that
         * rebind is what refreshes the toggle icon.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }


    companion object {
        private val TAG = "FEATURE_HEADER_HOLDER"
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_contract_header_feature


    }

}
