/*
 * Adapts a Retrofit callback for a TokenResponse call into two lambdas. onSuccess receives the
 * parsed body of a successful response. Every other outcome (a transport failure, a missing body
 * or an HTTP error) reaches onFail as an Exception through reject.
 */
package com.galvoto.oauth.api

import android.util.Log
import com.galvoto.oauth.LibExceptions
import com.galvoto.oauth.api.responses.TokenResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallbackToken(private val onFail: (Exception) -> Unit,
                            private val onSuccess: (TokenResponse) -> Unit
) : Callback<TokenResponse> {

    companion object {
        const val TAG = "ResponseRefreshCallback"
    }

    override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
        Log.e(TAG, "Error", t)
        // A Throwable that is not an Exception, such as an Error, is wrapped so onFail always
        // receives an Exception.
        reject(t as? Exception ?: Exception(t))
    }

    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        if (response.isSuccessful) {
            // A 2xx response with no body is treated as a failure and rejected with
            // LibExceptions.NULL_VALUE.
            val body: TokenResponse = response.body() ?: return reject(LibExceptions.NULL_VALUE)
            onSuccess(body)
        } else {
            // A non-2xx response without an error body is also rejected with NULL_VALUE.
            val errorBody: ResponseBody = response.errorBody() ?: return reject(LibExceptions.NULL_VALUE)
            reject(Exception("Error: testing"))
        }
    }

    private fun reject(exception: Exception) {
        onFail(exception)
    }

}
