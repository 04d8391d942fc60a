/*
 * Shared end-of-request handling for list screens. On failure it clears the loaders, either hides
 * the message or shows an error placeholder, reports the error and closes the pending load-more.
 * On success it filters the incoming items against dataIds, shows the empty placeholder or hides
 * the message, and passes the result to the adapter.
 */
package com.galvoto.fragments.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.floatingmessages.showError
import com.galvoto.fragments.R
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.filterNewElements
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Placeholder
import com.galvoto.views.components.basic.GalvoToProgressCircular
import eu.davidea.flexibleadapter.items.IFlexible

// region error

fun Throwable.handleFlowObsError(
    pullToRefresh: SwipeRefreshLayout?,
    loaderProgressCircular: GalvoToProgressCircular?,
    errorMessageCallbacks: ErrorMessageCallbacks?,
    onError: ((Throwable) -> Unit)? = null
) {
    loaderProgressCircular?.hide()

    pullToRefresh.stopRefreshing()

    // Once data has been shown, the message is hidden so the list stays visible; only a load with
    // no data yet fills the placeholder.
    if (errorMessageCallbacks?.hasLoadedData == true) {
        errorMessageCallbacks.hideMessage()
    } else if (this is GalvoToException) {
        // Example: code 503 sets the generic server text, while code 404 uses the exception's
        // stringRes, or its message when that is null. Other throwables show the placeholder
        // unchanged.
        errorMessageCallbacks?.let { callbacks ->
            callbacks.placeholder.subtitle =
                if (code in 500..599) R.string.txt_server_error_message else stringRes ?: message
            callbacks.showMessage()
        }

    } else {
        errorMessageCallbacks?.showMessage()
    }

    // The error is reported in every branch, even when the list is kept.
    showError(
        activity = errorMessageCallbacks?.mainActivity,
        view = errorMessageCallbacks?.viewFragment?.view
    )

    // Ends any pending load-more before handing the error to the optional onError.
    errorMessageCallbacks?.listAdapter?.onLoadMoreComplete(null)

    onError?.invoke(this)
}

// endregion error

// region success

fun <T : Identifiable> List<T>.handleFlowObsSuccess(
    pullToRefresh: SwipeRefreshLayout?,
    dataIds: MutableSet<Int> = mutableSetOf(),
    errorMessageCallbacks: ErrorMessageCallbacks? = null,
    onSuccess: (List<T>) -> List<IFlexible<*>>,
) {
    pullToRefresh.stopRefreshing()

    // The default empty dataIds is a new set on each call, so nothing carries over between calls
    // unless the caller passes its own set.
    val filteredList = filterNewElements(dataIds = dataIds)

    // All placeholder and adapter work happens only when errorMessageCallbacks is given. Without
    // it, only the refresh indicator stops.
    errorMessageCallbacks?.also { callbacks ->
        if (filteredList.isEmpty() && !callbacks.hasLoadedData) {
            // Copies the empty placeholder in. If isEmptyPlaceholder still reports it as empty, a
            // generic error with a retry bound to resetCallback replaces it.
            callbacks.placeholder.update(callbacks.emptyPlaceholder)
            if (callbacks.placeholder.isEmptyPlaceholder()) {
                callbacks.placeholder = Placeholder(
                    drawableRes = R.drawable.ic_placeholder_error_64,
                    title = R.string.lb_something_went_wrong,
                    actionTitle = R.string.lb_retry,
                    action = callbacks.resetCallback
                )
            }
            callbacks.showMessage()
        } else {
            callbacks.hideMessage()
        }

        // The filtered list and onSuccess go to handleObsSuccess with the callbacks' adapter, even
        // when the list is empty.
        filteredList.handleObsSuccess(
            adapter = callbacks.listAdapter,
            handleHolders = onSuccess
        )
    }
}

// endregion success
