/*
 * Reads the signed-in member's connected outside accounts from me/social on the V2 service. Each
 * read of the socialConnections getter builds a fresh SingleV2Rx around a new Retrofit call, with
 * a ResponseCallbackV2Rx handler on the io scheduler. So every read is its own request. The one
 * Retrofit service belongs to the lazily created instance.
 */
package com.galvoto.api.social

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.social.models.SocialConnectionsAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The signed-in member's outside sign-in accounts (REST V2).
 */
class MeSocialRequestsV2 private constructor() {

    private object Holder {
        val INSTANCE = MeSocialRequestsV2()
    }

    companion object {
        const val TAG = "MeSocialRequestsV2"

        private val instance: MeSocialRequestsV2 by lazy { Holder.INSTANCE }

        /** A new request on each read: which accounts are connected. */
        val socialConnections: Single<SocialConnectionsAPI>
            get() = SingleV2Rx.Builder<SocialConnectionsAPI>()
                .setRequest(instance.service.getSocialConnections())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Built once per instance, with the shared OkHttp client and the default Moshi converter.
     */
    private val service: MeSocialService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(MeSocialService::class.java)

    private interface MeSocialService {
        @GET("me/social")
        fun getSocialConnections(): Call<DataResponseV2<SocialConnectionsAPI>>
    }
}
