/*
 * Feeds Apollo subscription results into an Observable emitter: each resolved item becomes onNext,
 * a rejection becomes onError, and finish becomes onComplete. Every emission checks isDisposed
 * first, so events that arrive after the subscriber has disposed are dropped.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.api.Operation
import com.galvoto.global.exceptions.NetworkApolloException
import io.reactivex.ObservableEmitter

class ResponseApolloCallbackObservableRx<U : Operation.Data>(emitter: ObservableEmitter<U>) :
    ApolloObservableRx.ObservableEmitterApolloCallback<U>(emitter) {
    companion object {
        private const val TAG = "RES_APL_CALLBACK_OBS_RX"
    }

    override val tagName: String = TAG

    override fun resolve(data: U) {
        if (!emitter.isDisposed) {
            emitter.onNext(data)
        }
    }

    override fun reject(e: NetworkApolloException) {
        if (!emitter.isDisposed) {
            emitter.onError(e)
        }
    }

    override fun finish() {
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }
}
