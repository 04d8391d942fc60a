/*
 * Reads from shared preferences whether the service fee and taxes sheet was already shown.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.GalvoToSharedPreferences

object ServiceFeeSheetShownReader : () -> Boolean {
    override fun invoke(): Boolean {
        return GalvoToSharedPreferences.restoreIsServiceFeeTaxesSheetShowed()
    }
}
