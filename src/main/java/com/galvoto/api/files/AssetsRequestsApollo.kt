/*
 * Wraps the Apollo GraphQL client in RxJava calls that fetch paged audio, image and binary asset
 * lists, fetch one audio asset, send an asset update mutation, and open live subscriptions to
 * single assets. Each call builds an Apollo request, hands it to an ApolloSingleRx or
 * ApolloObservableRx builder whose response handler turns the callback into a Single or
 * Observable, moves the work to the io scheduler, and unwraps the nested data down to one
 * fragment. Requests reach the client through a lazily created singleton, and the paged calls take
 * a Params object built with a receiver lambda.
 */
package com.galvoto.api.files

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.asset.AssetUpdateMutation
import com.galvoto.asset.AudioAssetSubscription
import com.galvoto.asset.BinaryAssetSubscription
import com.galvoto.asset.GetAudioAssetsQuery
import com.galvoto.asset.GetAudioQuery
import com.galvoto.asset.GetBinaryAssetsQuery
import com.galvoto.asset.GetImageAssetsQuery
import com.galvoto.asset.ImageAssetSubscription
import com.galvoto.fragment.AssetFragment
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.fragment.ImageAssetFragment
import com.galvoto.fragment.PageAudioAssetFragment
import com.galvoto.fragment.PageBinaryAssetFragment
import com.galvoto.fragment.PageImageAssetFragment
import com.galvoto.type.AssetInput
import com.galvoto.type.FileType

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor means the only instance is the one the Holder creates, reached through
 * the companion's functions.
 */
class AssetsRequestsApollo private constructor() {

    companion object {
        @Suppress("PrivatePropertyName")
        private val TAG = "ASSETS_REQUESTS_APOLLO"

        /**
         * The lazy delegate defers touching Holder until the first request, so the Holder object
         * and the instance are created on that first call.
         */
        private val instance: AssetsRequestsApollo by lazy { Holder.INSTANCE }


        /**
         * The first query argument is passed as an explicitly empty optional input, while limit
         * and pointer come from the Params base type; NETWORK_ONLY skips Apollo's HTTP cache, so
         * every call goes to the server.
         */
        fun getAudioAssets(params: Params): Single<PageAudioAssetFragment> =
                ApolloSingleRx.Builder<GetAudioAssetsQuery.Data>()
                        .setRequest(instance.apolloClient.query(GetAudioAssetsQuery(Input.optional(null), params.limit, params.pointer))
                                .toBuilder()
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .build())
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            // Each safe call yields null as soon as a level is absent, for example
                            // when member or assets is missing from the response.
                            it.member?.assets?.audioAssets?.fragments?.pageAudioAssetFragment
                        }

        /**
         * Here the cache policy is set directly on the query call instead of through toBuilder()
         * and build() as in getAudioAssets.
         */
        fun getAudio(id: String): Single<AudioAssetFragment> =
                ApolloSingleRx.Builder<GetAudioQuery.Data>()
                        .setRequest(instance.apolloClient.query(GetAudioQuery(id))
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.member?.assets?.audio?.fragments?.audioAssetFragment
                        }

        fun getImageAssets(params: Params): Single<PageImageAssetFragment> =
                ApolloSingleRx.Builder<GetImageAssetsQuery.Data>()
                        .setRequest(instance.apolloClient.query(GetImageAssetsQuery(params.limit, params.pointer))
                                .toBuilder()
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .build())
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.member?.assets?.imageAssets?.fragments?.pageImageAssetFragment
                        }

        /**
         * Same flow as getImageAssets, but with the cache policy applied directly on the call.
         */
        fun getBinaryAssets(params: Params): Single<PageBinaryAssetFragment> =
                ApolloSingleRx.Builder<GetBinaryAssetsQuery.Data>()
                        .setRequest(instance.apolloClient.query(GetBinaryAssetsQuery(params.limit, params.pointer))
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.member?.assets?.binaryAssets?.fragments?.pageBinaryAssetFragment
                        }

        /**
         * Reads params.assetInput, so assetInput must be assigned in the Params lambda before this
         * is called; no HTTP cache policy is set for the mutation.
         */
        fun postUploadAsset(params: Params): Single<AssetFragment> =
                ApolloSingleRx.Builder<AssetUpdateMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(AssetUpdateMutation(params.assetInput)))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.upload?.fragments?.assetFragment }

        /**
         * The filter drops each event whose payload lacks the audio fragment, so the map step only
         * ever receives events that carry one, and the stream keeps running past empty events.
         */
        fun subscribeAudioAsset(assetId: String): Observable<AudioAssetFragment> =
                ApolloObservableRx.Builder<AudioAssetSubscription.Data>()
                        .setRequest(instance.apolloClient.subscribe(AudioAssetSubscription(assetId)))
                        .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .filter { it.subscribeAudioAsset?.fragments?.audioAssetFragment != null }
                        .map { it.subscribeAudioAsset?.fragments?.audioAssetFragment }

        fun subscribeImageAsset(assetId: String): Observable<ImageAssetFragment> =
                ApolloObservableRx.Builder<ImageAssetSubscription.Data>()
                        .setRequest(instance.apolloClient.subscribe(ImageAssetSubscription(assetId)))
                        .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .filter { it.subscribeImageAsset?.fragments?.imageAssetFragment != null }
                        .map { it.subscribeImageAsset?.fragments?.imageAssetFragment }

        fun subscribeBinaryAsset(assetId: String): Observable<BinaryAssetFragment> =
                ApolloObservableRx.Builder<BinaryAssetSubscription.Data>()
                        .setRequest(instance.apolloClient.subscribe(BinaryAssetSubscription(assetId)))
                        .setResponseHandler { ResponseApolloCallbackObservableRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .filter { it.subscribeBinaryAsset?.fragments?.binaryAssetFragment != null }
                        .map { it.subscribeBinaryAsset?.fragments?.binaryAssetFragment }

    }

    /**
     * A nested object is initialized on first access, which together with the lazy property gives
     * a single shared instance.
     */
    private object Holder {
        val INSTANCE: AssetsRequestsApollo = AssetsRequestsApollo()
    }

    /**
     * The getter reads APIWrapper on every access instead of storing the client, so each request
     * uses whatever apolloClientV2 holds at that moment.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2


    /**
     * As a data class with the lambda as its only constructor property, equals, hashCode and copy
     * consider just the lambda, not the field values it assigns.
     */
    data class Params(private val init: (Params.() -> Unit)) : SuperParams() {

        companion object {
            fun build(init: Params.() -> Unit): Params =
                    Params(init)
        }

        /**
         * Reading this before the lambda assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var assetInput: AssetInput
        var extension: String? = null

        /**
         * Keeps this empty string unless the lambda assigns another value.
         */
        var assetId: String = ""
        var fileType: FileType = FileType.IMAGE

        /**
         * Placing this block after the property declarations matters: Kotlin runs initializers in
         * declaration order, so the defaults are set first and the lambda's assignments then
         * override them instead of being reset afterwards.
         */
        init {
            init()
        }
    }
}
