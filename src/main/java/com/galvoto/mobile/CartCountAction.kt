/*
 * Ignores the passed count and refreshes cart details from CartStore.
 */
package com.galvoto.mobile

import com.galvoto.cart.stores.CartStore

object CartCountAction : (Int) -> Unit {
    override fun invoke(count: Int) {
        CartStore.getCartDetails()
    }
}
