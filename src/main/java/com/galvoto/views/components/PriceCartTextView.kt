/*
 * Shows either a formatted price or, when there is no price, an in-cart or make-offer label.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R

class PriceCartTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PriceCurrencyTextView(context, attrs) {
    fun setPriceCart(
        price: Double?,
        isOffer: Boolean,
        rxDisposer: RxDisposer,
        isInCart: Boolean? = false
    ) {
        // The view is visible when there is a price or the item takes offers; a null price with no
        // offer hides it.
        this.changeVisibility(price != null || isOffer)
        price?.let {
            this.setPrice(it, rxDisposer, isInCart)
        } ?: run {
            // A null isInCart counts as false here and shows the make-offer label; the stored
            // price is also cleared.
            text = idToString(if (isInCart == true) R.string.lb_in_cart else R.string.lb_make_offer, context)
            this.resetPrice()
        }
    }
}
