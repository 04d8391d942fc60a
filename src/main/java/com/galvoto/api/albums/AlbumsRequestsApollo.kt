/*
 * Wraps album-related GraphQL queries and mutations as RxJava Singles that callers subscribe to.
 * Every companion function follows the same path: it builds an Apollo call on the shared
 * singleton's client, hands it to ApolloSingleRx with a ResponseApolloCallbackSingleRx handler,
 * moves subscription onto the io scheduler, and maps the response data down to one fragment.
 * Queries force HttpCachePolicy.NETWORK_ONLY while mutations leave the cache policy alone. Params
 * and PostParams are filled by a configuration lambda that runs during construction, so every
 * field a request reads must be assigned inside that lambda.
 */
package com.galvoto.api.albums

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.content.albums.GetAlbumAssetsQuery
import com.galvoto.content.albums.GetAlbumDetailsTracksQuery
import com.galvoto.content.albums.GetAlbumFullInformationQuery
import com.galvoto.content.albums.GetAlbumQuery
import com.galvoto.content.albums.GetAlbumTracksQuery
import com.galvoto.content.albums.GetAlbumsQuery
import com.galvoto.content.albums.GetPublishAlbumQuery
import com.galvoto.content.albums.PostAddAlbumAssetMutation
import com.galvoto.content.albums.PostCreateAlbumMutation
import com.galvoto.content.albums.PostPublishAlbumMutation
import com.galvoto.content.albums.PostRemoveAlbumAssetMutation
import com.galvoto.content.albums.PostSetInventoryAlbumTrackPositionMutation
import com.galvoto.content.albums.PostUpdateAlbumFormMutation
import com.galvoto.content.albums.PostUpdateAlbumReviewMutation
import com.galvoto.fragment.AlbumAssetFragment
import com.galvoto.fragment.AlbumFormFragment
import com.galvoto.fragment.AlbumFragment
import com.galvoto.fragment.AlbumReviewFragment
import com.galvoto.fragment.PageAlbumAssetFragment
import com.galvoto.fragment.PageAlbumAssetListFragment
import com.galvoto.fragment.PageAlbumFragment
import com.galvoto.fragment.PageTrackFragment
import com.galvoto.fragment.TrackReviewFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.type.AlbumInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor means Holder is the only place an instance is made, so callers use the
 * companion functions and never an instance directly.
 */
class AlbumsRequestsApollo private constructor(){
    /**
     * In most functions, a missing link anywhere in the nullable chain inside map makes the Single
     * fail with ParsingException.decodingException, carrying the response data's string form and a
     * short message. getAlbumDetails and setInventoryAlbumTrackPosition instead map to a nullable
     * fragment without throwing, and removeAlbumAsset maps straight to deleteAlbumAsset. Argument
     * order differs between queries, for example GetAlbumsQuery takes limit before pointer while
     * GetAlbumAssetsQuery takes pointer before limit. getAlbumTracks passes an empty string when
     * searchKeyword is null. setInventoryAlbumTrackPosition wraps next and previous with
     * Input.fromNullable, so either neighbour may be omitted.
     */
    companion object {
        private const val TAG = "ALBUMS_REQ_APOLLO"

        /**
         * Two levels of laziness apply here: the lazy delegate defers the lookup, and Holder's
         * object is only initialised by the JVM on its first access, so the instance is created
         * once, on the first request.
         */
        private val instance by lazy { Holder.INSTANCE }

        // GET LISTING OF ALBUM
        fun getAlbums(params: Params) : Single<PageAlbumFragment>
            = ApolloSingleRx.Builder<GetAlbumsQuery.Data>()
                .setRequest(instance.apolloClient.query(
                        GetAlbumsQuery(params.limit, params.pointer, params.filters)
                    ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build().subscribeOn(Schedulers.io())
                .map { it.member?.inventory?.albums?.fragments?.pageAlbumFragment
                        ?: throw ParsingException.decodingException("$it", "PageAlbumFragment is null") }

        // GET Album to Review ALbum
        fun getAlbum(albumId: String) : Single<AlbumReviewFragment>
            = ApolloSingleRx.Builder<GetAlbumQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetAlbumQuery(albumId)
                ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.member?.inventory?.album?.fragments?.albumReviewFragment
                ?: throw ParsingException.decodingException("$it", "AlbumReviewFragment is null") }

        //        GetPublishAlbumQuery
        fun getAlbumDetails(params: Params) : Single<AlbumFragment?>
            = ApolloSingleRx.Builder<GetPublishAlbumQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetPublishAlbumQuery(params.albumId)
            ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.album?.fragments?.albumFragment }

        //        GetAlbumDetailsTracksQuery
        fun getAlbumTracksDetails(params: Params) : Single<PageAlbumAssetListFragment>
            = ApolloSingleRx.Builder<GetAlbumDetailsTracksQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetAlbumDetailsTracksQuery(params.albumId, params.pointer, params.limit, params.filters)
            ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.album?.assets?.fragments?.pageAlbumAssetListFragment
                ?: throw ParsingException.decodingException("$it", "PageAlbumAssetFragment is null") }

        // GET full information of an Album
        fun getAlbumFullInformation(albumId: String) : Single<AlbumFormFragment>
            = ApolloSingleRx.Builder<GetAlbumFullInformationQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetAlbumFullInformationQuery(albumId)
            ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.member?.inventory?.album?.fragments?.albumFormFragment
                ?: throw ParsingException.decodingException("$it", "AlbumFormFragment is null") }

        // GET assets of an Album
        fun getAlbumAssets(params: Params) : Single<PageAlbumAssetFragment>
            = ApolloSingleRx.Builder<GetAlbumAssetsQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetAlbumAssetsQuery(params.albumId, params.pointer, params.limit)
            ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.member?.inventory?.album?.assets?.fragments?.pageAlbumAssetFragment
                ?: throw ParsingException.decodingException("$it", "PageAlbumAssetFragment is null") }

        // GET tracks of an Album
        fun getAlbumTracks(params: Params) : Single<PageTrackFragment>
            = ApolloSingleRx.Builder<GetAlbumTracksQuery.Data>()
            .setRequest(instance.apolloClient.query(
                GetAlbumTracksQuery(params.albumId, params.pointer, params.limit, params.searchKeyword ?: "")
            ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
            )
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.member?.inventory?.album?.tracks?.fragments?.pageTrackFragment
                ?: throw ParsingException.decodingException("$it", "PageTrackFragment is Null") }

        // POST Update Review Album
        fun updateTrackForReview(postParams: PostParams): Single<AlbumReviewFragment>
            = ApolloSingleRx.Builder<PostUpdateAlbumReviewMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostUpdateAlbumReviewMutation(postParams.albumId, postParams.albumInput)
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.saveAlbum?.fragments?.albumReviewFragment
                ?: throw ParsingException.decodingException("$it", "AlbumReviewFragment is null") }

        // POST UpdateTrackForForm
        fun updateTrackForForm(postParams: PostParams): Single<AlbumFormFragment>
            = ApolloSingleRx.Builder<PostUpdateAlbumFormMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostUpdateAlbumFormMutation(postParams.albumId, postParams.albumInput)
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.saveAlbum?.fragments?.albumFormFragment
                ?: throw ParsingException.decodingException("$it", "AlbumFormFragment is null") }

        //POST Create Album
        fun create(): Single<AlbumFormFragment>
            = ApolloSingleRx.Builder<PostCreateAlbumMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostCreateAlbumMutation()
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.addAlbum?.fragments?.albumFormFragment
                ?: throw ParsingException.decodingException("$it", "AlbumFormFragment is null") }

        // POST Add assets to an Album
        fun addAlbumAsset(albumId: String, trackId: String): Single<AlbumAssetFragment>
            = ApolloSingleRx.Builder<PostAddAlbumAssetMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostAddAlbumAssetMutation(albumId, trackId)
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.addAlbumAsset?.fragments?.albumAssetFragment
                ?: throw ParsingException.decodingException("$it", "AlbumAssetFragment is null") }

        //POST Remove Album Asset
        fun removeAlbumAsset(assetId: String): Single<String>
            = ApolloSingleRx.Builder<PostRemoveAlbumAssetMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostRemoveAlbumAssetMutation(assetId)
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.deleteAlbumAsset }

        //POST Set position of a track in an Album
        fun setInventoryAlbumTrackPosition(next:String?, previous:String?, id: String)
                : Single<TrackReviewFragment?>
                    = ApolloSingleRx.Builder<PostSetInventoryAlbumTrackPositionMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostSetInventoryAlbumTrackPositionMutation(
                    Input.fromNullable(next), Input.fromNullable(previous), id
                )))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.setInventoryAlbumTrackPosition?.fragments?.trackReviewFragment }

        //POST Publish Album
        fun publishAlbum(params: PostParams)
                : Single<AlbumFormFragment>
                = ApolloSingleRx.Builder<PostPublishAlbumMutation.Data>()
            .setRequest(instance.apolloClient.mutate(
                PostPublishAlbumMutation(params.albumId, params.albumInput)
            ))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build().subscribeOn(Schedulers.io())
            .map { it.publishAlbum?.fragments?.albumFormFragment
                ?: throw ParsingException.decodingException("$it", "AlbumFormFragment is null") }
    }


    /**
     * Equality, hashCode and copy of this data class consider only the init lambda, because it is
     * the sole primary-constructor property, so two Params with the same field values but
     * different lambdas are not equal. limit, pointer and searchKeyword are read by the request
     * functions but not declared here, so they come from SearchSuperParams.
     */
    data class Params(private val init: Params.() -> Unit): SearchSuperParams() {
        /**
         * Read by getAlbumDetails, getAlbumTracksDetails, getAlbumAssets and getAlbumTracks, so
         * those calls throw UninitializedPropertyAccessException if the build lambda never set it.
         * getAlbums does not read it.
         */
        lateinit var albumId: String
        /**
         * Declared as a read-only Map, so the build lambda replaces it with a new map rather than
         * adding entries. The empty default is what getAlbums and getAlbumTracksDetails send when
         * no filters are given.
         */
        var filters: Map<String, String> = mutableMapOf()

        companion object {
            // Gives the construction a builder-style call, for example Params.build { albumId =
            // "a1"; limit = 20 }, which runs that lambda with the new Params as receiver.
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }

        /**
         * Property initialisers and init blocks run in declaration order, so filters already holds
         * its default when the lambda runs. If this block were moved above the properties, the
         * defaults would overwrite whatever the lambda assigned.
         */
        init {
            // Calls the stored lambda on this instance, so the values it assigns are in place
            // before the constructor returns.
            init()
        }
    }

    /**
     * Used by the three mutations that send an AlbumInput: updateTrackForReview,
     * updateTrackForForm and publishAlbum. Unlike Params, this is a plain class, so it keeps
     * identity equality.
     */
    class PostParams(private val init: PostParams.() -> Unit) {
        /**
         * Defaults to an empty string rather than lateinit, so a PostParams built without an album
         * id is still sent, with that empty value.
         */
        var albumId: String  = ""
        /**
         * Has no default, so the build lambda must assign it, or the mutation call throws
         * UninitializedPropertyAccessException when it reads the field.
         */
        lateinit var albumInput: AlbumInput

        companion object {
            /**
             * Same builder pattern as Params.build: the lambda receives the new PostParams and
             * sets its fields.
             */
            fun build(init: PostParams.() -> Unit): PostParams {
                return PostParams(init)
            }
        }

        /**
         * Must stay below the property declarations, so that the default for albumId is applied
         * before the lambda can overwrite it.
         */
        init {
            // Runs the caller's configuration on the freshly constructed object.
            init()
        }
    }

    /**
     * JVM class initialisation runs once and is thread-safe, so INSTANCE is built exactly once
     * even if the first requests come from several threads.
     */
    private object Holder {
        val INSTANCE = AlbumsRequestsApollo()
    }

    /**
     * A getter with no backing field, so APIWrapper.API.apolloClientV2 is read again on every
     * request instead of being captured when the singleton is created.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

}
