package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.databinding.RecyclerviewFormTitleHeaderBinding
import com.galvoto.negotiations.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The "Deal details" title above the expiration date and amount of the offer form.
 */
class NegotiationsDetailsHeaderHolder : AbstractFlexibleItem<NegotiationsDetailsHeaderHolder.ViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.formTitleHeaderTextView?.setText(R.string.lb_deal_details)
    }

    override fun equals(other: Any?): Boolean = other is NegotiationsDetailsHeaderHolder

    override fun hashCode(): Int = javaClass.hashCode()

    override fun getLayoutRes(): Int = R.layout.recyclerview_form_title_header

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormTitleHeaderBinding.bind(view)
    }
}
