/*
 * Shows the cart summary row by handing the cart details, summary state and currency options to
 * the SummaryItemView in its layout on every bind. Its equals returns true only for the very same
 * instance, while hashCode is the layout id. So all summary items share one hash, yet distinct
 * instances never compare equal.
 */
package com.galvoto.cart.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartSummaryBinding
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.views.SummaryItemView
import com.galvoto.models.payments.SupportedCurrency
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CartSummaryHolder(
    private val activity: Activity?,
    private val cartDetails: CartDetails,
    private val summaryState: SummaryItemView.SummaryState = SummaryItemView.SummaryState.CART,
    private val currency: SupportedCurrency? = null,
    private val currencies: List<SupportedCurrency> = listOf()
) : AbstractFlexibleItem<CartSummaryHolder.ViewHolder>() {

    companion object {
        private const val TAG = "CARD_SUMMARY_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_cart_summary
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.apply {
            // All five values go through unchanged, including a possibly null activity, so the
            // summary view decides how to handle each one.
            cartSummaryItemView.setViewSummary(activity, cartDetails, summaryState, currency, currencies)
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * A different instance of the same class still falls to the final branch and returns false, so
     * the class check does not change the result.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> false
        }
    }

    /**
     * A constant hash stays consistent with equals, because equal items are always the same
     * instance.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCartSummaryBinding.bind(view)
    }

}
