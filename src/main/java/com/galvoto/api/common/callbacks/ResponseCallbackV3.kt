/*
 * Bridges a Retrofit callback for DataResponseV3 envelopes, which carry status, message and data
 * at the top level, to a Kovenant Deferred. onResponse picks one of three paths: a parsed body, an
 * error body, or neither. A 200 status with no data resolves with the message instead of data.
 * Error bodies go through handleErrorBody, which tries a DataResponseV3<String> envelope and then
 * an ErrorOAuth object. Every failure ends in reject, which notifies the parent class before
 * rejecting the deferred.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.BuildConfig
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.common.models.ErrorOAuth
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.Types
import nl.komponents.kovenant.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Response generic callback
 * it handle the decoding
 * return a model
 */
@Deprecated(message = "Use ResponseCallbackV3Rx")
class ResponseCallbackV3<T>(private val def: Deferred<T, Exception>) : CommonResponseCallback(), Callback<DataResponseV3<T>> {

    companion object {
        const val TAG = "RES_CALLBACK_V3"
    }

    override fun onResponse(call: Call<DataResponseV3<T>>?, response: Response<DataResponseV3<T>>?) {

        // Logs only in debug or dev builds; headers are logged instead of the body.
        if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE) {
            Log.d(TAG, "URL Request: ${call?.request()?.url.toString()}")
            Log.d(TAG, "headers : ${response?.headers()}")
        }

        val request = call?.request()
        val body = response?.body()
        val error = response?.errorBody()

        if (body != null) {
            // For example, a body with status 200, message "Saved" and no data resolves the
            // deferred with "Saved"; the cast to T is unchecked.
            if (body.data == null && body.status == 200) {
                if (body.message != null) {
                    def.resolve(body.message as T)
                } else {
                    val msg = "Error, something went wrong, please try again later."
                    val finalMessage = APIWrapper.API.defaultErrorMessage
                    val exception = NetworkException(-2002,
                            finalMessage, null,
                           "ResponseCallbackV3::onResponse",
                            request, msg)
                    reject(exception)
                }
            } else {
                // Any body with non-null data resolves, whatever its status; otherwise the
                // envelope's own status and message feed handleError, not the HTTP code.
                val data = body.data
                if (data != null) {
                    def.resolve(data)
                } else {
                    reject(handleError(request, body.status, body.message))
                }
            }
        } else if (error != null) {
            // Non-null here because error was read from this same response.
            val status = response!!.code()
            var errorMessage: String? = null

            // Null when neither decoding attempt succeeds, in which case handleError receives a
            // null message.
            val dataResponse = handleErrorBody(error, status)

            if (dataResponse != null) {
                errorMessage = dataResponse.message
            }

            reject(handleError(request, status, errorMessage))
        } else {
            // Covers a null response as well as a response with neither body nor error body;
            // rejects with -2004.
            val msg = "Error, something went wrong, please try again later."
            val finalMessage = APIWrapper.API.defaultErrorMessage
            val exception = NetworkException(-2004,
                finalMessage, null,
                "ResponseCallbackV3::onResponse",
                request, msg)
            reject(exception)
        }
    }

    /**
     * Same failure handling as the V2 callback: code -2011 with the throwable attached.
     */
    override fun onFailure(call: Call<DataResponseV3<T>>?, t: Throwable?) {
        val request = call?.request()
        val responseMessage = t?.message ?: "Error, something went wrong, please try again later."
        val msg = APIWrapper.API.defaultErrorMessage
        val code = -2011
        val exception = NetworkException(code, msg, null,
                "ResponseCallbackV3::onFailure",
                request, responseMessage, t)
        reject(exception)
    }

    override fun reject(exception: NetworkException) {
        super.reject(exception)
        def.reject(Exception(exception))
    }

    /**
     * The body text is read once into str, because the stream cannot be re-read, and both decoding
     * attempts use that text.
     */
    private fun handleErrorBody(errorBody: ResponseBody, status: Int): DataResponseV3<String>? {
        var finalError: DataResponseV3<String>? = null
        val str = errorBody.string()
        val requestType = Types.newParameterizedType(DataResponseV3::class.java, String::class.java)
        val adapter = APIWrapper.API.moshi.adapter<DataResponseV3<String>>(requestType).lenient()

        try {
            finalError = adapter.fromJson(str)
        } catch (e : Exception) {
            APIWrapper.analyticsCallbacks?.logNonFatalException(
                    NetworkException(-2010, null, str,
                           "ResponseCallbackV3::handleErrorBody",
                            null, "DataResponse decode fail", e))
        }

        // The ErrorOAuth fallback runs when the envelope parse threw or produced an envelope
        // without a code. On success, it builds a new envelope holding the HTTP status and the
        // OAuth error field, with the other text fields empty.
        if (finalError?.code == null) {
            val adapterErrorResponse = APIWrapper.API.moshi.adapter(ErrorOAuth::class.java).lenient()

            try {
                val error = adapterErrorResponse.fromJson(str)
                finalError = DataResponseV3(status, "", "", error?.error, "", "", "", "")
            } catch (e : Exception) {
                APIWrapper.analyticsCallbacks?.logNonFatalException(
                        NetworkException(-2010, null, str,
                              "ResponseCallbackV3::handleErrorBody",
                                null, "ErrorOAuth decode fail", e))
                // Cleared so that an envelope without a code from the first attempt is not
                // returned when the fallback also fails.
                finalError = null
            }
        }

        return finalError
    }
}
