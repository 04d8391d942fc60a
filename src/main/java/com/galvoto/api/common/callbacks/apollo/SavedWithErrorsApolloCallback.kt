/*
 * Handles an Apollo 2 call whose partial results are kept. onResponse passes data together with
 * any GraphQL errors to resolve, and rejects only when no data arrived. onFailure rejects calls
 * that got no GraphQL answer. reject reports every exception to analytics. For code 401 it calls
 * logout and emits the force-logout signal only when logout returns true.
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

/**
 * Like CommonApolloCallback, but a response that has data resolves with it and its GraphQL
 * errors; only a response without data rejects.
 */
abstract class SavedWithErrorsApolloCallback<U : Operation.Data> : ApolloCall.Callback<U>() {

    override fun onResponse(response: Response<U>) {
        val data: U? = response.data
        // Null errors become an empty list, so resolve always gets a list.
        val errors: List<Error> = response.errors.orEmpty()

        Log.d(tagName, "onResponse::executed::Data ${data?.toString()}, Errors: ${errors.joinToString(", ")}")

        when {
            // Data wins over errors: data with one error resolves as Pair(data, [that error]).
            data != null -> resolve(Pair(data, errors))
            // No data but errors present: the code comes from the first error that carries a
            // status, else -2003.
            errors.isNotEmpty() -> reject(getNetworkException(errors, "SavedWithErrorsApolloCallback::onResponse", null))
            else -> reject(
                NetworkApolloException(
                    -2002,
                    R.string.txt_default_error,
                    location = "SavedWithErrorsApolloCallback::onResponse",
                    message = "data is null."
                )
            )
        }
    }

    override fun onFailure(e: ApolloException) {
        Log.d(tagName, "onFailure::executed::${e.message}")
        reject(getNetworkException(e, "SavedWithErrorsApolloCallback::onFailure"))
    }

    /**
     * Overrides call super: reports to analytics and on a 401 logs out.
     */
    open fun reject(exception: NetworkApolloException) {
        APIWrapper.analyticsCallbacks?.logNonFatalException(exception)

        // Only a 401 ends the session. Other codes are only reported.
        if (401 == exception.code) {
            if (APIWrapper.logout("401")) {
                APIWrapper.api.onForceLogoutError.onNext(true)
            }
        }
    }

    abstract val tagName: String

    abstract fun resolve(data: Pair<U, List<Error>>)
}
