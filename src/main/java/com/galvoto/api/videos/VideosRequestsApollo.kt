/*
 * Wraps the video GraphQL queries and mutations in companion functions that each return an RxJava
 * Single. Every function builds a request on the shared Apollo client and passes it to
 * ApolloSingleRx with a ResponseApolloCallbackSingleRx handler. It then subscribes on the IO
 * scheduler and maps the response data down to one fragment or string. A missing value becomes a
 * ParsingException.notFoundException error, except in the per-track list, which falls back to an
 * empty list. Params, PostParams and PostRelatedParams are builder-style holders whose
 * configuration lambda runs during construction.
 */
package com.galvoto.api.videos

import com.apollographql.apollo.ApolloClient
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.PageVideoFragment
import com.galvoto.fragment.VideoReviewFragment
import com.galvoto.fragment.YoutubeVideoFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.type.VideoInput
import com.galvoto.videos.GetVideoQuery
import com.galvoto.videos.GetVideosForTrackIDQuery
import com.galvoto.videos.GetVideosQuery
import com.galvoto.videos.GetYoutubeVideoQuery
import com.galvoto.videos.PostAttachVideoToTrackIDMutation
import com.galvoto.videos.PostCreateVideoMutation
import com.galvoto.videos.PostDetachVideoFromTrackIDMutation
import com.galvoto.videos.PostUpdateVideoMutation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor leaves Holder.INSTANCE as the only instance, reached through the
 * companion's lazy property.
 */
class VideosRequestsApollo private constructor() {

    /**
     * The object is initialized on first access, so the instance is created when the first request
     * runs, not when the class loads.
     */
    private object Holder {
        val INSTANCE = VideosRequestsApollo()
    }

    /**
     * The getter reads the client from APIWrapper on every access instead of caching it, so each
     * request uses whatever client APIWrapper holds at that moment.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    companion object {
        private const val TAG = "VIDEOS_REQ_APOLLO"

        private val instance: VideosRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Emits an empty list, not an error, when listVideosByItem is null.
         */
        fun getVideosForTrackID(trackID: String): Single<List<VideoReviewFragment>> {
            return ApolloSingleRx.Builder<GetVideosForTrackIDQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetVideosForTrackIDQuery(trackID)
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    response.listVideosByItem?.mapNotNull {
                        // mapNotNull drops null items and items without the fragment; three items
                        // where one is null yield two fragments.
                        it?.fragments?.videoReviewFragment
                    } ?: listOf()
                }
        }

        /**
         * Any null link in member, inventory, video or fragments makes the Single fail with a
         * ParsingException carrying the response text.
         */
        fun getVideo(videoID: String): Single<VideoReviewFragment> {
            return ApolloSingleRx.Builder<GetVideoQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetVideoQuery(videoID)
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.member?.inventory?.video?.fragments?.videoReviewFragment
                        ?: throw ParsingException.notFoundException(response.toString(), "VideoReviewFragment is Null")
                }
        }

        /**
         * The pointer is sent as page and the limit as size, and the search keyword travels inside
         * the filters map rather than as its own argument.
         */
        fun getVideos(params: Params): Single<PageVideoFragment> {
            return ApolloSingleRx.Builder<GetVideosQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetVideosQuery(
                            page = params.pointer,
                            size = params.limit,
                            filters = params.filters
                        )
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.member?.inventory?.videos?.fragments?.pageVideoFragment
                        ?: throw ParsingException.notFoundException(response.toString(), "PageVideoFragment is null")
                }
        }

        /**
         * The id-or-URI string goes to the server unchanged, and a null search result fails the
         * Single.
         */
        fun searchYoutubeVideo(idOrUri: String): Single<YoutubeVideoFragment> {
            return ApolloSingleRx.Builder<GetYoutubeVideoQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetYoutubeVideoQuery(idOrUri)
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.searchYoutubeById?.fragments?.youtubeVideoFragment
                        ?: throw ParsingException.notFoundException(response.toString(), "VideoReviewFragment is null")
                }
        }

        /**
         * Only videoInput is sent, so videoID is ignored here, and videoInput must have been
         * assigned in the builder lambda or reading it throws.
         */
        fun createVideo(params: PostParams): Single<VideoReviewFragment>{
            return ApolloSingleRx.Builder<PostCreateVideoMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostCreateVideoMutation(
                            params.videoInput
                        )
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.addVideo?.fragments?.videoReviewFragment
                        ?: throw ParsingException.notFoundException(response.toString(), "VideoReviewFragment is null")
                }
        }

        /**
         * Sends both videoID and videoInput; videoID keeps its empty default unless the lambda
         * sets it.
         */
        fun updateVideo(params: PostParams): Single<VideoReviewFragment>{
            return ApolloSingleRx.Builder<PostUpdateVideoMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostUpdateVideoMutation(
                            params.videoID,
                            params.videoInput
                        )
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.saveVideo?.fragments?.videoReviewFragment
                        ?: throw ParsingException.notFoundException(response.toString(), "VideoReviewFragment is null")
                }
        }

        /**
         * Emits the string the server returns for the attach mutation and fails when it is null.
         */
        fun attachVideoToTrack(trackID: String, videoID: String): Single<String>{
            return ApolloSingleRx.Builder<PostAttachVideoToTrackIDMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostAttachVideoToTrackIDMutation(
                            trackID,
                            videoID
                        )
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.attachVideoToItem
                        ?: throw ParsingException.notFoundException(response.toString(), "String is null")
                }
        }

        /**
         * Emits the detachItemFromVideo string and fails when it is null.
         */
        fun detachVideoFromTrack(trackID: String, videoID: String): Single<String>{
            return ApolloSingleRx.Builder<PostDetachVideoFromTrackIDMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostDetachVideoFromTrackIDMutation(
                            trackID,
                            videoID
                        )
                    )
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    return@map response.detachItemFromVideo
                        ?: throw ParsingException.notFoundException(response.toString(), "String is null")
                }
        }
    }

    /**
     * Holds the filters key under which Params stores the search keyword.
     */
    object Post {
        const val KEYWORD = "keyword"
    }

    /**
     * Only the init lambda is a primary-constructor property, so the generated equals and hashCode
     * compare the lambda and not filters.
     */
    data class Params(private val init: Params.() -> Unit): SearchSuperParams() {
        /**
         * This must stay declared above the init block, because initializers run in order and the
         * lambda may write to filters.
         */
        var filters = mutableMapOf<String, String>()

        init {
            init()
        }

        /**
         * Backed by the filters map rather than a field, so the keyword and the filters can't
         * drift apart.
         */
        override var searchKeyword: String?
            get() = filters[Post.KEYWORD]
            set(value) {
                // A non-null value stores the keyword and null removes the key; setting "rock"
                // adds keyword=rock, and setting null afterwards leaves filters without that key.
                value?.run { filters[Post.KEYWORD] = this } ?: filters.remove(Post.KEYWORD)
            }

        companion object {
            /**
             * Same as calling the constructor, written as Params.build { limit = 20 } style for
             * call sites.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    /**
     * Holds the inputs for create and update, filled by the lambda during construction.
     */
    class PostParams(private val init: PostParams.() -> Unit) {
        var videoID = ""
        /**
         * This is lateinit, so it is unset until the lambda assigns it, and reading it before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var videoInput: VideoInput

        init {
            init()
        }

        companion object {
            fun build(init: PostParams.() -> Unit) = PostParams(init)
        }
    }

    /**
     * Both ids are lateinit and must be assigned inside the lambda, or reading them throws
     * UninitializedPropertyAccessException.
     */
    class PostRelatedParams(private val init: PostRelatedParams.() -> Unit) {
        lateinit var trackID: String
        lateinit var videoID: String

        /**
         * Runs after the property declarations above, so the lambda can assign them.
         */
        init {
            init()
        }

        companion object {
            fun build(init: PostRelatedParams.() -> Unit) = PostRelatedParams(init)
        }
    }

}
