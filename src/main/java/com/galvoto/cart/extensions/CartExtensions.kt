package com.galvoto.cart.extensions

import android.content.Context
import com.galvoto.analytics.params.CartEventParams
import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartItem

/**
 * The item as analytics reports an add to or removal from the cart: its sale price, its seller as
 * the affiliation.
 */
fun CartItem.getCartEventLogParams(context: Context?): CartEventParams =
    CartEventParams(
        itemId = id,
        itemName = context?.let { contentCart.getCartTitle(it) } ?: contentCart.title,
        itemCategory = contentCart.analyticsType ?: type.name,
        price = salePrice.amount,
        affiliation = contentCart.memberId,
        currency = salePrice.currency
    )

/**
 * Every item of the cart and its net total, as analytics reports a checkout and a purchase.
 */
fun CartDetails.getPurchaseEventParams(context: Context?): PurchaseEventParams =
    PurchaseEventParams(
        items = groups.flatMap { it.items }.map { it.getCartEventLogParams(context) },
        value = net?.amount ?: 0.0,
        currency = net?.currency ?: "USD"
    )
