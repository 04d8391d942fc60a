/*
 * Delivers an Apollo operation's data together with its GraphQL errors as a Pair to an RxJava
 * Single, and fails the Single with a NetworkApolloException on rejection.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.galvoto.global.exceptions.NetworkApolloException

import io.reactivex.SingleEmitter

import kotlin.Pair

class ResponseWithErrorsApolloCallbackSingleRx<U : Operation.Data>(emitter: SingleEmitter<Pair<U, List<Error>>>) :
    ApolloSingleWithErrorsRx.SingleEmitterWithErrorsApolloCallback<U>(emitter) {

    companion object {
        private const val TAG = "RES_APOLLO_CALLBACK_SINGLE_RX"
    }

    override val tagName: String = TAG

    override fun reject(exception: NetworkApolloException) {
        super.reject(exception)
        // Skips onError once the subscriber has disposed, since RxJava 2 would otherwise pass the
        // undeliverable error to the global plugin handler.
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    override fun resolve(data: Pair<U, List<Error>>) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
        }
    }
}
