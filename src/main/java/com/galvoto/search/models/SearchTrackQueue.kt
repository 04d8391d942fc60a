/*
 * A Queue over search-result Playables that can also hold request params and a function returning
 * a Single of more Playables.
 */
package com.galvoto.search.models

import com.galvoto.api.tracks.TracksRequests
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import io.reactivex.Single

class SearchTrackQueue(
    queueId: String,
    playable: Playable,
    playableContent: List<Playable>,
    isAdsDisable: Boolean = false,
    private var params: TracksRequests.SingleParams? = null,
    private var request: ((TracksRequests.SingleParams) -> Single<List<Playable>>)? = null
) : Queue(
    queueId,
    playable,
    playableContent,
    isAdsDisable
) {
    companion object {
        private const val TAG = "TRACKS_QUEUE"
    }

    init {
        // hasMore starts true only when both params and request are given; if either is null it
        // stays false.
        hasMore = params != null && request != null
    }

    override fun loadMore(currentIndex: Int) {

    }
}
