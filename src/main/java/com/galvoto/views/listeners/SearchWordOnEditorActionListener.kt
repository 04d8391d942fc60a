/*
 * Turns the keyboard's search or done action into a call to onSearch with the field's text.
 */
package com.galvoto.views.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's search (or done) key submits the field's text.
 */
class SearchWordOnEditorActionListener(private val onSearch: (String) -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the default handling still runs. A null view submits an
        // empty string.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        onSearch(v?.text?.toString().orEmpty())
        return true
    }
}
