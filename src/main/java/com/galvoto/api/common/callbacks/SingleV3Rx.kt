/*
 * Turns a V3 Retrofit call into an RxJava Single. The Builder needs both the call and the handler
 * before build. Each subscription clones the call so it can run again, cancels it when the Single
 * is disposed, and enqueues it with the chosen callback.
 */
package com.galvoto.api.common.callbacks

import com.galvoto.api.common.models.DataResponseV3
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import retrofit2.Call
import retrofit2.Callback

/**
 * A Single over a V3 REST call. The handler may return the callback to use; when it returns none,
 * ResponseCallbackV3Rx settles the Single.
 */
class SingleV3Rx<U : Any> private constructor(
    private val call: Call<DataResponseV3<U>>,
    private val responseHandler: (SingleEmitter<U>) -> Any?
) : SingleOnSubscribe<U> {

    override fun subscribe(e: SingleEmitter<U>) {
        val request = call.clone()
        e.setCancellable { request.cancel() }
        // The cast is unchecked, so any Callback the handler returns is used as is. A result that
        // is not a Callback, such as Unit or null, falls back to ResponseCallbackV3Rx.
        @Suppress("UNCHECKED_CAST")
        val callback = responseHandler(e) as? Callback<DataResponseV3<U>> ?: ResponseCallbackV3Rx(e)
        request.enqueue(callback)
    }

    class Builder<A : Any> {
        lateinit var call: Call<DataResponseV3<A>>
            private set
        lateinit var responseHandler: (SingleEmitter<A>) -> Any?
            private set

        fun setRequest(call: Call<DataResponseV3<A>>): Builder<A> {
            this.call = call
            return this
        }

        fun setResponseHandler(responseHandler: (SingleEmitter<A>) -> Any?): Builder<A> {
            this.responseHandler = responseHandler
            return this
        }

        fun build(): Single<A> {
            // Throws if either setter was skipped, even when the handler would only return null.
            if (!this::call.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception("$TAG was not initialized, properly!")
            }

            return Single.create(SingleV3Rx(call, responseHandler))
        }
    }

    companion object {
        const val TAG = "SINGLE_V3_RX"
    }
}
