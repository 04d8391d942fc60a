/*
 * Reports a failed load on a FlexibleAdapter list. It logs the exception and shows an error toast
 * unless the cause is a 404 GalvoToException. It then closes the pending load-more on the UI
 * thread, adding the given placeholder only when the list holds neither content rows nor a
 * placeholder row.
 */
package com.galvoto.fragments.extensions

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

fun Exception.handleError(
    context: Context?,
    activity: Activity?,
    fragment: Fragment?,
    adapter: FlexibleAdapter<IFlexible<*>>?,
    layoutsIDs: Array<Int>,
    messagePlaceHolder: MessagePlaceHolder?
) {

    Log.e("Exception", this.message ?: "error: handleError")

    // With no adapter the function stops after logging, so no toast appears either.
    adapter ?: return

    // The cause, not the exception itself, decides whether the toast is shown.
    val e = cause
    // No toast for a 404 cause
    if (!(e is GalvoToException && e.code == 404)) {
        ToastMessageManager.instance.showMessage(
            context,
            fragment?.view,
            ToastMessageBuilderHelper.errorMessageBuilder
                .setTitle(getLocalizedMessage(context))
        )
    }

    // Nothing here runs when activity is null.
    activity?.runOnUiThread {
        // Example: with no rows of the layoutsIDs types and no MessagePlaceHolder row, the
        // placeholder goes to onLoadMoreComplete. If either count is above zero, null is passed
        // instead.
        if (adapter.getItemCountOfTypes(*layoutsIDs) <= 0 &&
            adapter.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) <= 0) {
            val placeholders = listOf<IFlexible<*>?>(messagePlaceHolder)
            adapter.onLoadMoreComplete(placeholders)
        } else {
            adapter.onLoadMoreComplete(null)
        }
    }
}
