/*
 * A playback queue that reports more items only when both request params and a request function
 * are given.
 */
package com.galvoto.views.models

import com.galvoto.api.tracks.TracksRequests
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import io.reactivex.Single

class ViewPlayableQueue(
        queueId: String,
        playable: Playable,
        playableContent: List<Playable>,
        isAdsDisable: Boolean = false,
        private var params: TracksRequests.SingleParams? = null,
        private var request: ((param: TracksRequests.SingleParams) -> Single<MutableList<Playable>>)? = null)
    : Queue(queueId, playable, playableContent, isAdsDisable) {
    companion object {
        private const val TAG = "TRACKS_QUEUE"
    }

    init {
        // Both must be non-null; for example, params given but request null leaves hasMore false.
        hasMore = params != null && request != null
    }

    override fun loadMore(currentIndex: Int) {
    }
}
