/*
 * Extension that shows a throwable's localized message as the title of an error message through
 * ToastMessageManager.
 */
package com.galvoto.floatingmessages

import android.app.Activity
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage

fun Throwable.showError(activity: Activity?, view: View?) {
    ToastMessageManager.instance.showMessage(activity?.applicationContext, view,
        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(getLocalizedMessage(activity?.applicationContext))
    )
}
