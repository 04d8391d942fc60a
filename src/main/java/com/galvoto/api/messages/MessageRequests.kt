/*
 * Calls the V3 messaging endpoints and returns each result as an RxJava Single. One lazily created
 * instance holds the Retrofit interface. Each companion function reads a Params or PostParams,
 * picks the matching call and passes it to the private single helper. That helper wraps the call
 * with SingleV3Rx and ResponseCallbackV3Rx and subscribes on the io scheduler. Params and
 * PostParams have private constructors, so they are only made through build, which applies the
 * caller's lambda to a fresh object.
 */
package com.galvoto.api.messages

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV3Rx
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.common.models.PagedResponseV3
import com.galvoto.api.messages.models.MessageAPI
import com.galvoto.api.messages.models.MessageThreadAPI
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's conversations and their messages.
 */
class MessageRequests private constructor() {

    /**
     * Each value carries its wire string in value: List is "list", Post is "post".
     */
    enum class Action(val value: String) {
        List("list"),
        Post("post")
    }

    /**
     * Which conversations or messages to list: a page, an optional search term, and the thread or
     * the user the conversation is with.
     */
    class Params private constructor() : SuperParams() {
        /**
         * Read only by searchMessage, which sends it as the term query parameter.
         */
        var searchTerm: String = ""
        /**
         * Must be set before getMessageThread, because it fills the {threadId} path segment and
         * Retrofit does not accept a null path value.
         */
        var messageThreadId: Int? = null
        /**
         * Must be set before getMessageThreadForUser, which puts it in the {userId} path segment.
         */
        var userId: Int? = null
        /**
         * Starts as List; because the setter is private, callers change it only through
         * action(...), usually inside the build lambda.
         */
        var action: Action = Action.List
            private set

        fun action(action: Action) {
            this.action = action
        }

        companion object {
            /**
             * apply runs the lambda after every field has its default, so whatever the lambda sets
             * wins; page and size, used by the listing calls, come from SuperParams.
             */
            fun build(init: Params.() -> Unit): Params = Params().apply(init)
        }
    }

    /**
     * A message to send to a conversation.
     */
    class PostParams private constructor() {
        /**
         * Fills {threadId} in sendMessage, so it must be set before sending.
         */
        var threadId: Int? = null
        var message: String = ""
        /**
         * Starts as Post and, as in Params, changes only through action(...).
         */
        var action: Action = Action.Post
            private set

        fun action(action: Action) {
            this.action = action
        }

        companion object {
            /**
             * Same pattern as Params.build: defaults first, then the caller's lambda.
             */
            fun build(init: PostParams.() -> Unit): PostParams = PostParams().apply(init)
        }
    }

    /**
     * Body of sendMessage, serialized as {"message": text}.
     */
    class MessageRequest(@Json(name = "message") val message: String)

    /**
     * Payload of messages/unread; total stays at its default of 0 when the key is missing.
     */
    class UnreadResponse(@Json(name = "total") val total: Int = 0)

    /**
     * Every call is declared as a plain Call whose body is a DataResponseV3 envelope; single turns
     * each one into a Single of the inner payload.
     */
    private interface MessageRequestsInterface {
        @GET("messages/threads")
        fun getThreads(@Query("page") page: Int, @Query("size") size: Int): Call<DataResponseV3<PagedResponseV3<MessageThreadAPI>>>

        /**
         * Same paging as getThreads, plus the term query.
         */
        @GET("messages/threads/search")
        fun searchThreads(
            @Query("term") term: String?,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Call<DataResponseV3<PagedResponseV3<MessageThreadAPI>>>

        @GET("messages/threads/user/{userId}")
        fun getThreadForUser(@Path("userId") userId: Int?): Call<DataResponseV3<MessageThreadAPI>>

        @GET("messages/threads/{threadId}/messages")
        fun getThreadMessages(
            @Path("threadId") threadId: Int?,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Call<DataResponseV3<PagedResponseV3<MessageAPI>>>

        /**
         * Posts the MessageRequest body and answers with the stored message.
         */
        @POST("messages/threads/{threadId}/messages")
        fun sendMessage(@Path("threadId") threadId: Int?, @Body message: MessageRequest): Call<DataResponseV3<MessageAPI>>

        @DELETE("messages/{id}")
        fun deleteMessage(@Path("id") id: Int): Call<DataResponseV3<String>>

        @DELETE("messages/threads/{id}")
        fun deleteThread(@Path("id") id: Int): Call<DataResponseV3<String>>

        @GET("messages/unread")
        fun getTotalUnread(): Call<DataResponseV3<UnreadResponse>>
    }

    /**
     * The paths above are relative, so they resolve under this base URL.
     */
    private val messageRequestsInterface: MessageRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(MessageRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = MessageRequests()
    }

    companion object {
        /**
         * Every companion call goes through this instance, so the Retrofit interface is created
         * once and shared.
         */
        private val instance: MessageRequests by lazy { Holder.INSTANCE }

        /**
         * All companion functions go through this helper, so the response handler and the io
         * scheduler are chosen in one place; T is the payload inside DataResponseV3.
         */
        private fun <T : Any> single(call: Call<DataResponseV3<T>>): Single<T> =
            SingleV3Rx.Builder<T>()
                .setRequest(call)
                .setResponseHandler { ResponseCallbackV3Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())

        /**
         * A page of the user's conversations.
         */
        fun getMessages(params: Params): Single<PagedResponseV3<MessageThreadAPI>> =
            single(instance.messageRequestsInterface.getThreads(params.page, params.size))

        /**
         * Passes params.searchTerm together with params.page and params.size.
         */
        fun searchMessage(params: Params): Single<PagedResponseV3<MessageThreadAPI>> =
            single(instance.messageRequestsInterface.searchThreads(params.searchTerm, params.page, params.size))

        /**
         * The conversation with params.userId, opened if there is none yet.
         */
        fun getMessageThreadForUser(params: Params): Single<MessageThreadAPI> =
            single(instance.messageRequestsInterface.getThreadForUser(params.userId))

        /**
         * A page of the messages of params.messageThreadId.
         */
        fun getMessageThread(params: Params): Single<PagedResponseV3<MessageAPI>> =
            single(instance.messageRequestsInterface.getThreadMessages(params.messageThreadId, params.page, params.size))

        /**
         * Only threadId and message are read here; params.action is not sent.
         */
        fun sendMessage(params: PostParams): Single<MessageAPI> =
            single(instance.messageRequestsInterface.sendMessage(params.threadId, MessageRequest(params.message)))

        /**
         * Emits the String payload the server returns for the deletion.
         */
        fun deleteMessage(id: Int): Single<String> = single(instance.messageRequestsInterface.deleteMessage(id))

        fun deleteMessageThread(id: Int): Single<String> = single(instance.messageRequestsInterface.deleteThread(id))

        /**
         * Unwraps the count, so a payload of {"total": 3} emits 3.
         */
        fun getMessagesTotalUnread(): Single<Int> =
            single(instance.messageRequestsInterface.getTotalUnread()).map { it.total }
    }
}
