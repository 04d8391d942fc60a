/*
 * Extends the price form with an offer-only toggle. The toggle starts on only when offerOnly is
 * exactly true, so both null and false start it off.
 */
package com.galvoto.licenses.create.models.price

import android.content.Context

import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R

class ContractExclusivePriceForm(
    price: Double? = null,
    minOfferPrice: Double? = null,
    var offerOnly: Boolean? = false
): ContractPriceForm(price, minOfferPrice) {
    val offerOnlyDataToggleForm = DataToggleForm(
        R.string.lb_offer_only,
        R.string.lb_offer_only,
        offerOnly == true
    )

    /**
     * When the toggle is on, the label shows the offer-only text and ignores any prices entered.
     */
    override fun getLabel(context: Context): String {
        return when {
            offerOnlyDataToggleForm.isOn ->
                R.string.lb_offer_only.idToString(context)
            else ->
                super.getLabel(context)
        }
    }
}
