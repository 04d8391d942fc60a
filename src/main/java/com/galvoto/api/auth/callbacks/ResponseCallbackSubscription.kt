/*
 * Turns a Retrofit callback for a string-payload response into a Kovenant Deferred. A status of
 * 200 inside the body resolves the deferred, and every other outcome rejects it. Rejections go
 * through the overridden reject, which lets CommonResponseCallback handle the NetworkException
 * before the deferred fails.
 */
package com.galvoto.api.auth.callbacks

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.CommonResponseCallback
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.global.exceptions.NetworkException

import nl.komponents.kovenant.Deferred

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallbackSubscription(private val def: Deferred<String, Exception>) : CommonResponseCallback(), Callback<DataResponseV3<String>> {
    override fun onResponse(call: Call<DataResponseV3<String>>?, response: Response<DataResponseV3<String>>?) {
        val request = call?.request()
        // Retrofit returns a null body for non-2xx HTTP responses, so those fall to the -2004
        // branch below.
        val data = response?.body()

        if (data != null) {
            // This checks the status inside the response envelope, not the HTTP code. A 200 with
            // null data still resolves, with "Success".
            if (data.status == 200) {
                def.resolve(data.data ?: "Success")
            } else {
                reject(
                    handleError(request,
                        data.status,
                        data.message
                    )
                )
            }
        } else {
            reject(
                NetworkException(
                    -2004,
                    APIWrapper.API.defaultErrorMessage,
                    request = request,
                    method = "ResponseCallbackSubscription::onResponse",
                    errorMessage = "Error, something went wrong, please try again later."
                )
            )
        }
    }

    override fun onFailure(call: Call<DataResponseV3<String>>?, t: Throwable?) {
        val request = call?.request()

        reject(
            NetworkException(
                -2004,
                APIWrapper.API.defaultErrorMessage,
                request = request,
                method = "ResponseCallbackSubscription::onFailure",
                errorMessage = t?.message ?: "Error, something went wrong, please try again later.",
                throwable = t
            )
        )
    }

    override fun reject(exception: NetworkException) {
        super.reject(exception)

        // The deferred's failure type is Exception, so the NetworkException is kept as the cause.
        def.reject(Exception(exception))
    }
}
