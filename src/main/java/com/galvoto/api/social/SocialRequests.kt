/*
 * Disconnects one of the member's outside sign-in accounts with a DELETE to me/social/{provider}
 * on the V2 service. socialDisconnect puts the provider's value into the path and runs the call
 * through SingleV2Rx with a ResponseCallbackV2Rx handler on the io scheduler. It then maps the
 * DataMessageV2 answer to its message text. The Retrofit service lives on the lazily created
 * singleton, and Params is filled by a block run in its constructor.
 */
package com.galvoto.api.social

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * The member's outside sign-in accounts (REST V2): disconnect one.
 */
class SocialRequests private constructor() {

    private object Holder {
        val INSTANCE = SocialRequests()
    }

    companion object {
        const val TAG = "SocialRequests"

        private val instance: SocialRequests by lazy { Holder.INSTANCE }

        /** Emits the server's message once params.socialProvider is disconnected. */
        fun socialDisconnect(params: Params): Single<String> =
            SingleV2Rx.Builder<DataMessageV2>()
                .setRequest(instance.service.disconnect(params.socialProvider?.value ?: ""))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.message }
    }

    private val service: SocialService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(SocialService::class.java)

    private interface SocialService {
        @DELETE("me/social/{provider}")
        fun disconnect(@Path("provider") provider: String): Call<DataResponseV2<DataMessageV2>>
    }

    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * Null unless set; a null provider is sent as an empty string in the path.
         */
        var socialProvider: SocialProvider? = null

        /**
         * Runs the build block after socialProvider has its null default.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
