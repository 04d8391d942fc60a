package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.databinding.RecyclerviewFormAddButtonBinding
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.negotiations.R
import com.galvoto.negotiations.dialogs.MultiNegotiationTracksPickerDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The "add another track" row of the offer form: opens the track picker, whose choice the form
 * reads from MultiNegotiationTracksPickerDialogFragment.onTracksSelected. While the form's tracks
 * are being edited the screen selects this row, and its button is disabled.
 */
class AddTracksHolder(private val navigationCallbacks: NavigationDialogCallbacks?) :
    AbstractFlexibleItem<AddTracksHolder.ViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        holder.binding.formAddButton.apply {
            setText(R.string.lb_add_another_track)
            isEnabled = adapter?.isSelected(position) != true
            setOnClickListener {
                navigationCallbacks?.pushFragment(MultiNegotiationTracksPickerDialogFragment.newInstance(R.string.lb_add_another_track))
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is AddTracksHolder

    override fun hashCode(): Int = javaClass.hashCode()

    override fun getLayoutRes(): Int = R.layout.recyclerview_form_add_button

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormAddButtonBinding.bind(view)
    }
}
