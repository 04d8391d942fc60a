/*
 * Settles a deferred token request: a non-null TokenAPI body resolves it, while an empty body or a
 * transport failure rejects it. On an empty body the error body is decoded as ErrorAuthResponse so
 * that its status and message can fill the NetworkException, and -2004 with a generic text are
 * used when decoding gives nothing. reject logs every failure to the analytics callbacks before
 * rejecting the deferred with an Exception that wraps it.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.auth.responses.ErrorAuthResponse
import com.galvoto.api.models.TokenAPI
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.global.exceptions.ParsingException
import nl.komponents.kovenant.Deferred
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallbackAuth(private val def: Deferred<TokenAPI, Exception>) : Callback<TokenAPI> {

    companion object {
        private const val TAG = "RESPONSE_CALLBACK_AUTH"
    }

    override fun onResponse(call: Call<TokenAPI>, response: Response<TokenAPI>) {
        val networkRequest = call.request()
        // The URL is logged on every build here, not only in debug or dev mode.
        Log.d(TAG, "URL Request: " + networkRequest?.url)

        response.body()?.let {
            def.resolve(it)
        } ?: run {
            val errorMessage = getErrorMessage(call.request(), response.errorBody()?.string())
            // The code comes from the decoded error's status when one is available, so it can be
            // an API status rather than an HTTP code.
            reject(
                NetworkException(
                    code = errorMessage?.status ?: -2004,
                    message = APIWrapper.API.defaultErrorMessage,
                    method = "ResponseCallbackAuth::onResponse",
                    request = networkRequest,
                    errorMessage = errorMessage?.message ?: "Error, something went wrong, please try again later."
                )
            )
        }
    }

    override fun onFailure(call: Call<TokenAPI>, throwable: Throwable) {
        val networkRequest = call.request()

        reject(
            NetworkException(
                code = -2011,
                message = APIWrapper.API.defaultErrorMessage,
                method = "ResponseCallbackAuth::onFailure",
                request = networkRequest,
                errorMessage = throwable.message ?: "Error, something went wrong, please try again later.",
                throwable = throwable
            )
        )
    }

    private fun reject(exception: NetworkException) {
        APIWrapper.analyticsCallbacks?.logNonFatalException(exception)
        def.reject(Exception(exception))
    }

    private fun getErrorMessage(networkRequest: Request?, errorString: String?): ErrorAuthResponse? {
        // A missing error body returns null at once, skipping both the parse and its analytics
        // log.
        val errStr = errorString ?: return null

        return try {
            APIWrapper.API.moshi.adapter(ErrorAuthResponse::class.java).lenient().fromJson(errStr)
        } catch (e: Exception) {
            Log.e(TAG, "Error:", e)
            APIWrapper.analyticsCallbacks?.logNonFatalException(
                NetworkException(
                    code = ParsingException.DECODING_ERROR,
                    method = "CodeResponseCallbackV3::getErrorMessage",
                    request = networkRequest,
                    errorMessage = "ErrorAuthResponse decode fail",
                    throwable = e,
                    data = errStr,
                )
            )
            // Decode failures are logged and swallowed, so onResponse falls back to its default
            // code and message.
            null
        }
    }

}
