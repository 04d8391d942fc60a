/*
 * Shows a section title with an optional start icon as a FlexibleAdapter item. The secondary
 * constructor turns the older section model into a Section, using the title resource only when it
 * is not 0. Equality and hash both come from the Section, so two holders built from equal sections
 * are the same item to the adapter.
 */
package com.galvoto.forms.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSectionBinding
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.SectionOld
import com.galvoto.models.forms.LabelData
import com.galvoto.models.forms.Section
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A section caption of a form, with its icon, in capitals unless the section says otherwise.
 */
class SectionHolder(private val section: Section) : AbstractFlexibleItem<SectionHolder.ViewHolder>(), IHolder<Section> {

    /**
     * A list section given by its title resource (0: none) and the older section model's text.
     */
    constructor(titleRes: Int, section: SectionOld) : this(Section(LabelData(titleRes.takeIf { it != 0 }, section.title)))

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With a null holder nothing is bound.
        holder?.binding?.formSectionTitleTextView?.apply {
            // The caps setting is applied on every bind, so a recycled view does not keep the
            // previous section's setting.
            isAllCaps = section.isTextAllCaps
            setTextAndVisibility(section.data.getLabelBasic(context))
            // A null icon becomes 0, which clears any drawable left on a recycled view.
            setCompoundDrawablesRelativeWithIntrinsicBounds(section.data.drawableIcon ?: 0, 0, 0, 0)
        }
    }

    /**
     * Compares through Section.equals, so separate instances with equal sections match.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SectionHolder && other.section == section)

    /**
     * The hash comes from the section, to match the section-based equality.
     */
    override fun hashCode(): Int = section.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Returns the resolved Section, also when the holder was built from the older model.
     */
    override fun getModel(): Section = section

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_section
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSectionBinding.bind(view)
    }
}
