/*
 * Provides an expandable header row noting that a track contains samples, with SampleTextHolder
 * children shown beneath it when expanded. The constructor's context is used only to resolve the
 * one string in list. getSubItems makes one child per list entry, and bindViewHolder draws an info
 * icon plus an up or down arrow chosen from the expanded flag.
 */
package com.galvoto.licenses.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewThirdPartySamplesBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder

class ThirdPartySamplesHolder(context: Context) :
    AbstractFlexibleItem<ThirdPartySamplesHolder.HeaderViewHolder>(),
    IExpandable<ThirdPartySamplesHolder.HeaderViewHolder, SampleTextHolder>,
    IHeader<ThirdPartySamplesHolder.HeaderViewHolder> {

    private var expanded = false
    /**
     * The list holds a single entry, so expansion yields exactly one child. The string's value
     * itself is not passed on to that child.
     */
    private var list: List<String> = arrayListOf(
        R.string.txt_track_contains_samples.idToString(context)
    )
    /**
     * A string resource id used only for equality and hashing.
     */
    private var title = R.string.lb_track_contains_samples

    init {
        isExpanded = false
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): MutableList<SampleTextHolder> {
        return list.map { SampleTextHolder(this) }.toMutableList()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    /**
     * Equality compares the same title resource id on both sides, so all instances of this class
     * are equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        return (if (this === other) true else
            if (other == null || javaClass != other.javaClass) false else
                title.hashCode() == (other as ThirdPartySamplesHolder).title.hashCode())
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        val drawable = R.drawable.ic_info_solid_24
        val icons = if (isExpanded)
            R.drawable.ic_direction_top_24
        else
            R.drawable.ic_direction_bottom_24

        holder?.binding?.also {
            // The info icon goes at the start and the direction arrow at the end, and the zeros
            // leave top and bottom empty.
            it.contractThirdPartySamples.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, 0, icons, 0
            )
        }
    }

    override fun getExpansionLevel(): Int {
        return 0
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, true) {

        val binding = RecyclerviewThirdPartySamplesBinding.bind(view)

        init {
            binding.contractThirdPartySamples.setOnClickListener(this)
        }

        /**
         * Returning true forwards a click to the adapter's click handling as well as toggling
         * expansion.
         */
        override fun shouldNotifyParentOnClick(): Boolean = true
    }

    companion object {

        private const val TAG = "THIRD_PARTY_SAMPLES_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_third_party_samples
    }
}
