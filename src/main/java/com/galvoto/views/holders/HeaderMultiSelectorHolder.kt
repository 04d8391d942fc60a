/*
 * A FlexibleAdapter header item that runs select-all over a list of string IDs and over the
 * adapter's child rows of one layout. The item owns selectedIDs and totalIDs, and assigning
 * isAllSelected rewrites selectedIDs to all of totalIDs or to nothing. Each bind hands
 * childLayoutID to the ViewHolder. A tap then flips the header's isAllSelected and selects or
 * clears the matching rows in the adapter. Finally it notifies every current item so the header
 * label and checkbox are drawn again from the new state. When a bind finds no selected IDs, it
 * clears the adapter selection and resets the flag.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewHeaderMultiSelectorBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Equality and hashing use only id, so a rebuilt header with the same id counts as the same
 * adapter item. selectedIDs is public, so callers can change it without going through
 * isAllSelected.
 */
class HeaderMultiSelectorHolder(
    private val id: Int,
    var selectedIDs: MutableList<String> = mutableListOf(),
    private var totalIDs: List<String> = listOf(),
    private var childLayoutID: Int,
) : AbstractFlexibleItem<HeaderMultiSelectorHolder.ViewHolder>() {

    /**
     * Setting this clears [selectedIDs] and, when true, fills it with all of [totalIDs].
     */
    var isAllSelected = false
        set(value) {
            field = value
            // Clearing first means repeated assignments never stack entries. With three totalIDs,
            // true leaves exactly three entries however often it is set, and false leaves none.
            selectedIDs.clear()
            if (value) {
                selectedIDs.addAll(totalIDs)
            }
        }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {

        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderMultiSelectorHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Whether the adapter has this header's position selected. A null adapter counts as not
        // selected.
        val isMainSelected = adapter?.isSelected(position) ?: false
        val totalSelected = selectedIDs.size
        val isAllSelected = isAllSelected
        holder?.let {

            // Passes the child view type to the holder so its click handler knows which rows to
            // select. Until this runs the holder keeps -1 and ignores taps.
            it.update(childLayoutID)

            val binding = it.binding

            // With 0 selected the label reads the select-all string. With 4 selected the
            // lb_x_selected pattern is formatted with 4.
            val headerTitle = if (totalSelected == 0) {
                R.string.lb_select_all.idToString(binding.root.context)
            } else {
                String.format(R.string.lb_x_selected.idToString(binding.root.context), totalSelected)
            }
            binding.headerSelectorTextView.text = headerTitle
            // Checked needs the header selected in the adapter and at least one ID. The selected
            // state also needs isAllSelected, so a partial selection shows checked but not
            // selected.
            binding.controlCheckBox.isChecked = isMainSelected && totalSelected > 0
            binding.controlCheckBox.isSelected = isMainSelected && isAllSelected && totalSelected > 0

            if (totalSelected == 0) {
                // An empty selection resets both the whole adapter selection and the header flag.
                // The header is looked up at holder.adapterPosition, not at position.
                adapter?.apply {
                    clearSelection()
                    (getItem(holder.adapterPosition) as? HeaderMultiSelectorHolder)?.apply {
                        this.isAllSelected = false
                    }
                }
            }
        }
    }

    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else if (other !is HeaderMultiSelectorHolder) {
            false
        } else {
            id == other.id
        }
    }

    companion object {
        private const val TAG = "HEADER_MULTI_SELECTOR_HOLDER"

        /**
         * Also passed to selectAll so that the header row is selected together with its children.
         */
        val LAYOUT_ID = R.layout.recyclerview_header_multi_selector
    }

    class ViewHolder(
        view: View,
        private var adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewHeaderMultiSelectorBinding.bind(view)

        /**
         * -1 marks a holder that has not been bound yet.
         */
        private var childLayoutID: Int = -1

        init {
            binding.apply {
                // Both the container and the checkbox are sent to the same onClick.
                headerMultiSelectorViewContainer.setOnClickListener(this@ViewHolder)
                controlCheckBox.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(childLayoutID: Int) {
            this.childLayoutID = childLayoutID
        }

        override fun onClick(view: View?) {
            // The base FlexibleViewHolder click handling runs before the select-all toggle.
            super.onClick(view)
            when (view?.id) {
                R.id.headerMultiSelectorViewContainer,
                R.id.controlCheckBox -> {

                    if (childLayoutID == -1) {
                        return
                    }

                    val intChildLayoutID = childLayoutID
                    // The header is read back from the adapter at the holder's current position.
                    // If another item type is there, the tap is ignored.
                    val headerItem = adapter.getItem(adapterPosition) as? HeaderMultiSelectorHolder
                        ?: return

                    // The setter also rewrites selectedIDs, so the toggle leaves it holding either
                    // all of totalIDs or nothing.
                    headerItem.isAllSelected = !headerItem.isAllSelected

                    if (headerItem.isAllSelected) {
                        // Selects every item whose view type is the child layout or the header
                        // layout.
                        adapter.selectAll(intChildLayoutID, LAYOUT_ID)
                    } else {
                        adapter.clearSelection()
                    }

                    // Rebinds all current items so the children and the header label reflect the
                    // new selection.
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                }
            }
        }
    }
}
