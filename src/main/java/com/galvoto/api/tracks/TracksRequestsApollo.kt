/*
 * Exposes track reads, edits, file attachments and live bundle updates as RxJava streams over a
 * GraphQL client. Each companion function builds one operation on the singleton's apolloClient and
 * passes it to an ApolloSingleRx or ApolloObservableRx builder with a callback adapter. The
 * request is subscribed on the io scheduler, and the response is narrowed to a single fragment or
 * string. Queries force a network-only HTTP cache policy, while mutations and the subscription set
 * no policy. A missing payload becomes a ParsingException error, except in
 * getTrackFullInformation, which passes nulls through, and in subscribeTrackBundle, which skips
 * the event.
 */
package com.galvoto.api.tracks

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.content.tracks.GetPublishTrackQuery
import com.galvoto.content.tracks.GetTrackContractsQuery
import com.galvoto.content.tracks.GetTrackFullInformationQuery
import com.galvoto.content.tracks.GetTrackQuery
import com.galvoto.content.tracks.GetTracksQuery
import com.galvoto.content.tracks.PostAttachMainAudioFileMutation
import com.galvoto.content.tracks.PostAttachStemsFileMutation
import com.galvoto.content.tracks.PostAttachTagAudioFileMutation
import com.galvoto.content.tracks.PostCreateTrackMutation
import com.galvoto.content.tracks.PostDetachMainAudioFileMutation
import com.galvoto.content.tracks.PostDetachStemsFileMutation
import com.galvoto.content.tracks.PostDetachTagAudioFileMutation
import com.galvoto.content.tracks.PostPublishTrackMutation
import com.galvoto.content.tracks.PostUpdateTrackForFormMutation
import com.galvoto.content.tracks.PostUpdateTrackForReviewMutation
import com.galvoto.content.tracks.TrackBundleSubscription
import com.galvoto.fragment.PageTrackFragment
import com.galvoto.fragment.TrackBundleFragment
import com.galvoto.fragment.TrackContractsFragment
import com.galvoto.fragment.TrackFormFragment
import com.galvoto.fragment.TrackFragment
import com.galvoto.fragment.TrackReviewFragment
import com.galvoto.fragment.VideoReviewFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.type.TrackInput
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor means the only instance is the one Holder creates, and only the
 * companion functions reach it.
 */
class TracksRequestsApollo private constructor() {

    /**
     * String constants grouped under Post; nothing in this class reads them.
     */
    object Post {
        const val VISIBILITY = "visibility"
        const val STATUS = "status"
        const val KEYWORD = "query"
        const val DIRECTION = ""
    }

    /**
     * Built through build { ... }, whose receiver lambda runs during construction and assigns the
     * fields below. As a data class, its equals, hashCode and copy work only on the
     * primary-constructor property init. Two Params with identical trackId and filters are
     * therefore equal only when built from the same lambda instance.
     */
    data class Params(
        private val init: Params.() -> Unit
    ) : SearchSuperParams() {
        var trackId: String = ""
        /**
         * The declared type is read-only Map, though the default instance is mutable. getTracks
         * passes it unchanged as the query's filters argument; pointer and limit from
         * SearchSuperParams go as page and size.
         */
        var filters: Map<String, String> = mutableMapOf()

        /**
         * The init block sits after the property initializers, so the defaults are assigned first
         * and the caller's lambda then overwrites them. Placing it above the properties would
         * reset whatever the lambda set.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    class PostParams(
        private val init: PostParams.() -> Unit
    ) {
        var trackId: String = ""
        /**
         * updateTrackForReview, updateTrackForForm and publish read this field while building the
         * mutation, before any Single exists. If the build lambda never set it,
         * UninitializedPropertyAccessException is thrown synchronously from those calls instead of
         * arriving as onError.
         */
        lateinit var trackInput: TrackInput

        /**
         * This runs after trackId's default, as in Params, so the lambda's assignments are kept.
         */
        init {
            init()
        }

        companion object {
            fun build(init: PostParams.() -> Unit) = PostParams(init)
        }
    }

    class PostFileParams(
        private val init: PostFileParams.() -> Unit
    ) {
        /**
         * Both fields must be set in the build lambda before any attache method is called; an
         * unset field throws synchronously when the mutation is built.
         */
        lateinit var assetId: String
        lateinit var trackID: String

        init {
            init()
        }

        companion object {
            fun build(init: PostFileParams.() -> Unit) = PostFileParams(init)
        }
    }

    /**
     * The nested object is initialised on first access, so the instance is created lazily; the
     * lazy delegate below adds a second, synchronized lazy step on top of that.
     */
    private object Holder {
        val INSTANCE = TracksRequestsApollo()
    }

    companion object {
        private const val TAG = "TRACKS_REQ_APOLLO"

        private val instance: TracksRequestsApollo  by lazy { Holder.INSTANCE }

        /**
         * The declared element type is nullable, but a null fragment is replaced by a
         * ParsingException in map. Subscribers therefore get onError and never a null item.
         */
        fun getTrack(trackId: String): Single<TrackFragment?> =
            ApolloSingleRx.Builder<GetPublishTrackQuery.Data>()
            .setRequest(instance.apolloClient
                .query(GetPublishTrackQuery(trackId))
                .toBuilder()
                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                .build())
            .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
            .build()
            .subscribeOn(Schedulers.io())
            .map { response -> response.track?.fragments?.trackFragment
                ?: throw ParsingException.decodingException(response.toString(), "TrackFragment is null") }

        /**
         * The page is read from member.inventory.tracks. A null at any step of that chain fails
         * the Single with a ParsingException, which carries the whole response's toString.
         */
        fun getTracks(params: Params): Single<PageTrackFragment> =
            ApolloSingleRx.Builder<GetTracksQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetTracksQuery(
                        page = params.pointer,
                        size = params.limit,
                        filters = params.filters))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.member?.inventory?.tracks?.fragments?.pageTrackFragment
                    ?: throw ParsingException.decodingException(response.toString(), "PageTrackFragment is null") }

        /**
         * Uses GetTrackQuery but returns its review fragment, read from member.inventory.track.
         */
        fun getTrackReview(trackId: String): Single<TrackReviewFragment> =
            ApolloSingleRx.Builder<GetTrackQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetTrackQuery(trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.member?.inventory?.track?.fragments?.trackReviewFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackReviewFragment is null") }

        /**
         * Performs no null check, so either half of the Pair may be null. Each video entry maps to
         * its fragment or to null. For example, two listed videos where only the first has a
         * fragment yield [fragment, null], and a null list stays null.
         */
        fun getTrackFullInformation(trackId: String): Single<Pair<TrackFormFragment?, List<VideoReviewFragment?>?>> =
            ApolloSingleRx.Builder<GetTrackFullInformationQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetTrackFullInformationQuery(trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> Pair(response.member?.inventory?.track?.fragments?.trackFormFragment,
                    response.listVideosByItem?.map { it?.fragments?.videoReviewFragment }) }

        /**
         * Follows the same member.inventory.track path as getTrackReview but selects the contracts
         * fragment.
         */
        fun getTrackContracts(trackId: String): Single<TrackContractsFragment> =
            ApolloSingleRx.Builder<GetTrackContractsQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetTrackContractsQuery(trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.member?.inventory?.track?.fragments?.trackContractsFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackContractsFragment is null") }

        /**
         * The mutation goes through mutate with no httpCachePolicy. The saved track comes back
         * from saveTrack as a review fragment.
         */
        fun updateTrackForReview(postParams: PostParams): Single<TrackReviewFragment> =
            ApolloSingleRx.Builder<PostUpdateTrackForReviewMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostUpdateTrackForReviewMutation(postParams.trackId, postParams.trackInput)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.saveTrack?.fragments?.trackReviewFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackReviewFragment is null") }

        /**
         * Same saveTrack mutation shape as updateTrackForReview, but the result is read as the
         * form fragment.
         */
        fun updateTrackForForm(postParams: PostParams): Single<TrackFormFragment> =
            ApolloSingleRx.Builder<PostUpdateTrackForFormMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostUpdateTrackForFormMutation(postParams.trackId, postParams.trackInput)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.saveTrack?.fragments?.trackFormFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackFormFragment is null") }

        /**
         * Takes no input and returns the form fragment of the newly added track, whose id can then
         * feed PostParams or PostFileParams.
         */
        fun create(): Single<TrackFormFragment> =
            ApolloSingleRx.Builder<PostCreateTrackMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostCreateTrackMutation()))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.addTrack?.fragments?.trackFormFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackFormFragment is null") }

        /**
         * Passes assetId then trackID to the mutation and emits the string the server returns in
         * attachMainAudioFile.
         */
        fun attacheMainAudioFile(postFileParams: PostFileParams): Single<String> =
            ApolloSingleRx.Builder<PostAttachMainAudioFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostAttachMainAudioFileMutation(postFileParams.assetId, postFileParams.trackID)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.attachMainAudioFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }

        /**
         * Same argument order as attacheMainAudioFile; the result comes from attachStemsFile.
         */
        fun attacheStemsFile(postFileParams: PostFileParams): Single<String> =
            ApolloSingleRx.Builder<PostAttachStemsFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostAttachStemsFileMutation(postFileParams.assetId, postFileParams.trackID)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.attachStemsFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }


        /**
         * The result is read from the attachStreamFile field of the mutation data.
         */
        fun attacheTagAudioFile(postFileParams: PostFileParams): Single<String> =
            ApolloSingleRx.Builder<PostAttachTagAudioFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostAttachTagAudioFileMutation(postFileParams.assetId, postFileParams.trackID)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.attachStreamFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }


        /**
         * Detach operations need only the track id, so they take a plain String instead of
         * PostFileParams.
         */
        fun detachMainAudioFile(trackId: String): Single<String> =
            ApolloSingleRx.Builder<PostDetachMainAudioFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostDetachMainAudioFileMutation(trackId)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.detachMainAudioFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }

        /**
         * The result is read from detachStreamFile, the counterpart of the field
         * attacheTagAudioFile reads.
         */
        fun detachTagAudioFile(trackId: String): Single<String> =
            ApolloSingleRx.Builder<PostDetachTagAudioFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostDetachTagAudioFileMutation(trackId)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.detachStreamFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }

        /**
         * The emitted string comes from detachStemsFile; a null value fails the Single.
         */
        fun detachStemsFile(trackId: String): Single<String> =
            ApolloSingleRx.Builder<PostDetachStemsFileMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostDetachStemsFileMutation(trackId)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.detachStemsFile
                    ?: throw ParsingException.decodingException(response.toString(), "String is null") }

        /**
         * Needs the same PostParams as the update calls, including an initialised trackInput. It
         * emits the form fragment returned by publishTrack.
         */
        fun publish(params: PostParams): Single<TrackFormFragment> =
            ApolloSingleRx.Builder<PostPublishTrackMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostPublishTrackMutation(params.trackId, params.trackInput)))
                .setResponseHandler { callback -> ResponseApolloCallbackSingleRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response -> response.publishTrack?.fragments?.trackFormFragment
                    ?: throw ParsingException.decodingException(response.toString(), "TrackFormFragment is null") }

        /**
         * Returns a long-lived Observable rather than a Single. Events without a bundle fragment
         * are turned into Observable.empty() by flatMap, so they are dropped while the stream
         * stays open. Despite the nullable element type, null is never emitted.
         */
        fun subscribeTrackBundle(trackId: String): Observable<TrackBundleFragment?> =
            ApolloObservableRx.Builder<TrackBundleSubscription.Data>()
                .setRequest(instance.apolloClient
                    .subscribe(TrackBundleSubscription(trackId)))
                .setResponseHandler { callback -> ResponseApolloCallbackObservableRx(callback) }
                .build()
                .subscribeOn(Schedulers.io())
                .flatMap { response -> response.subscribeTrack?.bundle?.fragments?.trackBundleFragment
                    ?.let { Observable.just(it) } ?: Observable.empty() }
    }

    /**
     * A getter rather than a stored field, so every request reads APIWrapper.API.apolloClientV2 at
     * the moment it is built and uses whichever client is current then.
     */
    private val apolloClient: ApolloClient get() = APIWrapper.API.apolloClientV2
}
