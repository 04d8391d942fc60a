/*
 * A singleton Activity callback whose invoke does nothing with its argument.
 */
package com.galvoto.mobile.activities

import android.app.Activity

object OnCreateEmptyCallback : (Activity) -> Unit {
    override fun invoke(activity: Activity) {

    }
}
