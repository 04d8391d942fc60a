/*
 * Wraps the V2 comment endpoints of an item in RxJava Singles. Each companion function turns a
 * Params into a call on the private Retrofit service and hands it to SingleV2Rx with a
 * ResponseCallbackV2Rx, which unwraps the DataResponseV2 envelope. Each Single subscribes on the
 * io scheduler, and failures reach the subscriber as NetworkException errors. The service belongs
 * to the single instance, which the lazy holder creates on first use, and it shares the OkHttp
 * client and Moshi converter of APIWrapper.API.
 */
package com.galvoto.api.comments

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.comments.models.CommentAPI
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.enums.Endpoint
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The comments of an item (REST V2): list them by page, post one (or a reply) and delete one.
 * The item is params.model (tracks, albums...) with params.id.
 */
class CommentsRequests private constructor() {

    /**
     * Holds the one instance. It is created, and the Retrofit service with it, only when instance
     * is first read.
     */
    private object Holder {
        val INSTANCE = CommentsRequests()
    }

    companion object {
        const val TAG = "CommentsRequests"

        private val instance: CommentsRequests by lazy { Holder.INSTANCE }

        /**
         * Emits the comments of the requested page, taken out of the ListResponse. page and size
         * go into the query unchanged.
         */
        fun getComments(params: Params): Single<List<CommentAPI>> =
            SingleV2Rx.Builder<ListResponse>()
                .setRequest(instance.service.getComments(params.modelValue(), params.id, params.page, params.size))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.list }

        /**
         * Posts params.message as the text. A null replyTo sends a top-level comment and a parent
         * id sends a reply. Emits the comment the server returns.
         */
        fun createComment(params: Params): Single<CommentAPI> =
            SingleV2Rx.Builder<CommentAPI>()
                .setRequest(
                    instance.service.createComment(
                        params.modelValue(),
                        params.id,
                        CommentRequest(params.message, params.replyTo)
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())

        /** True once the server confirmed the deletion. */
        fun deleteComment(params: Params): Single<Boolean> =
            SingleV2Rx.Builder<DataMessageV2>()
                .setRequest(instance.service.deleteComment(params.modelValue(), params.id))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { true }
    }

    /**
     * The data of one comments page. list declares an empty list as its default.
     */
    class ListResponse(@Json(name = "list") val list: List<CommentAPI> = emptyList())

    class CommentRequest(
        @Json(name = "text") val text: String,
        @Json(name = "reply_to") val replyTo: Int?
    )

    /**
     * Built once, with the single instance, so every comment call shares APIWrapper's client and
     * Moshi converter.
     */
    private val service: CommentsService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(CommentsService::class.java)

    private interface CommentsService {
        @GET("{model}/{id}/comments")
        fun getComments(
            @Path("model") model: String,
            @Path("id") id: Int,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Call<DataResponseV2<ListResponse>>

        @POST("{model}/{id}/comments")
        fun createComment(
            @Path("model") model: String,
            @Path("id") id: Int,
            @Body request: CommentRequest
        ): Call<DataResponseV2<CommentAPI>>

        /**
         * Unlike the other two routes, id here is the comment's own id and comes after comments in
         * the path.
         */
        @DELETE("{model}/comments/{id}")
        fun deleteComment(
            @Path("model") model: String,
            @Path("id") id: Int
        ): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * model and id name the commented item (for a deletion, id is the comment's); message and
     * replyTo (a parent comment, null for a top-level comment) are what is posted.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * While this is null, modelValue returns an empty string, so the model path segment is
         * empty.
         */
        var model: Endpoint? = null
        /**
         * Stays -1 unless the builder lambda sets it, and goes into the path as is.
         */
        var id: Int = -1
        var message: String = ""
        var replyTo: Int? = null

        /**
         * Runs the builder lambda after the property defaults above are assigned. If this block
         * stood above them, those initializers would overwrite what the lambda set.
         */
        init {
            init()
        }

        fun modelValue(): String = model?.value ?: ""

        companion object {
            /**
             * Params.build { id = 5 } gives the same object as calling the constructor with that
             * lambda.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
