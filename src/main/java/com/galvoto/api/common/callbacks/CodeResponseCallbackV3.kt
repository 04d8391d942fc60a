/*
 * Settles the given deferred from a Retrofit response whose body is a DataResponseV3, resolving it
 * with the payload's code string or rejecting it with an exception. onResponse takes one of three
 * paths: a decoded body, an error body, or neither, while onFailure covers transport failures.
 * Every failure goes through reject, which passes the NetworkException to the parent's reject
 * first and then rejects the deferred. Error bodies are read in handleErrorMessage only to pull
 * out a message, which is null if they do not decode.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.BuildConfig
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.global.exceptions.ParsingException
import com.squareup.moshi.Types
import nl.komponents.kovenant.Deferred
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CodeResponseCallbackV3<T>(private val defRoot: Deferred<String, Exception>) : CommonResponseCallback(),
    Callback<DataResponseV3<T>> {

    companion object {
        const val TAG = "RES_CALLBACK_V3_V"
    }

    override fun onResponse(call: Call<DataResponseV3<T>>?, response: Response<DataResponseV3<T>>?) {
        val code = response?.code()
        val request = call?.request()
        val body = response?.body()
        val errorBody = response?.errorBody()
        // Because toString is applied to a nullable URL, a missing call logs the literal text null
        // instead of failing.
        val url = call?.request()?.url.toString()

        if (BuildConfig.DEBUG_MODE || BuildConfig.DEV_MODE) {
            Log.d(TAG, "URL Request: $url")
            Log.d(TAG, "Code Response: $code")
            Log.d(TAG, "Body Response: $body")
            Log.d(TAG, "ErrorBody Response: $errorBody")
        }

        when {
            body != null -> {
                // The HTTP call succeeded, but the payload carries its own status, and anything
                // other than 200 becomes an error with the payload's message. A missing code still
                // resolves rather than rejects.
                if (body.status == 200) {
                    defRoot.resolve(body.code ?: "")
                } else {
                    reject(
                        handleError(request, body.status, body.message)
                    )
                }
            }
            // Here the HTTP code, not a payload status, is passed on, together with whatever
            // message the error body decodes to.
            errorBody != null -> {
                reject(
                    handleError(
                        request, code, handleErrorMessage(request, errorBody)
                    )
                )
            }
            else -> {
                reject(
                    NetworkException(
                        code = -2004,
                        message = APIWrapper.API.defaultErrorMessage,
                        method = "CodeResponseCallbackV3::onResponse",
                        request = request,
                        errorMessage = "Error, something went wrong, please try again later."
                    )
                )
            }
        }
    }

    override fun onFailure(call: Call<DataResponseV3<T>>?, t: Throwable?) {
        val request = call?.request()

        reject(
            NetworkException(
                code = -2011,
                message = APIWrapper.API.defaultErrorMessage,
                method = "CodeResponseCallbackV3::onFailure",
                request = request,
                errorMessage = t?.message ?: "Error, something went wrong, please try again later.",
                throwable = t
            )
        )
    }

    override fun reject(exception: NetworkException) {
        super.reject(exception)

        // The deferred receives a plain Exception whose cause is the NetworkException, so callers
        // must unwrap the cause to reach its code and request.
        defRoot.reject(Exception(exception))
    }

    private fun handleErrorMessage(networkRequest: Request?, json: ResponseBody): String? {
        // string() reads the whole body and it cannot be read again, so the text is kept in one
        // variable for both decoding and the analytics log.
        val jsonStr = json.string()
        // The parameterized type carries the String type argument at runtime, which Moshi needs to
        // build an adapter for the generic DataResponseV3.
        val apiType = Types.newParameterizedType(DataResponseV3::class.java, String::class.java)
        val jsonAdapter = APIWrapper.API.moshi.adapter<DataResponseV3<String>>(apiType).lenient()
        var response: String? = null

        try {
            response = jsonAdapter.fromJson(jsonStr)?.message
        } catch (e: Exception) {
            APIWrapper.analyticsCallbacks?.logNonFatalException(
                NetworkException(
                    code = ParsingException.DECODING_ERROR,
                    method = "CodeResponseCallbackV3::handleErrorMessage",
                    request = networkRequest,
                    errorMessage = "DataResponseV3 decode fail",
                    throwable = e,
                    data = jsonStr
                )
            )
        }
        return response
    }

}
