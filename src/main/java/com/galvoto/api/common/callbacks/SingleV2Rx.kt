/*
 * Turns a V2 Retrofit call into an RxJava Single. The Builder requires both the call and a handler
 * that makes the Callback for each emitter. build wraps a new instance in Single.create, so
 * nothing runs until someone subscribes. On every subscription the call is cloned, cancelled on
 * disposal and enqueued with the handler's callback, which alone settles the emitter.
 */
package com.galvoto.api.common.callbacks

import com.galvoto.api.common.models.DataResponseV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import retrofit2.Call
import retrofit2.Callback

/**
 * A Single over a V2 REST call: each subscriber runs its own copy of the call, and disposing the
 * Single cancels it.
 */
class SingleV2Rx<U : Any> private constructor(
    private val call: Call<DataResponseV2<U>>,
    private val responseHandler: (SingleEmitter<U>) -> Callback<DataResponseV2<U>>
) : SingleOnSubscribe<U> {

    override fun subscribe(e: SingleEmitter<U>) {
        // Cloned because a Retrofit Call can be executed only once. The stored call itself is
        // never enqueued.
        val request = call.clone()
        e.setCancellable { request.cancel() }
        request.enqueue(responseHandler(e))
    }

    class Builder<A : Any> {
        lateinit var call: Call<DataResponseV2<A>>
            private set
        lateinit var responseHandler: (SingleEmitter<A>) -> Callback<DataResponseV2<A>>
            private set

        fun setRequest(request: Call<DataResponseV2<A>>): Builder<A> {
            this.call = request
            return this
        }

        fun setResponseHandler(responseHandler: (SingleEmitter<A>) -> Callback<DataResponseV2<A>>): Builder<A> {
            this.responseHandler = responseHandler
            return this
        }

        fun build(): Single<A> {
            // Throws if either setter was skipped.
            if (!this::call.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception("$TAG was not initialized, properly!")
            }

            return Single.create(SingleV2Rx(call, responseHandler))
        }
    }

    companion object {
        const val TAG = "SINGLE_V2_RX"
    }
}
