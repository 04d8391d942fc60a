/*
 * Shows one license as a selectable, expandable option row, with FeatureHolder children for the
 * license's features. The caller supplies an id that serves as the item's model and identity, plus
 * the idV2 of the chosen license. bindViewHolder checks the radio button when the two license ids
 * match. The private expanded flag drives both the arrow icon and the show/hide usage-terms text,
 * so the row must be rebound after a toggle to show the new state.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewLicenseBinding
import com.galvoto.licenses.models.SimpleLicense
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

class NegotiationLicenseHolder(
    private val id: Int,
    private val license: SimpleLicense,
    private val licenseIdSelected: Int
) :
    AbstractHeaderItem<NegotiationLicenseHolder.HeaderViewHolder>(),
    IExpandable<NegotiationLicenseHolder.HeaderViewHolder, FeatureHolder>,
    IHeader<NegotiationLicenseHolder.HeaderViewHolder>, IHolder<Int> {

    private var expanded = false

    init {
        isExpanded = false
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Unlike LicenseItemHolder, there is no placeholder here, so a license without features yields
     * no child rows.
     */
    override fun getSubItems(): MutableList<FeatureHolder> {
        return license.features.map { FeatureHolder(it, this) }.toMutableList()
    }

    /**
     * The model is the id given to the constructor, not the license's idV2, so equality and
     * hashing follow that id.
     */
    override fun getModel(): Int = id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        return (if (this === other) true else
            if (other == null || javaClass != other.javaClass) false else
                model == (other as NegotiationLicenseHolder).model)
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        // The context comes from the bound view and is used to resolve the string resources below.
        val context = holder?.itemView?.context
        val icons = if (isExpanded)
            R.drawable.ic_direction_top_24
        else
            R.drawable.ic_direction_bottom_24

        val fileTypes =
            license.fileTypes.joinToString(", ", transform = fileTypeLabel())

        // The money-formatted price is placed into the lb_default_price_x template.
        val price =
            R.string.lb_default_price_x.idToString(context).format(
                license.price?.toMoneyFormat()
            )

        holder?.binding?.also {
            val showDropDownText =
                (if (isExpanded) R.string.lb_hide_usage_terms
                else R.string.lb_show_usage_terms).idToString(context)
            // Selection is recomputed on every bind. With licenseIdSelected 7, only the row whose
            // license idV2 is 7 is checked.
            it.optionRadioButton.isChecked = license.idV2 == licenseIdSelected
            it.titleTextView.text = license.name
            // The file type labels and the price are joined with a bullet. For example, labels "A,
            // B" and price text "P" give "A, B • P".
            it.formatTextView.text = "%s • %s".format(fileTypes, price)
            it.toggleTextView.text = showDropDownText
            it.toggleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(icons, 0, 0, 0)
            // The radio button is shown and the separate price view is hidden, because the price
            // already appears in formatTextView.
            it.optionRadioButton.isVisible = true
            it.priceTextView.isVisible = false
        }
    }


    override fun getExpansionLevel(): Int = 0

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false) {

        val binding = RecyclerviewLicenseBinding.bind(view)

        init {
            // Both the toggle text and the radio button send clicks to the holder's onClick, so
            // either one goes through the expansion and parent-notify handling.
            binding.toggleTextView.setOnClickListener(this)
            binding.optionRadioButton.setOnClickListener(this)
        }

        override fun shouldNotifyParentOnClick(): Boolean = true
    }

    companion object {
        private const val TAG = "LICENSE_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_license
    }
}
