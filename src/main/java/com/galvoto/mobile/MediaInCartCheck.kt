/*
 * Exposes the global cart membership check for an item id as a function object.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.checkMediaIsInCart

object MediaInCartCheck : (String) -> Boolean {
    override fun invoke(itemId: String): Boolean {
        return checkMediaIsInCart(itemId)
    }
}
