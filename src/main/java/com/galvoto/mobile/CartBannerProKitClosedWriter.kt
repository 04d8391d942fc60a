/*
 * Sets the stored flag in shared preferences marking the cart Pro Kit banner as closed.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.GalvoToSharedPreferences

object CartBannerProKitClosedWriter : () -> Unit {
    override fun invoke() {
        GalvoToSharedPreferences.storeIsCartBannerProKitAlreadyClosed()
    }
}
