/*
 * Saves the don't-show-again flag for the subscribe sheet when shown is true; a false value leaves
 * the preferences untouched.
 */
package com.galvoto.mobile.profile

import com.galvoto.mobile.global.GalvoToSharedPreferences

internal object StoreSubscribeSheetShownAction : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (shown) {
            GalvoToSharedPreferences.storeIsToNotShowAgainSubscribeSheet(true)
        }
    }
}
