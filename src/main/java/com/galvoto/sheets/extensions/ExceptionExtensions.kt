/*
 * Reports a failed request to the user, then ends the adapter's load-more, adding a placeholder
 * when the list has nothing else to show. Both functions share that adapter logic. handleError
 * also logs, skips the toast for a GalvoToException with code 404 and updates the adapter on the
 * activity's UI thread. handleObsError works on the calling thread and does nothing at all without
 * an adapter.
 */
package com.galvoto.sheets.extensions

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

import java.net.HttpURLConnection

@Deprecated("This should only be used in Old APIs V2, use handleObsError from Global")
fun Throwable.handleError(
  context: Context?,
  activity: Activity?,
  fragment: Fragment?,
  adapter: FlexibleAdapter<IFlexible<*>>?,
  layoutsIDs: Array<Int>,
  messagePlaceHolder: MessagePlaceHolder? = null
) {
  Log.e("Exception", this.message ?: "error: handleError")
  // A GalvoToException with code 404 shows no toast. Any other throwable shows one, including
  // ones that are not GalvoToException.
  if ((this as? GalvoToException)?.code != HttpURLConnection.HTTP_NOT_FOUND) {
    ToastMessageManager.instance.showMessage(
      context,
      fragment?.view,
      ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(this.getLocalizedMessage(context))
    )
  }
  // With a null activity, the adapter's load-more is never completed by this function.
  activity?.runOnUiThread {
    adapter?.apply {
      // The placeholder is passed only when no item of the given layouts and no earlier
      // placeholder is present; otherwise load-more ends with no new items.
      if (getItemCountOfTypes(*layoutsIDs) <= 0 && getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) <= 0) {
        if (messagePlaceHolder != null)
          this.onLoadMoreComplete(listOf(messagePlaceHolder))
        else
          this.onLoadMoreComplete(null)
      } else {
        this.onLoadMoreComplete(null)
      }
    }
  }
}

@Deprecated("Replace by OnErrorResponse in Fragments Module")
fun Throwable.handleObsError(
  context: Context?,
  fragment: Fragment? = null,
  adapter: FlexibleAdapter<IFlexible<*>>?,
  layoutsIDs: Array<Int>,
  messagePlaceHolder: MessagePlaceHolder? = null
) {
  // A null adapter also suppresses the toast, since this returns before it.
  if (adapter == null) return
  // Unlike handleError, this toast is shown for every error, including 404.
  ToastMessageManager.instance.showMessage(
    context,
    fragment?.view,
    ToastMessageBuilderHelper.getErrorMessageBuilder()
      .setTitle(this.getLocalizedMessage(context))
  )
  adapter.apply {
    if (getItemCountOfTypes(*layoutsIDs) <= 0 && getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) <= 0) {
      if (messagePlaceHolder != null)
        this.onLoadMoreComplete(listOf(messagePlaceHolder))
      else
        this.onLoadMoreComplete(null)
    } else {
      this.onLoadMoreComplete(null)
    }
  }
}
