package com.galvoto.global.helpers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps contentView above the keyboard: while the keyboard is open its height is the bottom
 * padding of contentView.
 */
class KeyboardUtil(activity: Activity, private val contentView: View) {
    private val decorView: View = activity.window.decorView
    private val initialBottomPadding = contentView.paddingBottom

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val keyboardHeight = decorView.rootView.height - visible.bottom
        val bottom = if (keyboardHeight > 0) keyboardHeight else initialBottomPadding
        if (contentView.paddingBottom != bottom) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottom)
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
