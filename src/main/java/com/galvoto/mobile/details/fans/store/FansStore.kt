/*
 * Loads one page of fans for an album, track or sound kit as a Flow and parses each emitted page
 * into Fan models. It also updates pagination from the page metadata as pages arrive.
 */
package com.galvoto.mobile.details.fans.store

import com.galvoto.api.app.Pagination
import com.galvoto.marketplaceapi.fans.FansRequestsApollo
import com.galvoto.mobile.details.fans.models.Fan
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.models.interfaces.StoreCoroutineCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FansStore(override val params: FansRequestsApollo.Params? = null, val typeMedia: TypeMedia): StoreCoroutineCallbacks<Fan, FansRequestsApollo.Params> {

    companion object {
        const val TAG = "FANS_STORE"
    }

    /**
     * Holds the request values until a page arrives: page 0 and size 20 by default, with
     * totalPages -1 and last false.
     */
    override var pagination: Pagination = Pagination(params?.page ?: 0, params?.size ?: 20, -1, false)

    override suspend fun fetchDataCoroutine(): Flow<List<Fan>> {
        //1. Extract Params
        val params = params ?: return flowOf(listOf())

        //2. Get flow according to TypeMedia
        val flow = when (typeMedia) {
            TypeMedia.ALBUM -> FansRequestsApollo.getAlbumFansFlow(params.id, params.page, params.size)
            TypeMedia.TRACK -> FansRequestsApollo.getTrackFansFlow(params.id, params.page, params.size)
            TypeMedia.SOUND_KIT -> FansRequestsApollo.getSoundKitFansFlow(params.id, params.page, params.size)
        }

        //3. Parse Fragments
        return flow.map { pageFanFragment ->
            //Extraction
            pagination = Pagination(pageFanFragment.number, pageFanFragment.numberOfElements, pageFanFragment.totalPages, pageFanFragment.last)
            // Fans that fail to parse are dropped, and null content gives an empty page.
            val items = pageFanFragment.content?.mapNotNull { Fan.initWithSafe(it?.fanFragment) } ?: listOf()

            //Init
            return@map items
        }
    }
}
