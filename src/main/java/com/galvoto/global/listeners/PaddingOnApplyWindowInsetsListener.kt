package com.galvoto.global.listeners

import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Listener used to add padding to the view for system windows.
 *
 * [isEnable] - enable a listener
 * [systemWindowInsetTop] - value that is applied as top padding
 * [systemWindowInsetBottom] - value that is applied as bottom padding
 *
 */
class PaddingOnApplyWindowInsetsListener(var isEnable: Boolean = true,
                                         var systemWindowInsetTop: Int = 0,
                                         var systemWindowInsetBottom: Int = 0) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val insets: Pair<Int, Int>
        // API 30 and later read system bar insets through the typed API; older releases use the
        // systemWindowInset getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsets.getInsets(WindowInsets.Type.systemBars()).let {
                insets = Pair(it.top, it.bottom)
            }
        } else {
            insets = Pair(windowInsets.systemWindowInsetTop, windowInsets.systemWindowInsetBottom)
        }
        // The insets are recorded even while disabled, so the fields always hold the latest
        // values.
        systemWindowInsetTop = insets.first
        systemWindowInsetBottom = insets.second

        // Left and right padding are kept. When disabled, top and bottom become 0 rather than
        // their earlier values.
        with(view) {
            setPadding(
                paddingLeft,
                if (isEnable) systemWindowInsetTop else 0,
                paddingRight,
                if (isEnable) systemWindowInsetBottom else 0
            )
        }
        // The insets are returned unconsumed so other views still receive them.
        return windowInsets
    }
}
