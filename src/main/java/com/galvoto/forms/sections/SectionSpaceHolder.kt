/*
 * A blank row whose height comes from a dimension resource, turned into pixels each time it is
 * bound. Equality is by instance, so two spacers with the same height are still separate items to
 * the adapter.
 */
package com.galvoto.forms.sections

import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSectionSpaceBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * An empty row of the given height (a dimension resource).
 */
class SectionSpaceHolder(@DimenRes private val heightRes: Int = R.dimen.appDefaultMargins) :
    AbstractFlexibleItem<SectionSpaceHolder.ViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With a null holder nothing is bound.
        holder?.binding?.formSectionSpaceView?.apply {
            // Assigning layoutParams back, and not only changing its height, makes the view
            // request a new layout, so the new height takes effect. The height is set again on
            // every bind, so a recycled view gets this item's height.
            layoutParams = layoutParams.apply { height = resources.getDimensionPixelSize(heightRes) }
        }
    }

    /**
     * Equality is by instance only; no field is compared.
     */
    override fun equals(other: Any?): Boolean = this === other

    /**
     * The identity hash matches the identity-based equals.
     */
    override fun hashCode(): Int = System.identityHashCode(this)

    override fun getLayoutRes(): Int = LAYOUT_ID

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_section_space
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSectionSpaceBinding.bind(view)
    }
}
