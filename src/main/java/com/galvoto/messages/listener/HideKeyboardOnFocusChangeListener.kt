package com.galvoto.messages.listener

import android.app.Activity
import android.view.View
import com.galvoto.global.extensions.hideKeyboard

/**
 * Hides the keyboard once the field loses the focus.
 */
class HideKeyboardOnFocusChangeListener(private val activity: Activity?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) activity?.hideKeyboard(v)
    }
}
