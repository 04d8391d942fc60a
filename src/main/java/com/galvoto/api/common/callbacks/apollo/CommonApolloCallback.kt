/*
 * Base Apollo callback that routes every response or failure to exactly one of resolve or reject.
 * onResponse logs the data, errors and operation details. It then rejects when the error list is
 * non-empty, rejects when data is null, and resolves otherwise; onFailure always rejects. The base
 * reject reports the exception to analytics and handles a 401 by forcing logout. Subclasses keep
 * that behaviour only if their override calls super.
 */
package com.galvoto.api.common.callbacks.apollo

import android.util.Log
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.galvoto.api.APIWrapper
import com.galvoto.api.R
import com.galvoto.global.exceptions.NetworkApolloException

abstract class CommonApolloCallback<U : Operation.Data> : ApolloCall.Callback<U>() {
    override fun onResponse(response: Response<U>) {
        val data: U? = response.data()
        val errors: List<Error>? = response.errors()
        val operation = response.operation()

        Log.d(
            tagName,
            "onResponse::executed::"
                    + "Data Size ${data?.toString()}, "
                    + "Errors: ${errors?.joinToString(", ")}"
        )
        Log.d(tagName, "Operation Name: ${operation.name()}")
        Log.d(tagName, "Operation ID: ${operation.operationId()}")
        Log.d(tagName, "Operation Query: ${operation.queryDocument()}")
        Log.d(tagName, "Operation Variables: ${operation.variables().toString()}")

        // The order matters: errors are checked before data, so a response carrying both data and
        // errors is rejected. With errors null or empty and data non-null, the response resolves.
        when {
            !errors.isNullOrEmpty() -> reject(getNetworkException(errors, "CommonApolloCallback::onResponse", data))
            data == null -> {
                val txtDefaultError = R.string.txt_default_error
                reject(NetworkApolloException(
                    -2002,
                    txtDefaultError,
                    location = "CommonApolloCallback::onResponse",
                    message = "data is null."
                ))
            }

            else -> resolve(data)
        }
    }

    override fun onFailure(e: ApolloException) {
        Log.d(tagName, "onFailure::executed::${e.message}")

        reject(getNetworkException(e, "CommonApolloCallback::onFailure"))
    }

    open fun reject(exception: NetworkApolloException) {
        // This call is skipped when no analytics callbacks are registered.
        APIWrapper.analyticsCallbacks?.logNonFatalException(exception)

        // The forced-logout signal is pushed only when logout returns true. For example, a 401 for
        // which logout returns false emits nothing.
        if (401 == exception.code) {
            if (APIWrapper.logout("401")) {
                APIWrapper.api.onForceLogoutError.onNext(true)
            }
        }
    }

    abstract val tagName: String

    abstract fun resolve(data: U)
}
