package com.galvoto.messages.listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Set on the message list: a touch on it takes the focus away from the message field (which then
 * hides the keyboard). The touch itself goes on to the list.
 */
class ClearEditTextOnTouchListener(private val editText: EditText?) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) editText?.clearFocus()
        return false
    }
}
