/*
 * Builds a collapsible, sticky header row with child rows under it in a FlexibleAdapter list. The
 * adapter reads and changes expansion through isExpanded and setExpanded. When the header expands,
 * the adapter calls getSubItems, which creates one SampleTextHolder per entry of list, each linked
 * back to this header. Clicks on the header text go through HeaderViewHolder to the adapter's
 * toggle, and the rebind that follows swaps the toggle icon.
 */
package com.galvoto.mobile.contract.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewThirdPartySamplesBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder

class ThirdPartySamplesHolder(context: Context) : AbstractFlexibleItem<ThirdPartySamplesHolder.HeaderViewHolder>(),
        IExpandable<ThirdPartySamplesHolder.HeaderViewHolder, SampleTextHolder>, IHeader<ThirdPartySamplesHolder.HeaderViewHolder> {

    /**
     * The context is used only here, to resolve the string once at construction. The list is never
     * reassigned, so it always holds exactly one entry and expansion shows one child.
     */
    private var list: List<String> = arrayListOf(R.string.txt_track_contains_samples.idToString(context))
    private var expanded: Boolean = false
    /**
     * This is a fixed resource id, so every ThirdPartySamplesHolder has the same hash code and
     * equals any other instance.
     */
    private var title = R.string.lb_track_contains_samples

    init {
        setExpanded(false)
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: HeaderViewHolder?, position: Int, payloads: List<Any>) {
        val expandIcon = if (isExpanded()) R.drawable.ic_toggle_open_big else R.drawable.ic_toggle_closed_big
        // The information icon goes on the left and the open or closed toggle on the right, with 0
        // leaving the top and bottom slots empty.
        holder?.binding?.headerTextView?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_information_fill,
            0,
            expandIcon,
            0
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!((other === null) || (other.javaClass != javaClass))) {

            if (other is ThirdPartySamplesHolder) {
                return title.hashCode() == other.title.hashCode()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * The string values are not passed to the children; only the number of entries decides how
     * many children are created.
     */
    override fun getSubItems(): MutableList<SampleTextHolder> {
        return list.map { SampleTextHolder(this) }.toMutableList()
    }

    override fun getExpansionLevel(): Int {
        return 0
    }

    /**
     * Passing true makes this header sticky, unlike the feature header.
     */
    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {

        val binding = RecyclerviewThirdPartySamplesBinding.bind(view)

        init {
            binding.headerTextView.setOnClickListener(this)
        }

        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }

    companion object {
        private val TAG = "THIRD_PARTY_SAMPLES_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_third_party_samples
    }
}
