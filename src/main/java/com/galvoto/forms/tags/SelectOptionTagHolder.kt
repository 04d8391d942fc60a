/*
 * Shows one option tag in a FlexibleAdapter list: the adapter builds the ViewHolder from
 * getLayoutRes and createViewHolder, then bindViewHolder paints the label, enabled state and
 * selected state onto it. Selection is kept by the adapter rather than the tag, so it is read by
 * position on every bind.
 */
package com.galvoto.forms.tags

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewSelectOptionTagBinding
import com.galvoto.forms.models.SelectOptionTagForm
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A tag of a SelectOptionInputForm, labelled by labelOf(value); it shows as selected when its
 * adapter has it selected, and taps on the tag reach the adapter's item click listener.
 */
class SelectOptionTagHolder(
    private val tag: SelectOptionTagForm,
    private val labelOf: (String) -> String
) : AbstractFlexibleItem<SelectOptionTagHolder.ViewHolder>(), IHolder<SelectOptionTagForm> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_select_option_tag

    override fun getModel(): SelectOptionTagForm = tag

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder leaves the row unbound rather than failing.
        val binding = holder?.binding ?: return
        binding.selectOptionTagTextView.text = labelOf(tag.value)
        binding.selectOptionTagContainer.isEnabled = tag.isEnabled
        // Selection comes from the adapter's selected positions, so the look only changes when the
        // row is bound again after the adapter's selection changes.
        binding.selectOptionTagContainer.isSelected = adapter.isSelected(position)
        // Disabled tags draw at 0.5 alpha and enabled ones at 1.
        binding.selectOptionTagContainer.alpha = if (tag.isEnabled) 1f else 0.5f
    }

    /**
     * An item is equal only to itself, while hashCode uses the tag value; identical items share
     * that value, so the pair stays consistent.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = tag.value.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSelectOptionTagBinding.bind(view)

        init {
            binding.selectOptionTagContainer.setOnClickListener(this)
        }
    }
}
