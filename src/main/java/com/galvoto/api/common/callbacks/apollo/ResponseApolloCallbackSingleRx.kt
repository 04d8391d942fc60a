/*
 * Completes a Single emitter from the common Apollo callback: resolved data becomes onSuccess, and
 * a rejection becomes onError. Both are skipped once the emitter is disposed.
 */
package com.galvoto.api.common.callbacks.apollo

import com.apollographql.apollo.api.Operation
import com.galvoto.global.exceptions.NetworkApolloException
import io.reactivex.SingleEmitter

class ResponseApolloCallbackSingleRx<U : Operation.Data>(emitter: SingleEmitter<U>) :
    ApolloSingleRx.SingleEmitterApolloCallback<U>(emitter) {
    companion object {
        private const val TAG = "RES_APL_CALL_SINGLE_RX"
    }

    override val tagName: String = TAG

    override fun resolve(data: U) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
        }
    }

    override fun reject(exception: NetworkApolloException) {
        // Runs before the disposed check, so the base analytics and 401 logout handling happen
        // even when the subscriber has already gone.
        super.reject(exception)

        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }
}
