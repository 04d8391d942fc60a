/*
 * Acts as a collapsible header row that, once expanded, shows one FeatureHolder child per Feature
 * in its list. The adapter reads and changes its open state through isExpanded and setExpanded,
 * which are backed by a private flag that starts false. Its view holder routes taps on the header
 * text into the library's expandable click handling. Each bind then picks a down arrow when
 * collapsed and an up arrow when expanded. Children are built fresh on every getSubItems call, and
 * each one keeps this header as its section.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.mobile.databinding.RecyclerviewContractHeaderFeatureBinding
import com.galvoto.licenses.models.Feature
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder

class FeatureHeaderHolder(
    private val features: List<Feature>,
) : AbstractHeaderItem<FeatureHeaderHolder.HeaderViewHolder>(),
    IExpandable<FeatureHeaderHolder.HeaderViewHolder, FeatureHolder>,
    IHeader<FeatureHeaderHolder.HeaderViewHolder> {

    companion object {
        private const val TAG = "FEATURE_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_contract_header_feature
    }

    /**
     * The only store of the open state; bindViewHolder reads it through isExpanded to choose the
     * arrow.
     */
    private var expanded: Boolean = false

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false) {

        val binding = RecyclerviewContractHeaderFeatureBinding.bind(view)

        init {
            // The view holder itself is the listener, so a tap on the text reaches
            // ExpandableViewHolder's own click handling, not a custom handler.
            binding.headerTextView.setOnClickListener(this)
        }

        /**
         * Returning true asks the adapter to rebind this header on expand and collapse, which is
         * what brings the arrow back in line with the new state.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }

    /**
     * Sets the starting flags: collapsed, not draggable, visible and not selectable.
     */
    init {
        isExpanded = false
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A collapsed header (expanded == false) gets ic_direction_bottom_24, and an expanded one
        // gets ic_direction_top_24.
        val drawableRes = if (!isExpanded) {
            R.drawable.ic_direction_bottom_24
        } else {
            R.drawable.ic_direction_top_24
        }

        holder?.binding?.apply {
            // In the relative API the third slot is the end side, so the arrow follows the text,
            // and all other sides are cleared with 0.
            headerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                drawableRes,
                0
            )
        }
    }

    override fun getSubItems(): List<FeatureHolder> {
        // Each call wraps the features again, so the children are new objects every time; they
        // match earlier ones only through FeatureHolder.equals on the Feature model.
        return features.map { FeatureHolder(it, this) }.toMutableList()
    }

    // Only the very same instance counts as equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return false
    }

    override fun hashCode(): Int {
        // Headers over equal lists get the same hash yet never compare equal, which still meets
        // the hash contract for identity equality.
        return features.hashCode()
    }

    override fun getExpansionLevel(): Int {
        // Zero puts this header at the top expansion level, with its FeatureHolder children one
        // level below.
        return 0
    }
}
