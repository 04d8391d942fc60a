/*
 * Moves the main outside container sideways in step with the drawer as it slides open or shut.
 */
package com.galvoto.mobile.activities

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.galvoto.mobile.databinding.ActivityMainBinding

class MainActivityDrawerListener(private val binding: ActivityMainBinding) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        // The offset runs from 0 to 1, so a 300 px drawer at 0.5 shifts the container to -150 px,
        // to the left.
        binding.mainActivityOutsideContainer.translationX = -(drawerView.width * slideOffset)
    }
}
