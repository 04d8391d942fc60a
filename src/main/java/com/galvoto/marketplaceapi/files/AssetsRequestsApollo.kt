/*
 * Wraps the member's asset queries, the upload mutation and the per-asset subscriptions of the
 * generated Apollo client into RxJava types. Each function goes through one lazily created
 * instance whose client comes from MarketplaceApiWrapper at call time, and each query lambda digs
 * the wanted fragment out of member.assets. The queries and the mutation return a Single that
 * requires the fragment, throwing a ParsingException with the response text when any step of the
 * path is null. The subscriptions return a Flowable that emits one fragment for each update that
 * carries one.
 */
package com.galvoto.marketplaceapi.files

import com.apollographql.apollo3.ApolloClient
import com.galvoto.AssetUpdateMutation
import com.galvoto.AudioAssetSubscription
import com.galvoto.BinaryAssetSubscription
import com.galvoto.GetAudioAssetsQuery
import com.galvoto.GetAudioQuery
import com.galvoto.GetBinaryAssetsQuery
import com.galvoto.GetImageAssetsQuery
import com.galvoto.ImageAssetSubscription
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.api.extensions.subscriptionRx2
import com.galvoto.fragment.AssetFragment
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.fragment.ImageAssetFragment
import com.galvoto.fragment.PageAudioAssetFragment
import com.galvoto.fragment.PageBinaryAssetFragment
import com.galvoto.fragment.PageImageAssetFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.AssetInput
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The member's uploaded files (Apollo 3): pages of binary, image and audio assets, one audio asset,
 * the upload slot of a new asset and the updates of an asset while the server processes it.
 */
class AssetsRequestsApollo private constructor() {

    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = AssetsRequestsApollo() }

    companion object {
        private val instance: AssetsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * page and size are handed to the query unchanged. A null member, assets or binaryAssets
         * all end in the same ParsingException.
         */
        fun getBinaryAssets(page: Int, size: Int): Single<PageBinaryAssetFragment> =
            instance.apolloClient.querySingleRx2(GetBinaryAssetsQuery(size = size, page = page)) {
                it.member?.assets?.binaryAssets?.pageBinaryAssetFragment
                    ?: throw ParsingException.decodingException(it.toString(), "binaryAssets is null")
            }

        fun getImageAssets(page: Int, size: Int): Single<PageImageAssetFragment> =
            instance.apolloClient.querySingleRx2(GetImageAssetsQuery(size = size, page = page)) {
                it.member?.assets?.imageAssets?.pageImageAssetFragment
                    ?: throw ParsingException.decodingException(it.toString(), "imageAssets is null")
            }

        fun getAudioAssets(page: Int, size: Int): Single<PageAudioAssetFragment> =
            instance.apolloClient.querySingleRx2(GetAudioAssetsQuery(size = size, page = page)) {
                it.member?.assets?.audioAssets?.pageAudioAssetFragment
                    ?: throw ParsingException.decodingException(it.toString(), "audioAssets is null")
            }

        /**
         * Looks up one audio asset by id under the signed-in member's assets. When the response
         * has no audio for that id, it throws rather than emitting null.
         */
        fun getAudio(id: String): Single<AudioAssetFragment> =
            instance.apolloClient.querySingleRx2(GetAudioQuery(id = id)) {
                it.member?.assets?.audio?.audioAssetFragment
                    ?: throw ParsingException.decodingException(it.toString(), "audio is null")
            }

        /**
         * Creates the asset and returns where its file goes (id, error and the file's url).
         */
        fun postUploadAsset(assetInput: AssetInput): Single<AssetFragment> =
            instance.apolloClient.mutationRx2(AssetUpdateMutation(asset = assetInput)) {
                // A missing upload field throws a ParsingException with the response text instead
                // of emitting a partial result.
                it.upload?.assetFragment
                    ?: throw ParsingException.decodingException(it.toString(), "upload is null")
            }

        /**
         * Updates of one asset; updates without the asset are skipped.
         */
        fun subscribeImageAsset(assetId: String): Flowable<ImageAssetFragment> =
            instance.apolloClient.subscriptionRx2(ImageAssetSubscription(assetId = assetId)) {
                // RxJava does not allow null items, so each update maps to a list of zero or one
                // fragment. concatMapIterable then flattens these lists, dropping empty updates
                // while keeping their order.
                listOfNotNull(it.subscribeImageAsset?.imageAssetFragment)
            }.concatMapIterable { it }

        fun subscribeAudioAsset(assetId: String): Flowable<AudioAssetFragment> =
            instance.apolloClient.subscriptionRx2(AudioAssetSubscription(assetId = assetId)) {
                // Same zero-or-one list and flattening as subscribeImageAsset.
                listOfNotNull(it.subscribeAudioAsset?.audioAssetFragment)
            }.concatMapIterable { it }

        fun subscribeBinaryAsset(assetId: String): Flowable<BinaryAssetFragment> =
            instance.apolloClient.subscriptionRx2(BinaryAssetSubscription(assetId = assetId)) {
                // Same zero-or-one list and flattening as subscribeImageAsset.
                listOfNotNull(it.subscribeBinaryAsset?.binaryAssetFragment)
            }.concatMapIterable { it }
    }
}
