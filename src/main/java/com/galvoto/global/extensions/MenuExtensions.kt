/*
 * Sets up the sort menu item's label button with text, icon and click action, skipping silently
 * when the item or button is absent.
 */
package com.galvoto.global.extensions

import android.view.Menu

import com.galvoto.global.R
import com.galvoto.views.components.LabelButtonView

fun Menu.addSortToolbar(action: () -> Unit) {
    val view = findItem(R.id.actionSort)?.actionView as? LabelButtonView
    view?.apply {
        setText(R.string.lb_sort)
        setIcon(R.drawable.ic_sorting_16)
        setAction(action)
    }
}
