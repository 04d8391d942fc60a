/*
 * Shows the text of a DataTitleFieldForm as a FlexibleAdapter item, and a tap runs the optional
 * action. The text comes from the form's getLabel on each bind. Equality and hash use only
 * titleId, not the form, so two holders with the same titleId count as the same item.
 */
package com.galvoto.forms.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormTitleFieldBinding
import com.galvoto.forms.models.DataTitleFieldForm
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A title line of a form; a tap runs action.
 */
class TitleFieldHolder(
    private val titleId: Int,
    private val dataTitleFieldForm: DataTitleFieldForm,
    private val action: (() -> Unit)? = null,
) : AbstractFlexibleItem<TitleFieldHolder.ViewHolder>(), IHolder<DataTitleFieldForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.formTitleFieldTextView?.apply {
            // Resolves the form's labelData with the view's context.
            text = dataTitleFieldForm.getLabel(context)
            // The listener is set on every bind, so a recycled view runs this item's action. With
            // a null action the tap does nothing, although setting a listener still makes the view
            // clickable.
            setOnClickListener { action?.invoke() }
        }
    }

    /**
     * Only titleId is compared; the form and the action are ignored.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is TitleFieldHolder && other.titleId == titleId)

    /**
     * The hash is titleId itself, which matches the equality above.
     */
    override fun hashCode(): Int = titleId

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataTitleFieldForm = dataTitleFieldForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_title_field
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormTitleFieldBinding.bind(view)
    }
}
