/*
 * Reads from shared preferences whether the cart Pro Kit banner was already closed.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.GalvoToSharedPreferences

object CartBannerProKitClosedReader : () -> Boolean {
    override fun invoke(): Boolean {
        return GalvoToSharedPreferences.restoreIsCartBannerProKitAlreadyClosed()
    }
}
