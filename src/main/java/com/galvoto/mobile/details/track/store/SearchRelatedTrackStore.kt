/*
 * Loads tracks related to one track through an Algolia search, page by page, using mutable search
 * params. When the params lack genres or tags, fetchRelatedTracks first fetches the track's
 * metadata and writes them into those params, then runs the search. Each response replaces the
 * stored pagination. hasMore reads that pagination, and increasePage uses it to set the next page
 * number, so increasePage works from the page of the last completed fetch.
 */
package com.galvoto.mobile.details.track.store

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.app.Pagination
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.search.models.TrackSearch
import io.reactivex.rxjava3.core.Single

class SearchRelatedTrackStore(private var trackParams: AlgoliaRequests.TrackSearchParams?) : StoreCallbacks<TrackSearch, AlgoliaRequests.TrackSearchParams> {

    companion object {
        const val TAG = "SEARCH_RELATED_TRACK_STORE"
    }

    override var pagination: Pagination? = Pagination(-1, 20, 1, false)

    override val params: AlgoliaRequests.TrackSearchParams?
        get() = trackParams

    fun setParams(params: AlgoliaRequests.TrackSearchParams?) {
        this.trackParams = params
    }

    override fun fetchDataAsyncSingle(): Single<List<TrackSearch>> {
        return fetchRelatedTracks()
    }

    override fun clearPagination() {
        // The page size comes from the current params, or is 0 when there are none.
        pagination = Pagination.initWith(-1, params?.size ?: 0, -1, false)
    }

    private fun requestTrackGenresAndTags(trackID: Int): Single<Pair<List<String>, List<String>>> {
        // The track is requested with a "TK" prefix on its numeric id. Missing metadata yields
        // empty lists, and null entries are dropped.
        return TracksRequestsApollo.getTrack("TK$trackID").map {
            val genres = it.metadata?.metadataFragment?.genres?.mapNotNull { it?.stringPairFragment?.key } ?: listOf()
            val tags = it.metadata?.metadataFragment?.tags?.mapNotNull { it } ?: listOf()

            // The loaded genres and tags are written into the shared params, so later fetches skip
            // this request.
            params?.let {
                it.genres = genres
                it.tags = tags
            }

            Pair(genres, tags)
        }
    }

    fun increasePage() {
        // This does nothing when pagination or params is null. For example, pageNumber 2 sets page
        // to 3.
        val currentPagination = pagination ?: return
        params?.apply {
            this.page = currentPagination.pageNumber + 1
        }
    }

    fun hasMore(): Boolean {
        // No pagination at all counts as having more pages.
        return pagination == null || !pagination!!.isLastPage
    }

    private fun fetchRelatedTracks(): Single<List<TrackSearch>> {
        // Without params or a track id, an empty list is emitted and no request is made.
        val currentParams = params ?: return Single.just(listOf())
        val trackID = currentParams.trackID ?: return Single.just(listOf())
        // Genres and tags are loaded from the track first when the params don't carry them yet
        val existingParamsScheduler =
            if (currentParams.genres.isNotEmpty() && currentParams.tags.isNotEmpty()) {
                Single.just(currentParams)
            } else {
                requestTrackGenresAndTags(trackID).flatMap {
                    Single.just(currentParams)
                }
            }
        return existingParamsScheduler.flatMap { p ->
            AlgoliaRequests.searchRelatedTracks(p).map {
                // The pagination is replaced by each response, and hits that
                // TrackSearch.initWithSafe turns into null are left out of the result.
                pagination = it
                it.hits.mapNotNull { h ->
                    TrackSearch.initWithSafe(h)
                }
            }
        }
    }

}
