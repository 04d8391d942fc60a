/*
 * Lets a screen set the floating button's icon and action, and show or hide it.
 */
package com.galvoto.fragments.interfaces

import androidx.annotation.DrawableRes
import com.galvoto.fragments.enums.FloatingAction

interface FloatingActionCallbacks {
    fun setButtonMainAction(
        @DrawableRes drawableRes: Int,
        floatingAction: FloatingAction
    )

    fun showButton()

    fun hideButton()
}
