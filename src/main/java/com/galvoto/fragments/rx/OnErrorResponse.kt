/*
 * Serves as an RxJava Consumer for list request errors. accept hides the loader and stops
 * pull-to-refresh. For GalvoToException and ApolloException it sets an error placeholder, or the
 * given custom one, reports the error and shows the message. Any other error hides the message and
 * is reported. Every path then closes the pending load-more and calls onError.
 */
package com.galvoto.fragments.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.apollographql.apollo3.exception.ApolloException
import com.galvoto.floatingmessages.showError
import com.galvoto.fragments.R
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.logD
import com.galvoto.models.Placeholder
import com.galvoto.views.components.basic.GalvoToProgressCircular
import io.reactivex.rxjava3.functions.Consumer

/**
 * With a null errorMessageCallbacks, GalvoToException and ApolloException errors reach no
 * showError call. Other errors still call showError, with a null activity and view.
 */
class OnErrorResponse<T : Throwable>(
    private var pullToRefresh: SwipeRefreshLayout?,
    private var loaderProgressCircular: GalvoToProgressCircular?,
    private var errorMessageCallbacks: ErrorMessageCallbacks?,
    private var customPlaceholder: Placeholder? = null,
    private var onError: ((T) -> Unit)? = null
) : Consumer<T> {

    companion object {
        const val TAG = "ON_ERROR_RESPONSE"
    }

    override fun accept(error: T) {
        TAG.logD("OnErrorResponse::accept:${error.message}")

        loaderProgressCircular?.hide()

        pullToRefresh.stopRefreshing()

        if (error is GalvoToException) {
            errorMessageCallbacks?.apply {
                // A code in 500..599, for example 502, gets the generic server text. Others, for
                // example 401, use the error's own text.
                val errorMessageRes = if (error.code in 500..599) R.string.txt_server_error_message else error.stringRes ?: error.message
                // When customPlaceholder is set it is used as is, and the computed text does not
                // appear in it.
                this.placeholder = customPlaceholder ?: Placeholder(
                    drawableRes = R.drawable.ic_placeholder_error_64,
                    title = R.string.lb_something_went_wrong,
                    subtitle = errorMessageRes,
                    actionTitle = R.string.lb_retry,
                    action = resetCallback
                )
                // The error is reported before the placeholder message is made visible.
                error.showError(mainActivity, viewFragment?.view)
                showMessage()
            }
        } else if (error is ApolloException) {
            errorMessageCallbacks?.apply {
                // Apollo errors use their raw message as the subtitle, with no mapping by server
                // code.
                this.placeholder = customPlaceholder ?: Placeholder(
                    drawableRes = R.drawable.ic_placeholder_error_64,
                    title = R.string.lb_something_went_wrong,
                    subtitle = error.message,
                    actionTitle = R.string.lb_retry,
                    action = resetCallback
                )
                error.showError(mainActivity, viewFragment?.view)
                showMessage()
            }
        } else {
            // Any other throwable hides the placeholder and is reported only through showError.
            errorMessageCallbacks?.hideMessage()
            error.showError(
                activity = errorMessageCallbacks?.mainActivity,
                view = errorMessageCallbacks?.viewFragment?.view
            )
        }

        // Runs for every error type, ending any pending load-more before onError receives the
        // error.
        errorMessageCallbacks?.listAdapter?.onLoadMoreComplete(null)

        onError?.invoke(error)

    }
}
