package com.galvoto.views.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A tap on a search field focuses it and opens the keyboard.
 */
class RequestFocusOnClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v ?: return
        v.isFocusableInTouchMode = true
        v.requestFocus()
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(v, 0)
    }
}
