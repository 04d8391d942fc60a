/*
 * Wraps MarketplaceMessagesManager.showCartInfo as a function value; the activity is passed
 * through unchanged and may be null.
 */
package com.galvoto.mobile

import android.app.Activity
import com.galvoto.cart.models.CartItem
import com.galvoto.mobile.global.managers.MarketplaceMessagesManager

internal object CartInfoAction : (Activity?, CartItem) -> Unit {
    override fun invoke(activity: Activity?, item: CartItem) {
        MarketplaceMessagesManager.showCartInfo(activity, item)
    }
}
