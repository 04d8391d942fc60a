package com.galvoto.views.listeners

import android.view.View
import android.widget.EditText

/**
 * The clear button of a search field: empties the field.
 */
class ClearSearchTextOnClickListener(private val editText: EditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        editText.text?.clear()
    }
}
