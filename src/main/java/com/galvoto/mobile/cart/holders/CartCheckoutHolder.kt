/*
 * Cart list item that shows the price summary and the checkout button for one CartDetails. The
 * adapter inflates LAYOUT_ID and creates ViewHolder, whose binding is made once per view.
 * bindViewHolder then pushes the prices and the button state into that binding, and the action
 * lambda supplied by the caller is handed to the button. Equality and hashing rest on the model's
 * hash code.
 */
package com.galvoto.mobile.cart.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartDetails
import com.galvoto.mobile.databinding.RecyclerviewCartCheckoutBinding
import com.galvoto.views.components.LoadingButtonView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartCheckoutHolder(
    private var activity: Activity?,
    private val cartDetails: CartDetails,
    val action: (LoadingButtonView) -> Unit
) : AbstractFlexibleItem<CartCheckoutHolder.ViewHolder>(), IHolder<CartDetails>{

    companion object {
        private const val TAG = "CART_CHECKOUT_HOLDER"
        const val LAYOUT_ID: Int = R.layout.recyclerview_cart_checkout
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder or binding skips the whole bind, so nothing is updated.
        holder?.binding?.run {

            root.context.run {

                // The total is added to the label only when totalGross and totalAmount differ.
                // With totalGross 10 and totalAmount 8, the label is the checkout text, a bullet
                // and the formatted 8. Equal totals give the checkout text alone.
                val buttonLabel =

                    if (cartDetails.totalGross != cartDetails.totalAmount)
                        "%s  •  %s".format(R.string.lb_checkout.idToString(this), cartDetails.totalAmount.toMoneyFormat())
                    else R.string.lb_checkout.idToString(this)

                pricingSummaryView.setPrices(
                    activity,
                    cartDetails.totalGross,
                    cartDetails.discountAmount,
                    cartDetails.totalAmount,
                    cartDetails.serviceFee
                )

                // The label, action and enabled state are set again on every bind, so a recycled
                // view shows this item's values rather than those of an earlier item.
                checkoutButtonView.setText(buttonLabel)
                checkoutButtonView.setAction(action)
                checkoutButtonView.setActionEnable(true)
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =

        ViewHolder(view, adapter)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): CartDetails = cartDetails

    override fun equals(other: Any?): Boolean =

        if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other !is CartCheckoutHolder) false
        else (this.model.hashCode() == other.model.hashCode())

    override fun hashCode(): Int = model.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :

        FlexibleViewHolder(view, adapter) { val binding = RecyclerviewCartCheckoutBinding.bind(view) }
}
