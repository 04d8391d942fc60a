/*
 * Wraps five endpoints in Rx Singles. Each public method builds a call from the shared Retrofit
 * service, and send turns that call into a Single through SingleV2Rx with ResponseCallbackV2Rx as
 * handler, subscribed on the io scheduler. The pin and hide methods then replace the server's
 * message with the feed id and the state just requested. The service is built once, on first use,
 * and shared by every instance.
 */
package com.galvoto.views.store

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A user's own feed posts (pin to the top of the profile, hide from it) and the follow a free
 * download asks for. Pin and hide answer the post id with its new state.
 */
class SocialMediaStore {

    /**
     * POST on a path sets a state and DELETE on the same path clears it. Both ids go into the
     * path.
     */
    private interface SocialMediaRequestsInterface {
        @POST("users/{user_id}/feed/{feed_id}/pin")
        fun pinFeedPost(@Path("user_id") userId: Int, @Path("feed_id") feedId: Int): Call<DataResponseV2<DataMessageV2>>

        @DELETE("users/{user_id}/feed/{feed_id}/pin")
        fun unPinFeedPost(@Path("user_id") userId: Int, @Path("feed_id") feedId: Int): Call<DataResponseV2<DataMessageV2>>

        @POST("users/{user_id}/feed/{feed_id}/hide")
        fun hideFeedPost(@Path("user_id") userId: Int, @Path("feed_id") feedId: Int): Call<DataResponseV2<DataMessageV2>>

        @DELETE("users/{user_id}/feed/{feed_id}/hide")
        fun unHideFeedPost(@Path("user_id") userId: Int, @Path("feed_id") feedId: Int): Call<DataResponseV2<DataMessageV2>>

        /**
         * The musician id is sent in the query string, not the body.
         */
        @POST("me/follow")
        fun follow(@Query("musician_id") musicianId: Int): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * The pair comes from the arguments, not the response, and is emitted only when send's Single
     * succeeds. For example, pinning post 42 emits (42, true).
     */
    fun pinFeedPost(userId: Int, feedId: Int): Single<Pair<Int, Boolean>> =
        send(requests.pinFeedPost(userId, feedId)).map { feedId to true }

    fun unPinFeedPost(userId: Int, feedId: Int): Single<Pair<Int, Boolean>> =
        send(requests.unPinFeedPost(userId, feedId)).map { feedId to false }

    fun hideFeedPost(userId: Int, feedId: Int): Single<Pair<Int, Boolean>> =
        send(requests.hideFeedPost(userId, feedId)).map { feedId to true }

    fun unHideFeedPost(userId: Int, feedId: Int): Single<Pair<Int, Boolean>> =
        send(requests.unHideFeedPost(userId, feedId)).map { feedId to false }

    /** Follows the musician; the answer carries the server's code (200 when done). */
    fun followGalvoto(musicianId: Int): Single<DataMessageV2> = send(requests.follow(musicianId))

    /**
     * subscribeOn(io) runs the request off the caller's thread. Where the result is observed is
     * left to the caller.
     */
    private fun send(request: Call<DataResponseV2<DataMessageV2>>): Single<DataMessageV2> =
        SingleV2Rx.Builder<DataMessageV2>()
            .setRequest(request)
            .setResponseHandler { ResponseCallbackV2Rx(it) }
            .build()
            .subscribeOn(Schedulers.io())

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // service. The service reuses the API's OkHttp client and Moshi converter.
        private val requests: SocialMediaRequestsInterface by lazy {
            Retrofit.Builder()
                .baseUrl("https://main.v2.api.example/")
                .client(APIWrapper.API.okHttpClient)
                .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(SocialMediaRequestsInterface::class.java)
        }
    }
}
