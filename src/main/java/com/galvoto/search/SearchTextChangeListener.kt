/*
 * On each text change, hides the clear button while the text is empty, shows it otherwise, and
 * passes the word on to the fragment.
 */
package com.galvoto.search

import android.view.View
import android.widget.ImageButton

internal class SearchTextChangeListener(
    private val clearButton: ImageButton,
    private val fragment: SearchFragment
) : (String) -> Unit {
    override fun invoke(word: String) {
        clearButton.visibility = if (word.isEmpty()) View.INVISIBLE else View.VISIBLE
        fragment.onTextChanged(word)
    }
}
