/*
 * Bridges a Retrofit callback for DataResponseV2 envelopes to a Kovenant Deferred. A non-null
 * payload in the body resolves the deferred. A missing payload, a null response or a transport
 * failure becomes a NetworkException that goes through reject. reject passes the exception to the
 * parent class first, then rejects the deferred with it wrapped in a plain Exception. For error
 * bodies, decodeErrorMessage extracts a message before handleError builds the exception.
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
import nl.komponents.kovenant.Deferred
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Response generic callback
 * it handle the decoding
 * return a model
 */
@Deprecated(message = "Use ResponseCallbackV2Rx")
open class ResponseCallbackV2<T>(private val def: Deferred<T, Exception>) : CommonResponseCallback(), Callback<DataResponseV2<T>> {

    companion object {
        const val TAG = "RES_CALLBACK_V2"
    }

    open override fun onResponse(call: Call<DataResponseV2<T>>?, response: Response<DataResponseV2<T>>?) {
        val request = call?.request()?.url?.toString()
        val body = response?.body()?.toString()
        // The error body stream can only be read once, so its text is kept here and reused for
        // both logging and decoding.
        val errorBody = response?.errorBody()?.string()

        if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE) {
            Log.d(TAG, "URL Request: ${request.toString()}")
            Log.d(TAG, "Body: ${body.toString()}")
            Log.d(TAG, "ErrorBody: ${errorBody.toString()}")
        }

        if (response != null) {
            val data = response.body()?.response?.data

            // A response whose envelope has no data is treated as an error, even with a 2xx code.
            if (data != null) {
                def.resolve(data)
            } else {
                // Passes the HTTP status code and the raw error body text; the overridden
                // handleError decodes that text into a message.
                with(handleError(call?.request(), response.code(), errorBody)) { reject(this) }
            }
        }

        // Reached only when Retrofit delivers no response object; rejects with code -2004, the
        // configured default message and a fixed detail text.
        if (response == null) {
            val msg = "Error, something went wrong, please try again later."
            val finalMessage = APIWrapper.API.defaultErrorMessage
            val exception = NetworkException(-2004,
                   finalMessage, null,
                "ResponseCallbackV2::onResponse",
                call?.request(), msg)
            reject(exception)
        }
    }

    /**
     * Transport-level failure: code -2011, with the throwable's message (or a fixed text when it
     * has none) and the throwable itself attached.
     */
    override fun onFailure(call: Call<DataResponseV2<T>>?, t: Throwable?) {
        val request = call?.request()
        val responseMessage = t?.message ?: "Error, something went wrong, please try again later."
        val msg = APIWrapper.API.defaultErrorMessage
        val code = -2011
        val exception = NetworkException(code, msg, null,
                "ResponseCallbackV2::onFailure",
                request, responseMessage, t)
        reject(exception)
    }

    /**
     * First parses the body as DataResponseV2<ErrorResponse> and reads data.message. Only if that
     * parse throws does it try DataResponseV2<ErrorResponseType> and read data.dataError.message.
     * A successful first parse with a null message does not trigger the second attempt. Each
     * failed parse is logged as a non-fatal -2010. A null body, or two failed parses, yields null.
     */
    open fun decodeErrorMessage(errorBody: String?): String? {
        var finalError: String? = null

        val errorResponse = Types.newParameterizedType(DataResponseV2::class.java, ErrorResponse::class.java)
        val adapterErrorResponse = APIWrapper.API.moshi.adapter<DataResponseV2<ErrorResponse>>(errorResponse).lenient()

        val errorResponseType = Types.newParameterizedType(DataResponseV2::class.java, ErrorResponseType::class.java)
        val adapterErrorResponseType = APIWrapper.API.moshi.adapter<DataResponseV2<ErrorResponseType>>(errorResponseType).lenient()

        errorBody?.let {
            try {
                Log.d(TAG, "Error: $errorBody")
                val dataResponseV2 = adapterErrorResponse.fromJson(errorBody)
                finalError = dataResponseV2?.response?.data?.message
            } catch (e: Exception) {
                APIWrapper.analyticsCallbacks?.logNonFatalException(
                        NetworkException(-2010, null, it,
                                "ResponseCallbackV2::decodeErrorMessage",
                                null, "ErrorResponse decode fail", e))

                try {
                    val dataResponseV2 = adapterErrorResponseType.fromJson(errorBody)
                    finalError = dataResponseV2?.response?.data?.dataError?.message
                } catch (e: Exception) {
                    APIWrapper.analyticsCallbacks?.logNonFatalException(
                            NetworkException(-2010, null, it,
                                    "ResponseCallbackV2::decodeErrorMessage",
                                    null, "ErrorResponseType decode fail", e))
                }
            }
        }

        return finalError
    }

    override fun handleError(request: Request?, statusCode: Int?, message: String?): NetworkException {
        return super.handleError(request, statusCode, decodeErrorMessage(message))
    }

    /**
     * The parent class sees the exception before the deferred is rejected, so its handling runs
     * before any rejection callbacks.
     */
    override fun reject(exception: NetworkException) {
        super.reject(exception)
        def.reject(Exception(exception))
    }
}
