/*
 * Fetches one page of assets through ContentRequestsV3, converts each content item with
 * Asset.initWith and records the response's paging fields in pagination. pagination stays null
 * until the first successful response.
 */
package com.galvoto.files.stores

import com.galvoto.api.app.Pagination
import com.galvoto.api.files.ContentRequestsV3
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.models.files.Asset
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class FilesStoreV3(
    override val params: ContentRequestsV3.Params?,
) : StoreCallbacks<Asset, ContentRequestsV3.Params> {

    override var pagination: Pagination? = null

    override fun fetchDataAsyncSingle(): Single<List<Asset>> {
        // A null params throws at call time instead of returning a failed Single, so callers must
        // catch around the call rather than in onError.
        val params = params ?: throw AppExceptions(-2007, "FilesStoreV3::fetchDataAsyncApollo", message = "Invalid request params")

        return ContentRequestsV3.getAssets(params).map { response ->
            pagination = Pagination.initWith(
                response.number,
                response.numberOfElements,
                response.totalPages,
                response.isLast
            )

            response.content.map { Asset.initWith(it) }
        }
    }

    companion object {
        const val TAG = "FILES_STORE"
    }

}
