/*
 * Shows one sub-form entry in a FlexibleAdapter list. The adapter creates a ViewHolder that binds
 * the layout once, and bindViewHolder fills it from the DataGroupForm each time the row is shown.
 * Equality and hash both rest on the wrapped DataGroupForm instance, so two items wrapping the
 * same model count as the same row.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormGroupItemBinding
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataGroupForm
import com.galvoto.global.extensions.changeVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row that opens a sub-form: its icon and title, and a mark when the sub-form has errors.
 */
class GroupItemHolder<A : ModelForm>(
    private val dataGroupForm: DataGroupForm<A>,
    private val action: (() -> Unit)? = null,
) : AbstractFlexibleItem<GroupItemHolder.ViewHolder>(), IHolder<DataGroupForm<A>> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        with(holder.binding) {
            formGroupItemIconImageView.setImageResource(dataGroupForm.iconRes)
            formGroupItemTitleTextView.text = dataGroupForm.getLabel(root.context)
            // The error mark is read from hasErrors() only here, so the row must be rebound for
            // the mark to follow a change in the sub-form's errors.
            formGroupItemErrorImageView.changeVisibility(dataGroupForm.hasErrors())
            // The listener is set again at each bind because views are reused between items. A
            // null action still leaves a listener in place, and a tap then does nothing.
            formGroupItemContainer.setOnClickListener { action?.invoke() }
        }
    }

    override fun equals(other: Any?): Boolean = this === other || (other is GroupItemHolder<*> && other.dataGroupForm === dataGroupForm)

    override fun hashCode(): Int = dataGroupForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataGroupForm<A> = dataGroupForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_group_item
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormGroupItemBinding.bind(view)
    }
}
