/*
 * Loads tracks related to one track through AlgoliaRequests, paging with pagination and
 * params.pointer. fetchRelatedTracks first makes sure params holds the track's genres and tags.
 * When either list is empty it fetches the track from TracksRequestsApollo and writes both lists
 * back into params. It then runs the search and replaces pagination with the response. The pointer
 * only advances through increasePage, which uses the last response's page number.
 */
package com.galvoto.search.store

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.app.Pagination
import com.galvoto.api.tracks.TracksRequestsApollo
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.search.models.TrackSearch
import io.reactivex.Single

class SearchRelatedTrackStore(override var params: AlgoliaRequests.TrackSearchParams?) :
    StoreCallbacks<TrackSearch, AlgoliaRequests.TrackSearchParams> {
    companion object {
        const val TAG = "SEARCH_RELATED_TRACK_STORE"
    }

    override var pagination: Pagination? = Pagination(
        count = -1,
        limit = 20,
        nextPage = 1,
        isLastPage = false,
    )

    override fun fetchDataAsyncSingle(): Single<List<TrackSearch>> = fetchRelatedTracks()

    /**
     * Resets to nextPage -1, with limit taken from params, or 0 when params is null.
     */
    override fun clearPagination() {
        pagination = Pagination.initWith(
            count = -1,
            limit = (params?.limit ?: 0),
            nextPage = -1,
            isLastPage = false,
        )
    }

    private fun requestTrackGenresAndTags(trackID: Int): Single<Pair<List<String>, List<String>>> {
        return TracksRequestsApollo.getTrack("TK$trackID").map { track ->
            val genres: List<String> = track.metadata?.fragments?.metadataFragment?.genres?.mapNotNull {
                it?.fragments?.stringPairFragment?.key
            } ?: emptyList()
            val tags: List<String> = track.metadata?.fragments?.metadataFragment?.tags?.mapNotNull { it } ?: emptyList()

            // These are stored on params so later pages skip this lookup when both lists are
            // non-empty.
            params?.apply {
                this.genres = genres
                this.tags = tags
            }

           return@map Pair(genres, tags)
        }
    }

    fun increasePage() {
        val pagination = this.pagination ?: return
        // Sets the pointer from the last response, so pageNumber 2 makes the next request use
        // pointer 3; a null pagination leaves it unchanged.
        params?.pointer = pagination.pageNumber + 1
    }

    /**
     * This is also true when pagination is null.
     */
    fun hasMore() = pagination?.isLastPage != true

    private fun fetchRelatedTracks(): Single<List<TrackSearch>> {
        val params = this.params ?: return Single.just(emptyList())
        val trackID = params.trackID ?: return Single.just(emptyList())

        // Genres and tags are loaded from the track first when not yet known
        val request = if (params.genres.isNotEmpty() && params.tags.isNotEmpty())
            AlgoliaRequests.searchRelatedTracks(params)
        else requestTrackGenresAndTags(trackID).flatMap {
            AlgoliaRequests.searchRelatedTracks(params)
        }

        val trackRequest = request.map {
            this.pagination = it
            it.hits.mapNotNull { trackJson ->
                TrackSearch.initWithSafe(trackJson)
            }
        }
        return trackRequest
    }
}
