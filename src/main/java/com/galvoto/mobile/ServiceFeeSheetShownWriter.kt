/*
 * Marks in shared preferences that the service fee and taxes sheet was shown.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.GalvoToSharedPreferences

object ServiceFeeSheetShownWriter : () -> Unit {
    override fun invoke() {
        GalvoToSharedPreferences.storeIsServiceFeeTaxesSheetShowed()
    }
}
