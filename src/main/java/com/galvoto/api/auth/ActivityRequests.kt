package com.galvoto.api.auth

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.models.AblyToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The Activity Requests class. Allows access to the /activity endpoints on the API.
 *
 */
class ActivityRequests private constructor() {

    /**
     * The Holder. Holds the singleton instance of the enclosing class.
     */
    private object Holder {
        val INSTANCE = ActivityRequests()
    }

    /**
     * An inner class that contains tags that can be used with the POST methods
     */
    object Post {
        const val RENEW = "renew"
    }

    /**
     * The companion object. Allows access to static methods on the class and TAG.
     */
    companion object {
        const val TAG = "ActivityRequests"

        const val ENDPOINT = "activity"

        /**
         * Holder is first touched here, so the Retrofit client and APIWrapper.api are only read on
         * the first auth() call, not when the class loads.
         */
        private val instance: ActivityRequests by lazy { Holder.INSTANCE }

        /**
         * renew becomes the query parameter "renew", so auth(true) requests
         * activity/auth?renew=true.
         */
        fun auth(renew: Boolean = false): Single<AblyToken> {
            return SingleV3Rx.Builder<AblyToken>()
                .setRequest(instance.activityRequestsInterface.auth(renew))
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }
    }

    /**
     * Built once per singleton from the shared OkHttp client and Moshi converter, so
     * APIWrapper.api must be ready before the first call.
     */
    private val activityRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.api.okHttpClient)
        .addConverterFactory(APIWrapper.api.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(ActivityRequestsInterface::class.java)

    private interface ActivityRequestsInterface {
        @Headers("Content-Type: application/json")
        @GET("$ENDPOINT/auth")
        fun auth(@Query(Post.RENEW) renew: Boolean): Call<DataResponseV3<AblyToken>>
    }
}
