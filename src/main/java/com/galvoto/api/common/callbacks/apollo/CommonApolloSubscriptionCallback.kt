/*
 * Relays an Apollo 2 subscription to three hooks. Every event goes through onResponse, so resolve
 * or reject may run many times over one subscription. GraphQL errors and failed connections become
 * NetworkApolloException through getNetworkException. Both completion and termination end in
 * finish, which does nothing unless overridden. reject is abstract here, so any reporting or
 * logout is left to the subclass.
 */
package com.galvoto.api.common.callbacks.apollo

import android.util.Log
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.galvoto.api.R
import com.galvoto.global.exceptions.NetworkApolloException

/**
 * The subscription counterpart of CommonApolloCallback: each event with data resolves, GraphQL
 * errors or an event without data reject, and the end of the subscription calls finish.
 */
abstract class CommonApolloSubscriptionCallback<U : Operation.Data> : ApolloSubscriptionCall.Callback<U> {

    override fun onResponse(response: Response<U>) {
        val data: U? = response.data
        val errors = response.errors

        Log.d(tagName, "onResponse::executed::Data ${data?.toString()}, Errors: ${errors?.joinToString(", ")}")

        // GraphQL errors take precedence, so an event with both data and errors rejects. For
        // example, an error whose extensions carry status 401 rejects with code 401.
        when {
            !errors.isNullOrEmpty() -> reject(getNetworkException(errors, "CommonApolloSubscriptionCallback::onResponse", data))
            // An event with neither errors nor data rejects with -2002.
            data == null -> reject(
                NetworkApolloException(
                    -2002,
                    R.string.txt_default_error,
                    location = "CommonApolloSubscriptionCallback::onResponse",
                    message = "data is null."
                )
            )
            else -> resolve(data)
        }
    }

    override fun onFailure(e: ApolloException) {
        Log.d(tagName, "onFailure::executed::${e.message}")
        reject(getNetworkException(e, "CommonApolloSubscriptionCallback::onFailure"))
    }

    /**
     * onCompleted and onTerminated both call finish, so a subclass has one hook for either end.
     */
    override fun onCompleted() {
        finish()
    }

    override fun onTerminated() {
        finish()
    }

    override fun onConnected() {
        Log.d(tagName, "onConnected")
    }

    abstract val tagName: String

    abstract fun resolve(data: U)

    abstract fun reject(e: NetworkApolloException)

    open fun finish() {}
}
