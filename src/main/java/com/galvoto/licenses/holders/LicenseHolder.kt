/*
 * Shows one license as an expandable header row in a FlexibleAdapter list. The row displays the
 * license name, its file-type titles joined with " + ", a price or status label, and a toggle for
 * usage terms. Its sub-items are FeatureHolder rows built from the license features, each linked
 * back to this header. The adapter reads and writes expansion through isExpanded and setExpanded,
 * and bindViewHolder chooses the toggle text and drawable from that state. Equality and hashing
 * use the license's idV2, so holders for the same license count as the same item.
 */
package com.galvoto.licenses.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDrawable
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

class LicenseHolder(
    private val license: SimpleLicense,
    private val isAlreadyCart: Boolean)
    : AbstractHeaderItem<LicenseHolder.HeaderViewHolder>(),
    IExpandable<LicenseHolder.HeaderViewHolder, FeatureHolder>,
    IHeader<LicenseHolder.HeaderViewHolder>,
    IHolder<SimpleLicense> {

    override fun getLayoutRes(): Int = LAYOUT_ID
    override fun getModel(): SimpleLicense = license
    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (javaClass != other?.javaClass)
            false
        else if (other is LicenseHolder)
            this.model.idV2 == other.model.idV2
        else
            false
    }
    override fun hashCode(): Int = this.model.idV2.hashCode()

    /**
     * Expansion state is reported to the adapter by isExpanded and changed only through
     * setExpanded.
     */
    private var expanded = false

    /**
     * The row starts collapsed and visible, and it cannot be dragged or selected.
     */
    init {
        setExpanded(false)
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Level 0 marks this header as a top-level expandable item.
     */
    override fun getExpansionLevel(): Int = 0


    /**
     * Each call builds new FeatureHolder instances. An empty feature list gives an empty, non-null
     * list.
     */
    override fun getSubItems(): MutableList<FeatureHolder>? = license.features
        .map { FeatureHolder(it, this) }.toMutableList()


    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder =
        HeaderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>?) {

        // When holder is null, context is null, and the holder?.apply block below binds nothing.
        val context = holder?.itemView?.context

        // Offer licenses show the offer label instead of a price. Otherwise the formatted price is
        // shortened when it is longer than 7 characters. For example, a 10-character string keeps
        // indices 0..6 and adds "...". A null price gives an empty string.
        val price: String? =
            if(license.makeAnOffer)
                R.string.lb_offer.idToString(context)
            else
                license.price?.toMoneyFormat()?.let {
                    when {
                        it.length <= 7 -> it
                        else -> String.format("%s...", it.substring(0..6))
                    }
                } ?: ""

        val toggleDrawable =
            if (isExpanded())
                R.drawable.ic_toggle_open_big
            else
                R.drawable.ic_toggle_closed_big



        holder?.apply {
            binding.apply {
                titleTextView.text = license.name
                formatTextView.text = license.fileTypes.map{ it.title() }.joinToString(" + ")
                toggleTextView.apply {
                    // The label reads "hide" while expanded and "show" while collapsed, paired
                    // with the open or closed drawable chosen above.
                    text = (if (isExpanded())
                        R.string.lb_hide_usage_terms else
                        R.string.lb_show_usage_terms).idToString(context)

                    setCompoundDrawablesWithIntrinsicBounds(toggleDrawable, 0, 0, 0)
                }
                priceTextView.apply {
                    // The selected state follows isAlreadyCart. In the cart, the label shows the
                    // in-cart text with a check icon instead of the price.
                    isSelected = isAlreadyCart
                    if (isAlreadyCart){
                        text = R.string.lb_in_cart.idToString(context)
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_12, 0, 0, 0)
                    } else {
                        text = price
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_price, 0, 0, 0)
                    }
                    // This runs after the cart branch. For offer licenses, the negotiation
                    // drawable replaces whichever start drawable was just set, even for items in
                    // the cart, while the text still follows the cart branch.
                    if(license.makeAnOffer){
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_cart_negotiation_big.idToDrawable(context), null, null, null)
                    }
                }
            }

        }
    }

    class HeaderViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, false) {

        /**
         * Returning true asks the adapter to rebind this header when it expands or collapses. That
         * rebind refreshes the toggle text and drawable chosen in bindViewHolder.
         */
        override fun shouldNotifyParentOnClick(): Boolean = true

        /**
         * Both the toggle label and the price label use this view holder as their click listener,
         * so a tap on either one goes through the holder's click handling.
         */
        val binding = RecyclerviewLicenseBinding.bind(view).apply {
            toggleTextView.setOnClickListener(this@HeaderViewHolder)
            priceTextView.setOnClickListener(this@HeaderViewHolder)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_license
        private const val TAG = "LICENSE_HOLDER"
    }
}
