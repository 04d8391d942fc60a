/*
 * Adapts asset requests and subscriptions from AssetsRequestsApollo into app models for
 * FileStoreCallbacks. Each paged getter sends the page and size from FileApolloParams, then maps
 * the returned page into a PaginationContent that holds pagination metadata and assets built by
 * AssetFactory from the fragment of the matching kind. Single fetches and update streams pass each
 * emitted value straight through AssetFactory. Upload creation wraps the name and content type in
 * nested Optional inputs.
 */
package com.galvoto.mobile.creation.files

import com.apollographql.apollo3.api.Optional
import com.galvoto.PaginationContent
import com.galvoto.api.app.Pagination
import com.galvoto.files.services.AssetFileUpload
import com.galvoto.files.stores.FileApolloParams
import com.galvoto.files.stores.FileStoreCallbacks
import com.galvoto.marketplaceapi.files.AssetsRequestsApollo
import com.galvoto.mobile.creation.models.factories.file.AssetFactory
import com.galvoto.models.files.Asset
import com.galvoto.type.AssetInput
import com.galvoto.type.FileInput

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class FileStoreImplementation : FileStoreCallbacks {
    override fun getBinaryAssets(params: FileApolloParams): Single<PaginationContent<Asset>> {
        // Only each entry's binary fragment is read. A null content list becomes an empty list,
        // while a null entry reaches AssetFactory as a null fragment.
        return AssetsRequestsApollo.getBinaryAssets(params.page, params.size).map { paginationFragment ->
            PaginationContent(
                pagination = paginationFragment.run {
                    // run exposes the fragment's fields, so number, numberOfElements, totalPages
                    // and last are passed positionally in that order.
                    Pagination.initWith(
                        number,
                        numberOfElements,
                        totalPages,
                        last
                    )
                },
                listContent = paginationFragment.content?.map { asset ->
                    AssetFactory.initWith(asset?.binaryAssetFragment)
                } ?: emptyList()
            )
        }
    }

    override fun getImageAssets(params: FileApolloParams): Single<PaginationContent<Asset>> {
        // This uses the same mapping as the binary listing, but reads each entry through its image
        // fragment.
        return AssetsRequestsApollo.getImageAssets(params.page, params.size).map { paginationFragment ->
            PaginationContent(
                pagination = paginationFragment.run {
                    Pagination.initWith(
                        number,
                        numberOfElements,
                        totalPages,
                        last
                    )
                },
                listContent = paginationFragment.content?.map { asset ->
                    AssetFactory.initWith(asset?.imageAssetFragment)
                } ?: emptyList()
            )
        }
    }

    override fun getAudioAssets(params: FileApolloParams): Single<PaginationContent<Asset>> {
        // This uses the same mapping again, reading each entry's audio fragment.
        return AssetsRequestsApollo.getAudioAssets(params.page, params.size).map { paginationFragment ->
            PaginationContent(
                pagination = paginationFragment.run {
                    Pagination.initWith(
                        number,
                        numberOfElements,
                        totalPages,
                        last
                    )
                },
                listContent = paginationFragment.content?.map { asset ->
                    AssetFactory.initWith(asset?.audioAssetFragment)
                } ?: emptyList()
            )
        }
    }

    override fun getAudio(id: String): Single<Asset> {
        return AssetsRequestsApollo.getAudio(id).map { AssetFactory.initWith(it) }
    }

    override fun postUploadAsset(
        name: String,
        contentType: String
    ): Single<AssetFileUpload> {
        // presentIfNotNull sends a field only when it has a value. Because name and contentType
        // are non-null parameters, both fields are always present.
        return AssetsRequestsApollo.postUploadAsset(
            AssetInput(
                Optional.presentIfNotNull(
                    FileInput(
                        contentType = Optional.presentIfNotNull(contentType),
                        name = Optional.presentIfNotNull(name)
                    )
                )
            )
        ).map { assetUpload ->
            assetUpload.let {
                // Plain let runs even when the file fragment is absent. In that case name, url,
                // size and contentType become null, while id and error still come from the upload
                // result.
                it.file?.fileFragment.let {
                    AssetFileUpload(
                        assetUpload.id,
                        assetUpload.error,
                        name = it?.name,
                        url = it?.url,
                        it?.size,
                        it?.contentType
                    )
                }
            }
        }
    }

    override fun onImageAssetUpdate(assetId: String): Flowable<Asset> {
        // Each subscription emission is converted into an Asset, so collectors get one model per
        // server update.
        return AssetsRequestsApollo.subscribeImageAsset(assetId).map { AssetFactory.initWith(it) }
    }

    override fun onAudioAssetUpdate(assetId: String): Flowable<Asset> {
        return AssetsRequestsApollo.subscribeAudioAsset(assetId).map { AssetFactory.initWith(it) }
    }

    override fun onBinaryAssetUpdate(assetId: String): Flowable<Asset> {
        return AssetsRequestsApollo.subscribeBinaryAsset(assetId).map { AssetFactory.initWith(it) }
    }
}
