/*
 * Settles one SingleEmitter from the Retrofit answer of a V2 call. onResponse emits the envelope's
 * data, or else builds a NetworkException through handleError, which this class overrides so that
 * the raw error body is first decoded into its message. onFailure builds an exception with code
 * -2011 for calls that got no HTTP answer. Every failure passes through reject, which runs the
 * shared analytics report and 401 logout before erroring the emitter.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.BuildConfig
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.common.models.ErrorResponse
import com.galvoto.api.common.models.ErrorResponseType
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.SingleEmitter
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Settles a SingleV2Rx: the envelope's data, or a NetworkException of the same code and message
 * whose cause is the NetworkException built from the status and the decoded error message (screens
 * read the error, queues its cause).
 */
class ResponseCallbackV2Rx<T : Any>(private val emitter: SingleEmitter<T>) : CommonResponseCallback(), Callback<DataResponseV2<T>> {

    companion object {
        const val TAG = "RES_CALLBACK_V2_RX"
    }

    override fun onResponse(call: Call<DataResponseV2<T>>, response: Response<DataResponseV2<T>>) {
        // Read only once here, because an OkHttp response body can be consumed only once. The same
        // text serves both the log and handleError.
        val errorBody = response.errorBody()?.string()

        if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE) {
            Log.d(TAG, "URL Request: ${call.request().url}")
            Log.d(TAG, "ErrorBody: $errorBody")
        }

        // Any answer without data counts as a failure, even a 200. The code is then the HTTP
        // status, so an empty 200 body rejects with 200.
        val data = response.body()?.response?.data
        if (data != null) {
            if (!emitter.isDisposed) emitter.onSuccess(data)
        } else {
            reject(handleError(call.request(), response.code(), errorBody))
        }
    }

    override fun onFailure(call: Call<DataResponseV2<T>>, t: Throwable) {
        // Reached when no HTTP answer arrived. A cancel caused by disposing the Single also lands
        // here: it is still reported to analytics but not emitted.
        reject(
            NetworkException(
                code = -2011,
                message = APIWrapper.API.defaultErrorMessage,
                method = "ResponseCallbackV2Rx::onFailure",
                request = call.request(),
                errorMessage = t.message ?: "Error, something went wrong, please try again later.",
                throwable = t
            )
        )
    }

    /**
     * Reads the message of either V2 error shape (data.message, then data.error.message); null
     * when the body has neither.
     */
    private fun decodeErrorMessage(errorBody: String?): String? {
        errorBody ?: return null
        val moshi = APIWrapper.API.moshi

        return try {
            val type = Types.newParameterizedType(DataResponseV2::class.java, ErrorResponse::class.java)
            // Only an exception moves on to the second shape. A body that parses as the first
            // shape but carries no message yields null.
            moshi.adapter<DataResponseV2<ErrorResponse>>(type).lenient().fromJson(errorBody)?.response?.data?.message
        } catch (e: Exception) {
            try {
                val type = Types.newParameterizedType(DataResponseV2::class.java, ErrorResponseType::class.java)
                moshi.adapter<DataResponseV2<ErrorResponseType>>(type).lenient().fromJson(errorBody)?.response?.data?.dataError?.message
            } catch (e: Exception) {
                // Reported under -2010 together with the raw body, so bodies of an unknown shape
                // show up in analytics.
                APIWrapper.analyticsCallbacks?.logNonFatalException(
                    NetworkException(-2010, null, errorBody, "ResponseCallbackV2Rx::decodeErrorMessage", null, "ErrorResponse decode fail", e)
                )
                null
            }
        }
    }

    /**
     * Here message is the raw error body, and it is replaced by the decoded text. When nothing
     * decodes, CommonResponseCallback falls back to the default message.
     */
    override fun handleError(request: Request?, statusCode: Int?, message: String?): NetworkException {
        return super.handleError(request, statusCode, decodeErrorMessage(message))
    }

    override fun reject(exception: NetworkException) {
        super.reject(exception)
        // Skipped for a disposed Single, which keeps a late error away from RxJava's global error
        // handler.
        if (!emitter.isDisposed) emitter.onError(NetworkException(exception.code, exception.message, throwable = exception))
    }
}
