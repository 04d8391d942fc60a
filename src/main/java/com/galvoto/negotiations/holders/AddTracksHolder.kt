/*
 * Renders a single "add another track" row whose enabled state is read from the adapter's
 * selection each time it is bound. When the row is active, a tap pushes the multi-track picker
 * through the navigation callbacks. equals and hashCode make all instances of this item equal.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.negotiations.R
import com.galvoto.negotiations.dialogs.MultiNegotiationTracksPickerDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The "Add another track" row of a new offer: a tap opens the track picker. The screen turns the
 * row off by selecting it in the adapter; then it shows dimmed and a tap does nothing.
 */
class AddTracksHolder(private val navigationCallbacks: NavigationDialogCallbacks?) :
    AbstractFlexibleItem<AddTracksHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // A null adapter gives null, which is not true, so the row counts as active.
        val isActive = adapter?.isSelected(position) != true
        holder.itemView.isEnabled = isActive
        // At 0.4 alpha the row shows dimmed; a rebind after the selection changes restores full
        // opacity.
        holder.itemView.alpha = if (isActive) 1f else 0.4f
        // The listener is set on every bind but checks isActive as it was at bind time, so the
        // selection takes effect on a tap only after the row is rebound.
        holder.itemView.setOnClickListener {
            if (isActive) {
                // When navigationCallbacks is null, the tap does nothing.
                navigationCallbacks?.pushFragment(MultiNegotiationTracksPickerDialogFragment.newInstance(R.string.lb_add_another_track))
            }
        }
    }

    /**
     * Every AddTracksHolder equals every other, and hashCode is a constant to match, so the
     * adapter treats any two instances as the same item.
     */
    override fun equals(other: Any?): Boolean = other is AddTracksHolder

    override fun hashCode(): Int = LAYOUT_ID

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_negotiation_add_tracks
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
