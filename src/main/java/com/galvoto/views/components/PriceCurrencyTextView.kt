/*
 * A text view that stores a price and shows it money-formatted, or shows an in-cart label instead.
 * PriceCartTextView builds on setPrice and resetPrice.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToString
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToTextView

open class PriceCurrencyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToTextView(context, attrs) {
    private var itemPrice: Double? = null

    fun setPrice(price: Double?, rxDisposer: RxDisposer, isInCart: Boolean? = false) {
        itemPrice = price
        // An isInCart value of true takes precedence over the price; null or false shows the
        // formatted price, and this also applies when the price is null.
        text = if (isInCart == true) idToString(R.string.lb_in_cart, context) else price.toMoneyFormatCurrency()
        updateCurrency(isInCart, rxDisposer)
    }

    fun clearAll() {
        resetPrice()
    }

    /**
     * Clears only the stored price; the displayed text stays as it is.
     */
    fun resetPrice() {
        itemPrice = null
    }

    private fun updateCurrency(isInCart: Boolean? = false, rxDisposer: RxDisposer) {
        //do nothing for now
    }

    fun clearCurrencyObservable() {
    }

}
