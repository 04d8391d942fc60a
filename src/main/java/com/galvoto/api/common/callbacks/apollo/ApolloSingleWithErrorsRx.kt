/*
 * Same bridge as the plain Single wrapper, but the Single emits a Pair of the response data and a
 * list of Apollo Error objects. Its callback type extends SavedWithErrorsApolloCallback instead of
 * CommonApolloCallback. The Builder stores a call and an emitter-to-callback factory, and build()
 * checks that both were set before wrapping them with Single.create. Each subscribe enqueues a
 * clone of the stored call and ties cancellation of that clone to disposal.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.Pair

class ApolloSingleWithErrorsRx<U : Operation.Data> private constructor(
    private val call: ApolloCall<U>,
    private val responseHandler: (SingleEmitter<Pair<U, List<Error>>>) -> SingleEmitterWithErrorsApolloCallback<U>
) : SingleOnSubscribe<Pair<U, List<Error>>> {
    override fun subscribe(e: SingleEmitter<Pair<U, List<Error>>>) {
        // Each subscriber gets a new clone, which leaves the stored call unexecuted so it can
        // serve later subscriptions.
        val subscriptionCall = call.clone()
        subscriptionCall.enqueue(responseHandler(e))
        e.setCancellable {
            subscriptionCall.cancel()
        }
    }

    class Builder<A : Operation.Data> {
        lateinit var call: ApolloCall<A>
            private set
        lateinit var responseHandler: (SingleEmitter<Pair<A, List<Error>>>) -> SingleEmitterWithErrorsApolloCallback<A>
            private set

        fun setRequest(call: ApolloCall<A>): Builder<A> {
            this.call = call

            return this
        }

        fun setResponseHandler(responseHandler: (SingleEmitter<Pair<A, List<Error>>>) -> SingleEmitterWithErrorsApolloCallback<A>): Builder<A> {
            this.responseHandler = responseHandler

            return this
        }

        @Throws(Exception::class)
        fun build(): Single<Pair<A, List<Error>>> {
            if (!this::call.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception(TAG + " was not initialized, properly!")
            }

            return Single.create(
                ApolloSingleWithErrorsRx(
                    call,
                    responseHandler
                )
            )
        }
    }

    abstract class SingleEmitterWithErrorsApolloCallback<A : Operation.Data>(val emitter: SingleEmitter<Pair<A, List<Error>>>) :
        SavedWithErrorsApolloCallback<A>()

    companion object {
        const val TAG = "APOLLO_RX"

    }
}
