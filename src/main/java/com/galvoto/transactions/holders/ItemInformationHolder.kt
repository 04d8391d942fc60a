/*
 * Shows one purchased item as a list row for a FlexibleAdapter. The constructor holds the product
 * type, the prices and an optional description. createViewHolder wraps the inflated layout in a
 * ViewHolder that keeps its view binding, and bindViewHolder writes labelled values into that
 * binding's info views. The unit price and discount rows appear only when there is a positive
 * discount, and the description row appears only when a description is given. Equality and hash
 * use only the product type and total price, so the adapter treats two items that match on both as
 * the same row.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewItemInformationBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ItemInformationHolder(
    private val productType: String,
    private val totalPrice: Double,
    private val unitPrice: Double,
    private val discountPrice: Double,
    private val description : String? = null
): AbstractFlexibleItem<ItemInformationHolder.ViewHolder>() {

    companion object {
        private const val TAG = "ITEM_INFO_HOLDER"
        /**
         * Layout resource returned by getLayoutRes, which the adapter uses to inflate this row.
         */
        val LAYOUT_ID = R.layout.recyclerview_item_information
    }

    class ViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
    ): FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per inflated view, so every later bind reuses the same child view references.
         */
        val binding = RecyclerviewItemInformationBinding.bind(view)
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {

        return ViewHolder(view, adapter)

    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {

        holder?.let {

            val view = it.binding.root
            val context = view.context

            // Inside each also block, it names the info view, while the outer it is the holder.
            val productTypeInfoView = it.binding.productTypeInfoView.also {
                it.bindText(
                    R.string.lb_product_type.idToString(context),
                    productType
                )
            }

            val totalPriceInfoView = it.binding.totalPriceInfoView.also {
                it.bindText(
                    R.string.lb_total.idToString(context),
                    totalPrice.toMoneyFormat()
                )
            }

            // Both branches set visibility because a recycled row may keep the state of an earlier
            // item. For example, a row hidden for a null description would stay hidden for an item
            // that has text.
            description?.let { desc ->
                it.binding.descriptionInfoView.apply {
                    visibility = View.VISIBLE
                    bindText(
                        R.string.lb_description.idToString(context),
                        desc
                    )
                }
            } ?: run {
                it.binding.descriptionInfoView.apply {
                    visibility = View.GONE
                }
            }

            // A discount of 0 or less hides both rows. A discountPrice of 2.5 shows both rows,
            // with the discount prefixed by a minus.
            if (discountPrice > 0){

                it.binding.unitPriceInfoView.also {
                    it.visibility = View.VISIBLE
                    it.bindText(
                        R.string.lb_unit_price.idToString(context),
                        unitPrice.toMoneyFormat()
                    )
                }

                it.binding.discountPriceInfoView.also {
                    it.visibility = View.VISIBLE
                    // The discount is shown in money format with a minus prefix, like the other
                    // money values.
                    it.bindText(
                        R.string.lb_discount.idToString(context),
                        "-${discountPrice.toMoneyFormat()}"
                    )
                }

            } else {

                // Hiding these rows explicitly clears any visibility left over from a discounted
                // item that used this recycled view earlier.
                it.binding.unitPriceInfoView.also { it.visibility = View.GONE }
                it.binding.discountPriceInfoView.also { it.visibility = View.GONE }

            }

        }

    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals compares, so equal items always produce equal hash
        // codes.
        return productType.hashCode() + totalPrice.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (javaClass != other?.javaClass) false
            else if (other !is ItemInformationHolder) false
            else (
                    productType == other.productType &&
                    totalPrice == other.totalPrice
                    )
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

}
