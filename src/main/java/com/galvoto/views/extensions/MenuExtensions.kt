/*
 * Sets up the sort item of a menu when its action view is a LabelButtonView: it sets the sort
 * label, a sort icon tinted with the interactive colour, and the click action to run.
 */
package com.galvoto.views.extensions

import android.content.Context
import android.view.Menu
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.R
import com.galvoto.views.components.LabelButtonView

internal fun Menu.addSortToolbar(context: Context?, action: () -> Unit) {
    val actionSort = findItem(R.id.actionSort)
    // The safe call and safe cast mean nothing happens when the item is absent or its action view
    // is of another type.
    val actionSortControl = actionSort?.actionView as? LabelButtonView
    actionSortControl?.apply {
        setText(R.string.lb_sort)
        // If the drawable resolves to null, the icon is set to null rather than tinted.
        setIcon(R.drawable.ic_sort_line_24.idToDrawable(context)?.tintColor(R.color.appInteractiveColor.idToColor(context)))
        setAction(action)
    }
}
