package com.galvoto.api.common.callbacks

import com.galvoto.api.APIWrapper
import com.galvoto.global.exceptions.NetworkException
import okhttp3.Request

/**
 * What every REST callback does with a failure: builds the app's NetworkException from the
 * status and message, reports it, and on 401 ends the session.
 */
abstract class CommonResponseCallback {

    /**
     * A missing status becomes -2004 and a missing message the default error text.
     */
    open fun handleError(request: Request?, statusCode: Int?, message: String?): NetworkException =
        NetworkException(
            code = statusCode ?: -2004,
            message = message ?: APIWrapper.API.defaultErrorMessage,
            method = "CommonResponseCallback::handleError",
            request = request,
            errorMessage = message ?: "Error, something went wrong, please try again later."
        )

    /**
     * Subclasses call super first, then hand the exception to their caller. The force-logout
     * signal is emitted only when logout returns true.
     */
    open fun reject(exception: NetworkException) {
        APIWrapper.analyticsCallbacks?.logNonFatalException(exception)

        if (401 == exception.code) {
            if (APIWrapper.logout("401")) {
                APIWrapper.api.onForceLogoutError.onNext(true)
            }
        }
    }
}
