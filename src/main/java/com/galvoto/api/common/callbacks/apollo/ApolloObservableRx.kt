/*
 * Wraps an Apollo subscription call as an RxJava Observable. The Builder collects the call and a
 * factory that turns a subscriber's emitter into a callback, and build() hands both to
 * Observable.create. On each subscribe, the call is executed with a new callback bound to that
 * subscriber's emitter, and disposing the Observable cancels the call. Both builder setters must
 * run, in either order, before build().
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Operation
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ApolloObservableRx<U : Operation.Data> private constructor(
    private val subscription: ApolloSubscriptionCall<U>,
    private val responseHandler: (ObservableEmitter<U>) -> ObservableEmitterApolloCallback<U>
) : ObservableOnSubscribe<U> {
    /**
     * Executes the stored call itself rather than a clone. It then registers cancel, so disposing
     * the subscriber stops the subscription stream.
     */
    override fun subscribe(e: ObservableEmitter<U>) {
        subscription.execute(responseHandler(e))
        e.setCancellable {
            subscription.cancel()
        }
    }

    class Builder<A : Operation.Data> {
        lateinit var subscription: ApolloSubscriptionCall<A>
            private set
        lateinit var responseHandler: (ObservableEmitter<A>) -> ObservableEmitterApolloCallback<A>
            private set

        fun setRequest(subscription: ApolloSubscriptionCall<A>): Builder<A> {
            this.subscription = subscription

            return this
        }

        fun setResponseHandler(responseHandler: (ObservableEmitter<A>) -> ObservableEmitterApolloCallback<A>): Builder<A> {
            this.responseHandler = responseHandler

            return this
        }

        fun build(): Observable<A> {
            // Reading a lateinit field before it is assigned would throw, so both fields are
            // checked here first. A missing setter call fails at build time instead of at
            // subscribe time.
            if (!this::subscription.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception(TAG + " was not initialized, properly!")
            }

            return Observable.create(
                ApolloObservableRx(
                    subscription,
                    responseHandler
                )
            )
        }
    }

    abstract class ObservableEmitterApolloCallback<A : Operation.Data>(val emitter: ObservableEmitter<A>) :
        CommonApolloSubscriptionCallback<A>()


    companion object {
        const val TAG = "APOLLO_OBSERVABLE_RX"

    }
}
