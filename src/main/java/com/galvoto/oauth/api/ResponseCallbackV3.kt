/*
 * Routes the outcome of a Retrofit call that returns a DataResponseV3 envelope to one of two
 * lambdas: onSuccess gets the envelope's message and data, and onFail gets a LibExceptions value.
 * Failures come from three sources, each mapped to a fixed exception: transport errors in
 * onFailure, an HTTP success whose envelope status is not 200, and HTTP error codes. The original
 * throwable or error body is not passed on.
 */
package com.galvoto.oauth.api

import com.galvoto.oauth.LibExceptions
import com.galvoto.oauth.api.responses.DataResponseV3
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallbackV3<T>(
    private val onFail: (Exception) -> Unit,
    private val onSuccess: (message: String, data: T) -> Unit
) : Callback<DataResponseV3<T>> {

    override fun onFailure(call: Call<DataResponseV3<T>>, t: Throwable) {
        // Only timeouts and unresolved hosts are told apart. Any other throwable, such as a
        // refused connection, becomes UNEXPECTED_ERROR.
        when (t) {
            is SocketTimeoutException, is TimeoutException -> {
                reject(LibExceptions.TIME_OUT)
            }
            is UnknownHostException -> {
                reject(LibExceptions.UNKNOWN_HOST_EXCEPTION)
            }
            else -> {
                reject(LibExceptions.UNEXPECTED_ERROR)
            }
        }
    }

    override fun onResponse(call: Call<DataResponseV3<T>>, response: Response<DataResponseV3<T>>) {
        if (response.isSuccessful) {
            val body: DataResponseV3<T> = response.body() ?: return reject(LibExceptions.NULL_VALUE)
            val status: Int = body.status
            // The HTTP status and the envelope status are checked separately. For example, an HTTP
            // 200 response whose body carries status 500 is rejected with DEFAULT_ERROR.
            if (status == 200) {
                val message: String = body.message
                val data: T = body.data
                onSuccess(message, data)
            } else {
                reject(LibExceptions.DEFAULT_ERROR)
            }
        } else {

            // For example, code 503 falls in the 500..599 range and gives SERVER_ERROR, while code
            // 409 matches no branch and gives DEFAULT_ERROR.
            when (response.code()) {
                400 -> {
                    reject(LibExceptions.BAD_REQUEST)
                }
                401 -> {
                    reject(LibExceptions.UNAUTHORIZED)
                }
                403 -> {
                    reject(LibExceptions.FORBIDDEN)
                }
                404 -> {
                    reject(LibExceptions.NOT_FOUND)
                }
                in 500..599 -> {
                    reject(LibExceptions.SERVER_ERROR)
                }
                else -> {
                    reject(LibExceptions.DEFAULT_ERROR)
                }
            }


        }
    }

    private fun reject(exception: Exception) {
        onFail(exception)
    }

    companion object {
        const val TAG = "RES_CALLBACK_AUTH"

    }
}
