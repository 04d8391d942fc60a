package com.galvoto.files.stores

import com.galvoto.PaginationContent
import com.galvoto.files.services.AssetFileUpload
import com.galvoto.models.files.Asset
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The backend of the files module (implemented by the app's request layer): the uploaded assets by
 * kind, a new upload slot, and the updates of an asset while the backend processes it.
 */
interface FileStoreCallbacks {

    fun getBinaryAssets(params: FileApolloParams): Single<PaginationContent<Asset>>

    fun getImageAssets(params: FileApolloParams): Single<PaginationContent<Asset>>

    fun getAudioAssets(params: FileApolloParams): Single<PaginationContent<Asset>>

    fun getAudio(id: String): Single<Asset>

    fun postUploadAsset(name: String, contentType: String): Single<AssetFileUpload>

    fun onImageAssetUpdate(assetId: String): Flowable<Asset>

    fun onAudioAssetUpdate(assetId: String): Flowable<Asset>

    fun onBinaryAssetUpdate(assetId: String): Flowable<Asset>
}
