package com.galvoto.global.listeners

import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Listener used to add top padding to the view for system windows.
 *
 * [isEnable] - enable a listener
 * [systemWindowInsetTop] - value that is applied as top padding
 *
 */
class TopPaddingOnApplyWindowInsetsListener(var isEnable: Boolean = true,
                                            var systemWindowInsetTop: Int = 0) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        systemWindowInsetTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsets.getInsets(WindowInsets.Type.systemBars()).top
        } else {
            windowInsets.systemWindowInsetTop
        }
        // Only top padding changes. A disabled listener sets it to 0, while the inset is still
        // recorded above.
        view.setPadding(
            view.paddingLeft,
            if (isEnable) systemWindowInsetTop else 0,
            view.paddingRight,
            view.paddingBottom
        )
        return windowInsets
    }

    /**
     * Returns 0 when disabled, matching the padding applied above.
     */
    fun getSystemWindowInsetTopIfEnable(): Int = if (isEnable) systemWindowInsetTop else 0
}
