/*
 * A global layout listener on the window's decor view measures how far the keyboard pushes the
 * visible frame up and sets that height as contentView's bottom padding, or restores the padding
 * contentView had at construction. The listener is registered at construction, re-registered each
 * time contentView is attached and removed when it is detached.
 */
package com.galvoto.global.helpers

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps contentView above the keyboard: while the keyboard is open its height is the bottom
 * padding of contentView.
 */
class KeyboardUtil(activity: Activity, private val contentView: View) {
    private val decorView: View = activity.window.decorView
    /**
     * Read once at construction; it is the value restored whenever no keyboard is detected.
     */
    private val initialBottomPadding = contentView.paddingBottom

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        // The part of the root view below the visible frame; for example, a root height of 2400
        // and a visible bottom of 1500 give 900.
        val keyboardHeight = decorView.rootView.height - visible.bottom
        // A gap no larger than the stable bottom inset counts as no keyboard. With an inset of
        // 126, a gap of 126 keeps the initial padding, while a gap of 900 becomes the padding.
        val bottom = if (keyboardHeight > bottomInset()) keyboardHeight else initialBottomPadding
        // Padding is set only when it differs, which avoids a needless layout pass each time this
        // listener fires.
        if (contentView.paddingBottom != bottom) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottom)
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing first keeps a repeated attach from registering the listener twice.
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    /**
     * Below API 23, or before insets are dispatched (rootWindowInsets null), the inset is 0, so
     * any positive gap counts as a keyboard.
     */
    private fun bottomInset(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) decorView.rootWindowInsets?.stableInsetBottom ?: 0 else 0
}
