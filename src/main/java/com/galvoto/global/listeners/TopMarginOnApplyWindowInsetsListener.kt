package com.galvoto.global.listeners

import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.galvoto.global.extensions.asConstraintLayoutParams

/**
 * Listener used to add top margin on view for system windows.
 *
 * [isEnable] - enable a listener
 * [systemWindowInsetTop] - value used for top margin
 *
 */
class TopMarginOnApplyWindowInsetsListener(
    var isEnable: Boolean = true,
    var systemWindowInsetTop: Int = 0
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // Same API 30 split as the padding listener; only the top inset is kept.
        systemWindowInsetTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsets.getInsets(WindowInsets.Type.systemBars()).top
        } else {
            windowInsets.systemWindowInsetTop
        }
        // The recorded top inset is applied as the margin only while the listener is enabled.
        view.layoutParams = (view.layoutParams)?.asConstraintLayoutParams()?.apply {
            setMargins(
                leftMargin,
                getSystemWindowInsetTopIfEnable(),
                rightMargin,
                bottomMargin
            )
        }
        return windowInsets
    }

    /**
     * A disabled listener reports 0 here even though the inset is still recorded.
     */
    fun getSystemWindowInsetTopIfEnable(): Int = if (isEnable) systemWindowInsetTop else 0
}
