/*
 * Loads paged asset lists for one file type and exposes single-audio lookup, upload and per-asset
 * update streams, all by delegating to FilesWrapper.fileStoreApplied. fetchDataAsyncSingle routes
 * on params.fileType to one of three list queries. Each query unwraps the result to its list and,
 * as a side effect, replaces pagination with the result's own, so pagination only reflects a page
 * after that Single succeeds.
 */
package com.galvoto.files.stores

import com.galvoto.api.app.Pagination
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.FilesWrapper
import com.galvoto.files.services.AssetFileUpload
import com.galvoto.models.files.Asset
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class FilesStore(
    override val params: FileApolloParams
) : StoreCallbacks<Asset, FileApolloParams>  {

    /**
     * Seeded from the request's page and size so pagination is non-null before the first response;
     * any successful list fetch overwrites it.
     */
    override var pagination: Pagination? = Pagination(
        params.page,
        params.size,
        -1,
        false,
    )

    override fun fetchDataAsyncSingle(): Single<List<Asset>> {
        return getAssets()
    }

    fun getAudio(id: String) : Single<Asset> {
        return FilesWrapper.fileStoreApplied.getAudio(id)
    }

    private fun getAssets(): Single<List<Asset>> {

        // AUDIO, WAV and MP3 share the audio query; IMAGE and URL share the image query; every
        // other type falls through to the binary query.
        return when (params.fileType) {
            FileType.AUDIO, FileType.WAV, FileType.MP3 -> getAudioAssets()

            FileType.IMAGE, FileType.URL -> getImageAssets()

            else -> getBinaryAssets()
        }

    }

    private fun getAudioAssets(): Single<List<Asset>> {
        // The assignment sits inside map, so it runs on success only and again on every
        // subscription; a failed request leaves the previous pagination untouched.
        return FilesWrapper.fileStoreApplied.getAudioAssets(params).map { result ->
            pagination = result.pagination
            result.list
        }
    }

    private fun getImageAssets() : Single<List<Asset>> {
        return FilesWrapper.fileStoreApplied.getImageAssets(params).map { result ->
            pagination = result.pagination
            result.list
        }
    }

    private fun getBinaryAssets() : Single<List<Asset>> {
        return FilesWrapper.fileStoreApplied.getBinaryAssets(params).map { result ->
            pagination = result.pagination
            result.list
        }
    }

    fun postUploadAsset(name: String, contentType: String) :  Single<AssetFileUpload> {
        return FilesWrapper.fileStoreApplied.postUploadAsset(name, contentType)
    }

    fun onImageAssetUpdate(assetId: String) : Flowable<Asset> {
        return FilesWrapper.fileStoreApplied.onImageAssetUpdate(assetId)
    }

    fun onAudioAssetUpdate(assetId: String) : Flowable<Asset> {
        return FilesWrapper.fileStoreApplied.onAudioAssetUpdate(assetId)
    }

    fun onBinaryAssetUpdate(assetId: String) : Flowable<Asset> {
        return FilesWrapper.fileStoreApplied.onBinaryAssetUpdate(assetId)
    }

    companion object {
        const val TAG = "FILES_STORE"
    }

}
