package com.galvoto.global.listeners

import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Listener used to add bottom padding to the view for system windows and, when it is open, the
 * keyboard.
 *
 * [isEnable] - enable a listener
 * [systemWindowInsetBottom] - value that is applied as bottom padding
 * [callbacks] - told whether the keyboard is open each time the insets change
 *
 */
class BottomPaddingOnApplyWindowInsetsListener(var isEnable: Boolean = true,
                                               var systemWindowInsetBottom: Int = 0,
                                               private val callbacks: ((isKeyboardOpen: Boolean) -> Unit)? = null) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val isKeyboardOpen: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isKeyboardOpen = windowInsets.isVisible(WindowInsets.Type.ime())
            systemWindowInsetBottom = windowInsets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).bottom
        } else {
            systemWindowInsetBottom = windowInsets.systemWindowInsetBottom
            isKeyboardOpen = windowInsets.systemWindowInsetBottom > windowInsets.stableInsetBottom
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            if (isEnable) systemWindowInsetBottom else 0
        )
        callbacks?.invoke(isKeyboardOpen)
        return windowInsets
    }
}
