/*
 * Combines the action bar, navigation and loading callbacks with calls that manage a host's
 * fragment stack, bottom sheets and bottom bars.
 */
package com.galvoto.global.interfaces

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface MainActivityCallbacks : ActionBarCallbacks, NavigationCallbacks, LoadingCallbacks {

    /* Fragment transition */
    fun refreshBackButton()

    /* Fragment Management */
    fun popFragmentNoAnimation()
    fun addFragmentOnTop(fragment: Fragment, showToolbarOnRemove: Boolean)
    fun removeFragmentFromTop(fragment: Fragment)
    fun popFragments(count: Int)
    /**
     * This and the other members with bodies do nothing by default, so an implementer may skip
     * them; isCurrentFragment then answers false.
     */
    fun forceManualReset() {}
    fun getCurrentDialog(): DialogFragment?
    fun popFiltersIfNecessary()
    fun setAppBarDrawable(drawableRes: Int) {}
    fun isCurrentFragment(fragment: Fragment): Boolean { return false }
    /* Bottom Sheets */
    fun showBottomSheet(sheetFragment: BottomSheetDialogFragment)
    fun dismissBottomSheet()
    fun update(height: Int) {}

    /* Bottom Bars */
    fun hideBottomBars(isAnimated: Boolean)
    fun showBottomBars(isAnimated: Boolean)
    fun switchTab(tabSelected: Int)
}
