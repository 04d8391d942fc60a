/*
 * Shows one license as a top-level, expandable header row in a FlexibleAdapter list, with the
 * license's features as child rows. The adapter calls getSubItems to build the children,
 * createViewHolder to make the HeaderViewHolder, and bindViewHolder to fill in the name, file
 * types, cart banner and price. Expansion state lives in the private expanded flag, which the
 * adapter reads and writes through isExpanded and setExpanded. The adapter identifies the item by
 * the license's idV2.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewLicenseItemSelectBinding
import com.galvoto.licenses.models.Feature
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

class LicenseItemHolder(
    private val license: SimpleLicense,
    private val isAlreadyCart: Boolean,
    private val rxDisposer: RxDisposer
) :
    AbstractHeaderItem<LicenseItemHolder.HeaderViewHolder>(),
    IExpandable<LicenseItemHolder.HeaderViewHolder, FeatureHolder>,
    IHeader<LicenseItemHolder.HeaderViewHolder>, IHolder<SimpleLicense> {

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
     * A license with no features still expands to one row, because the emptyList placeholder is
     * returned instead of an empty list.
     */
    override fun getSubItems(): MutableList<FeatureHolder> {
        val list = license.features.map { FeatureHolder(it, this) }.toMutableList()
        return if (list.isEmpty()) emptyList else list
    }

    /**
     * This list is built once per holder, so every fallback returns the same FeatureHolder
     * instance, and that instance is tied to this header.
     */
    val emptyList = mutableListOf(
        FeatureHolder(Feature(Feature.Icon.UNKNOWN, "UNKNOWN"), this)
    )

    override fun getModel(): SimpleLicense = license

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    /**
     * Two holders are equal when their licenses share idV2, whatever isAlreadyCart is. hashCode
     * returns that same id, so equality and hashing agree.
     */
    override fun equals(other: Any?): Boolean {
        return (if (this === other) true else
            if (other == null || javaClass != other.javaClass) false else
                model.idV2 == (other as LicenseItemHolder).model.idV2)
    }

    override fun hashCode(): Int {
        return model.idV2
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        // Nothing is bound when the holder is null. The banner is shown only when isAlreadyCart
        // was passed as true.
        holder?.binding?.also {
            it.licenseItemBannerTextView.isVisible = isAlreadyCart
            it.licenseItemTitleTextView.text = license.name
            it.licenseItemSubtitleTextView.apply {
                text = license.fileTypes.joinToString(" + ", transform = licenseFileTypeLabel())
            }

            it.licenseItemPriceTextView.apply {
                // Offer-only licenses get the make-offer label plus resetPrice. All others go
                // through setPrice with the license price and the shared rxDisposer.
                if (license.makeAnOffer) {
                    text = R.string.lb_make_offer.idToString(context)
                    resetPrice()
                } else {
                    setPrice(license.price, rxDisposer)
                }
            }
        }
    }

    /**
     * Zero marks these rows as the top level of the expandable tree.
     */
    override fun getExpansionLevel(): Int = 0

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false) {

        val binding = RecyclerviewLicenseItemSelectBinding.bind(view)

        init {
            binding.licenseItemContainer.setOnClickListener(this)
        }

        /**
         * Returning true lets a click on the container reach the adapter's item click handling as
         * well as toggling expansion.
         */
        override fun shouldNotifyParentOnClick(): Boolean = true

    }

    companion object {
        private const val TAG = "LICENSE_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_license_item_select
    }
}
