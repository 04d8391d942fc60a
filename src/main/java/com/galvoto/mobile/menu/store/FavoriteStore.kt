/*
 * Supplies favorite tracks page by page through the StoreCallbacks contract. fetchDataAsyncSingle
 * requests the page and size held in params, stores the server's paging details in pagination as
 * each response arrives, and turns the returned items into Track objects. Without params it emits
 * an empty list at once and leaves pagination as it was.
 */
package com.galvoto.mobile.menu.store

import com.galvoto.api.app.Pagination
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class FavoriteStore(override val params: TracksRequestsApollo.Params? = null) : StoreCallbacks<Track, TracksRequestsApollo.Params> {

    companion object {
        const val TAG = "FAVORITES_STORE"
    }

    override var pagination: Pagination? = Pagination(-1, 20, 1, false)

    override fun fetchDataAsyncSingle(): Single<List<Track>> {
        return getTrackContracts()
    }

    private fun getTrackContracts(): Single<List<Track>> =
            if (params == null) Single.just(listOf()) else {
                TracksRequestsApollo.getFavoriteTracks(params.page, params.size)
                        .map { trackContract ->
                            pagination = Pagination.initWith(trackContract.number, trackContract.numberOfElements, trackContract.totalPages, trackContract.last)
                            // A null content list gives an empty result, and entries that are null
                            // or that initWithSafe maps to null are dropped.
                            trackContract.content?.mapNotNull { content -> Track.initWithSafe(content?.trackFragment) } ?: listOf()
                        }
            }
}
