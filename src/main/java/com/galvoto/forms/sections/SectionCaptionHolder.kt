/*
 * Shows the caption text of a Section as a FlexibleAdapter item. bindViewHolder copies the
 * section's all-caps flag and label into the caption view. Equality and hashing use only the id
 * given at construction, so two captions with the same id and different sections count as the same
 * item.
 */
package com.galvoto.forms.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSectionCaptionBinding
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.forms.Section
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A caption text in a form or list, identified by id.
 */
class SectionCaptionHolder(private val id: Int, private val section: Section) :
    AbstractFlexibleItem<SectionCaptionHolder.ViewHolder>(), IHolder<Section> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With a null holder nothing is bound.
        holder?.binding?.formSectionCaptionTextView?.apply {
            isAllCaps = section.isTextAllCaps
            // The label is resolved on each bind with the view's own context.
            setTextAndVisibility(section.data.getLabelBasic(context))
        }
    }

    /**
     * Only the id is compared, not the section.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SectionCaptionHolder && other.id == id)

    /**
     * The hash is the id itself, which matches the id-only equality.
     */
    override fun hashCode(): Int = id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Section = section

    companion object {
        /**
         * getLayoutRes returns this layout for every caption item.
         */
        val LAYOUT_ID = R.layout.recyclerview_form_section_caption
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * The view binding is created once per holder and reused across binds.
         */
        val binding = RecyclerviewFormSectionCaptionBinding.bind(view)
    }
}
