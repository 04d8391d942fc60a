/*
 * Feeds the player queue with tracks related to one track. A search store is built around the
 * given track id with pages of 20. Each loadMore call, while the store reports more, advances the
 * store's page and fetches. On success it appends the results through addNewItems, passes the new
 * items to musicPlayerCallbacks and copies the store's hasMore. Any error sets hasMore to false.
 */
package com.galvoto.mobile.queues

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mobile.details.track.store.SearchRelatedTrackStore
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.search.models.TrackSearch

class RelatedTracksQueue(id: Int,
                         playable: Playable,
                         playableContent: List<Playable>)
    : Queue("RELATED-${playable.playableId}", playable, playableContent) {
    /**
     * The constructor's id is used only here, as the track the search is related to; paging starts
     * at page 0 with 20 results each.
     */
    private val params = AlgoliaRequests.TrackSearchParams.build {
        trackID = id
        page = 0
        size = 20
    }

    private val searchRelatedTrackStore = SearchRelatedTrackStore(params)

    override fun loadMore(currentIndex: Int) {
        if (searchRelatedTrackStore.hasMore()) {
            logD(TAG, "params.page: ${searchRelatedTrackStore.params?.page}")
            logD(TAG, "params.size: ${searchRelatedTrackStore.params?.size}")

            // The page is advanced before the fetch, so each call requests the store's next page
            // instead of repeating the current one.
            searchRelatedTrackStore.increasePage()

            searchRelatedTrackStore.fetchDataAsyncSingle()
                .subscribe(SuccessAndDisposeSingleObserver(TAG,
                        "RelatedTracksQueue::loadMore:$currentIndex",
                        { tracks: List<TrackSearch> ->
                            val newItems = addNewItems(tracks)
                            musicPlayerCallbacks?.loadNewItems(id, newItems)

                            // hasMore is refreshed only after a successful fetch, so it follows
                            // the store's own paging state.
                            hasMore = searchRelatedTrackStore.hasMore()
                        },
                        {
                            logE(TAG, "Error ${it.message}")
                            // Any failure stops further loading for this queue, whatever the
                            // error.
                            hasMore = false
                        }))



        }
    }

    companion object {
        private const val TAG = "RELATED_TRACKS_QUEUE"
        private const val ID = "RELATED"
    }
}
