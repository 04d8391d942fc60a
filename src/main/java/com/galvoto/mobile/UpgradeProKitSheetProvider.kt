/*
 * Supplies the Pro Kit upgrade sheet from UpgradeProKitSheetFragment.newInstance, typed only as a
 * BottomSheetDialogFragment for callers.
 */
package com.galvoto.mobile

import com.galvoto.mobile.sound_kits.sheets.UpgradeProKitSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

object UpgradeProKitSheetProvider : () -> BottomSheetDialogFragment {
    override fun invoke(): BottomSheetDialogFragment {
        return UpgradeProKitSheetFragment.newInstance()
    }
}
