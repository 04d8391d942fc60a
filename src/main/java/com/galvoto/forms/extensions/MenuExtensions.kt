/*
 * Sets up the create item's action view of a menu as a labelled button whose tap first shows
 * loading and then runs the caller's action.
 */
package com.galvoto.forms.extensions

import android.view.Menu
import androidx.annotation.StringRes
import com.galvoto.forms.R
import com.galvoto.forms.views.TextAsyncButtonView

fun Menu.addTopActionLabelToolbar(
    @StringRes createLabelToolbar: Int,
    action: (actionView: TextAsyncButtonView) -> Boolean
): TextAsyncButtonView? {
    val item = findItem(R.id.actionCreate)
    // This is null when the item is missing or its view is another type, and nothing is then set.
    val actionView = item?.actionView as? TextAsyncButtonView
    actionView?.apply {
        setText(createLabelToolbar)
        setAction {
            showLoading()
            action.invoke(this)
        }
    }
    return actionView
}
