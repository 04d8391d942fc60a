/*
 * Turns a one-shot Apollo call into an RxJava Single. The Builder stores the call and a factory
 * that binds a callback to the subscriber's emitter, and build() passes both to Single.create.
 * Each subscribe enqueues a clone of the stored call, so the stored call acts as a template and
 * every subscriber runs its own request; disposing cancels only that clone.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ApolloSingleRx<U : Operation.Data> private constructor(
    private val call: ApolloCall<U>,
    private val responseHandler: (SingleEmitter<U>) -> SingleEmitterApolloCallback<U>
) : SingleOnSubscribe<U> {
    override fun subscribe(e: SingleEmitter<U>) {
        // Because each subscription gets its own clone, the stored call is never enqueued, and the
        // same Single can be subscribed more than once.
        val subscriptionCall = call.clone()
        subscriptionCall.enqueue(responseHandler(e))
        e.setCancellable {
            subscriptionCall.cancel()
        }
    }

    class Builder<A : Operation.Data> {
        lateinit var call: ApolloCall<A>
            private set
        lateinit var responseHandler: (SingleEmitter<A>) -> SingleEmitterApolloCallback<A>
            private set

        fun setRequest(call: ApolloCall<A>): Builder<A> {
            this.call = call

            return this
        }

        fun setResponseHandler(responseHandler: (SingleEmitter<A>) -> SingleEmitterApolloCallback<A>): Builder<A> {
            this.responseHandler = responseHandler

            return this
        }

        fun build(): Single<A> {
            // Both setters must have been called; otherwise an Exception is thrown before any
            // Single is created.
            if (!this::call.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception(TAG + " was not initialized, properly!")
            }

            return Single.create(
                ApolloSingleRx(
                    call,
                    responseHandler
                )
            )
        }
    }

    abstract class SingleEmitterApolloCallback<A : Operation.Data>(val emitter: SingleEmitter<A>) :
        CommonApolloCallback<A>()

    companion object {
        const val TAG = "APOLLO_RX"

    }
}
