/*
 * Settles one SingleEmitter from the answer of a V3 call. onResponse checks five cases in order:
 * data present, a 200 that carries only a message, a body without usable data, an error body to
 * decode, and no body at all. onFailure covers calls that got no HTTP answer. Every failure goes
 * through reject, which runs the shared analytics report and 401 logout of CommonResponseCallback
 * before erroring the emitter. handleError is not overridden here, so messages are decoded before
 * it is called.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.BuildConfig
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.common.models.ErrorOAuth
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Settles a SingleV3Rx the way ResponseCallbackV3 settles its deferred: the envelope's data, its
 * message when a 200 carries no data, else a NetworkException of the same code and message whose
 * cause is the NetworkException.
 */
class ResponseCallbackV3Rx<T : Any>(private val emitter: SingleEmitter<T>) : CommonResponseCallback(), Callback<DataResponseV3<T>> {

    companion object {
        const val TAG = "RES_CALLBACK_V3_RX"
    }

    override fun onResponse(call: Call<DataResponseV3<T>>, response: Response<DataResponseV3<T>>) {
        if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE) {
            Log.d(TAG, "URL Request: ${call.request().url}")
        }

        val request = call.request()
        val body = response.body()
        val error = response.errorBody()

        // Order matters: data wins even when a message is present, and the message-only case is
        // tried before the failure branch.
        when {
            body?.data != null -> resolve(body.data)
            body != null && body.status == 200 && body.message != null -> {
                // The unchecked cast hands the String message to the subscriber as T.
                @Suppress("UNCHECKED_CAST")
                resolve(body.message as T)
            }
            // Handles a body that matched none of the branches above. A 200 without data or
            // message gets -2002, and any other status keeps its own: status 404 with message "Not
            // found" rejects with code 404 and that message.
            body != null -> reject(handleError(request, if (body.status == 200) -2002 else body.status, body.message))
            // No parsed body, as for a non-2xx answer. The code is the HTTP status and the message
            // comes from the decoded error body.
            error != null -> reject(handleError(request, response.code(), decodeErrorMessage(error.string(), response.code())))
            else -> reject(
                NetworkException(
                    code = -2004,
                    message = APIWrapper.API.defaultErrorMessage,
                    method = "ResponseCallbackV3Rx::onResponse",
                    request = request,
                    errorMessage = "Error, something went wrong, please try again later."
                )
            )
        }
    }

    /**
     * -2011 marks a call that got no HTTP answer. A cancel caused by disposing the Single also
     * ends here: it is reported but not emitted.
     */
    override fun onFailure(call: Call<DataResponseV3<T>>, t: Throwable) {
        reject(
            NetworkException(
                code = -2011,
                message = APIWrapper.API.defaultErrorMessage,
                method = "ResponseCallbackV3Rx::onFailure",
                request = call.request(),
                errorMessage = t.message ?: "Error, something went wrong, please try again later.",
                throwable = t
            )
        )
    }

    /**
     * The message of a V3 error envelope, else the error field of an OAuth error body.
     */
    private fun decodeErrorMessage(errorBody: String, status: Int): String? {
        val moshi = APIWrapper.API.moshi
        val envelope = try {
            val type = Types.newParameterizedType(DataResponseV3::class.java, String::class.java)
            moshi.adapter<DataResponseV3<String>>(type).lenient().fromJson(errorBody)
        } catch (e: Exception) {
            null
        }
        // If either envelope field is set, the body is taken as a V3 envelope and its message is
        // returned even when null. For example, a body with a code and no message gives null
        // without trying the OAuth shape.
        if (envelope?.code != null || envelope?.message != null) return envelope.message

        return try {
            // Read only when neither envelope field was set.
            moshi.adapter(ErrorOAuth::class.java).lenient().fromJson(errorBody)?.error
        } catch (e: Exception) {
            // Reported under -2010 together with the raw body and the status, and the message
            // becomes null.
            APIWrapper.analyticsCallbacks?.logNonFatalException(
                NetworkException(-2010, null, errorBody, "ResponseCallbackV3Rx::decodeErrorMessage", null, "ErrorOAuth decode fail, status $status", e)
            )
            null
        }
    }

    /**
     * Skips a disposed Single so a late answer is dropped.
     */
    private fun resolve(data: T) {
        if (!emitter.isDisposed) emitter.onSuccess(data)
    }

    override fun reject(exception: NetworkException) {
        super.reject(exception)
        // Emits a new exception with the same code and message whose cause is the exception
        // reported above.
        if (!emitter.isDisposed) emitter.onError(NetworkException(exception.code, exception.message, throwable = exception))
    }
}
