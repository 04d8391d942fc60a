/*
 * Updates the signed-in member's profile through a V3 service with its own base URL, using the
 * shared OkHttp client and Moshi converter. updateProfile enqueues a PATCH, and ResponseCallbackV3
 * settles the promise with the saved user.
 */
package com.galvoto.api.auth

import com.galvoto.api.APIWrapper
import com.galvoto.api.auth.models.UserAPI
import com.galvoto.api.auth.requests.UpdateProfileRequest
import com.galvoto.api.common.callbacks.ResponseCallbackV3
import com.galvoto.api.common.models.DataResponseV3
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH

/**
 * The signed-in member's own profile (REST V3, promises).
 */
class ProfileRequestsV3 private constructor() {

    private object Holder {
        val INSTANCE = ProfileRequestsV3()
    }

    companion object {
        const val TAG = "ProfileRequestsV3"

        private val instance: ProfileRequestsV3 by lazy { Holder.INSTANCE }

        /** Sends the changed fields; answers with the member as saved. */
        fun updateProfile(request: UpdateProfileRequest): Promise<UserAPI, Exception> {
            // The deferred already has the answer's type, so the promise is returned without a
            // then mapping.
            val response = deferred<UserAPI, Exception>()
            instance.service.updateProfile(request).enqueue(ResponseCallbackV3(response))
            return response.promise
        }
    }

    /**
     * This base URL differs from the one used by the V2 request classes.
     */
    private val service: ProfileService = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(ProfileService::class.java)

    private interface ProfileService {
        // A PATCH with an UpdateProfileRequest body.
        @PATCH("me/profile")
        fun updateProfile(@Body request: UpdateProfileRequest): Call<DataResponseV3<UserAPI>>
    }
}
