/*
 * Adapts one auth call, whose body has no envelope, to an RxJava Single. The Builder collects the
 * call and a handler, and build wraps a new instance in Single.create. Each subscription clones
 * the call, ties its cancellation to disposal, asks the handler for a callback and enqueues the
 * clone. Unless the handler returns a Callback, AuthCallback settles the emitter: any non-null
 * body succeeds, and otherwise the error body is read as ErrorAuthResponse to pick the code and
 * message. AuthCallback only reports failures to analytics and never triggers the 401 logout of
 * CommonResponseCallback.
 */
package com.galvoto.api.common.callbacks

import com.galvoto.api.APIWrapper
import com.galvoto.api.auth.responses.ErrorAuthResponse
import com.galvoto.global.exceptions.NetworkException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Single over an auth call whose body is not wrapped in an envelope (oauth/token and the
 * like). The handler may return the callback to use; by default the body settles the Single and
 * any other answer becomes a NetworkException built from the auth error body (emitted with the
 * same code and message, that exception as its cause).
 */
class SingleAuthV3Rx<U : Any> private constructor(
    private val call: Call<U>,
    private val responseHandler: (SingleEmitter<U>) -> Any?
) : SingleOnSubscribe<U> {

    override fun subscribe(e: SingleEmitter<U>) {
        // A Retrofit Call can run only once, so each subscriber enqueues its own clone and the
        // built call stays reusable.
        val request = call.clone()
        // Disposing the Single cancels the request in flight.
        e.setCancellable { request.cancel() }
        // The cast is unchecked, so any Callback the handler returns is taken. Any other value,
        // Unit or null included, selects AuthCallback.
        @Suppress("UNCHECKED_CAST")
        val callback = responseHandler(e) as? Callback<U> ?: AuthCallback(e)
        request.enqueue(callback)
    }

    private class AuthCallback<U : Any>(private val emitter: SingleEmitter<U>) : Callback<U> {
        override fun onResponse(call: Call<U>, response: Response<U>) {
            val body = response.body()
            if (body != null) {
                if (!emitter.isDisposed) emitter.onSuccess(body)
                return
            }

            // An absent or unreadable error body leaves error null, so the code falls back to the
            // HTTP status and the message to the default. For example, a 400 whose body has no
            // status rejects with 400.
            val error = try {
                response.errorBody()?.string()?.let { APIWrapper.API.moshi.adapter(ErrorAuthResponse::class.java).lenient().fromJson(it) }
            } catch (e: Exception) {
                null
            }
            reject(
                NetworkException(
                    code = error?.status ?: response.code(),
                    message = error?.message ?: APIWrapper.API.defaultErrorMessage,
                    method = "SingleAuthV3Rx::onResponse",
                    request = call.request(),
                    errorMessage = error?.message ?: "Error, something went wrong, please try again later."
                )
            )
        }

        /**
         * -2011 marks a call that got no HTTP answer, a cancel from disposal included. The
         * throwable is kept as the cause.
         */
        override fun onFailure(call: Call<U>, t: Throwable) {
            reject(
                NetworkException(
                    code = -2011,
                    message = APIWrapper.API.defaultErrorMessage,
                    method = "SingleAuthV3Rx::onFailure",
                    request = call.request(),
                    errorMessage = t.message ?: "Error, something went wrong, please try again later.",
                    throwable = t
                )
            )
        }

        /**
         * Reports first, then emits a new exception with the same code and message whose cause is
         * the reported one. A disposed Single gets nothing.
         */
        private fun reject(exception: NetworkException) {
            APIWrapper.analyticsCallbacks?.logNonFatalException(exception)
            if (!emitter.isDisposed) emitter.onError(NetworkException(exception.code, exception.message, throwable = exception))
        }
    }

    /**
     * Both setters must be called before build, and each returns the builder for chaining.
     */
    class Builder<A : Any> {
        lateinit var call: Call<A>
            private set
        lateinit var responseHandler: (SingleEmitter<A>) -> Any?
            private set

        fun setRequest(call: Call<A>): Builder<A> {
            this.call = call
            return this
        }

        fun setResponseHandler(responseHandler: (SingleEmitter<A>) -> Any?): Builder<A> {
            this.responseHandler = responseHandler
            return this
        }

        fun build(): Single<A> {
            // Throws instead of creating a Single with an unset call or handler.
            if (!this::call.isInitialized || !this::responseHandler.isInitialized) {
                throw Exception("$TAG was not initialized, properly!")
            }

            return Single.create(SingleAuthV3Rx(call, responseHandler))
        }
    }

    companion object {
        const val TAG = "SINGLE_AUTH_V3_RX"
    }
}
