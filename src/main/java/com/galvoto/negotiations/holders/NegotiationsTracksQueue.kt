/*
 * Extends a player Queue with paging: when both params and a request function are supplied,
 * loadMore fetches more TrackNegotiation items as playback nears the end of the loaded content. It
 * appends them through addNewItems and hands the result to musicPlayerCallbacks. hasMore is set at
 * construction and updated after each fetch. Paging then ends on an empty page or a 404 cause.
 */
package com.galvoto.negotiations.holders

import android.util.Log
import com.galvoto.api.SuperParams
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.negotiations.models.TrackNegotiation
import io.reactivex.rxjava3.core.Single

class NegotiationsTracksQueue(
    queueId: String,
    playable: Playable,
    playableContent: List<Playable>,
    isAdsDisable: Boolean = false,
    private var params: SuperParams? = null,
    private var request: ((SuperParams) -> Single<List<TrackNegotiation>>)? = null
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
        // Paging needs both params and request, so if either is missing hasMore starts false.
        hasMore = params != null && request != null
    }

    override fun loadMore(currentIndex: Int) {
        val request = request ?: return
        val params = params ?: return
        val size = content.size
        Log.d(TAG, "Entered size: $size")
        Log.d(TAG, "currentIndex size: $size")
        // Only fetch the next page once playback is within the last few items
        if (currentIndex < size - 3) {
            return
        }
        // With 20 loaded items, indexes 0 to 16 return early. From index 17 on, a request is sent
        // with page = 20, the loaded count, asking for 20 more. params is changed in place, so the
        // same object keeps these values between calls.
        params.apply {
            page = size
            this.size = 20
        }

        Log.d(TAG, "Entered 2 size: $size")
        request
            .invoke(params)
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "loadMore",
                    { tracks: List<TrackNegotiation> ->
                        Log.d(TAG, "Success: ${tracks.size}")
                        // An empty result stops paging, and any non-empty result keeps hasMore
                        // true.
                        hasMore = tracks.isNotEmpty()
                        val newTracks = addNewItems(tracks)
                        Log.d(TAG, "Success New: ${newTracks.size}")
                        // Only the items returned by addNewItems are reported to the callbacks,
                        // tagged with this queue's id.
                        musicPlayerCallbacks?.loadNewItems(id, newTracks)
                    },
                    { throwable: Throwable ->
                        Log.e(TAG, "Error ${throwable.message}")
                        // A GalvoToException cause with code 404 stops paging. Any other failure
                        // leaves hasMore true, so a later loadMore retries.
                        val cause = throwable.cause
                        if (cause is GalvoToException) {
                            hasMore = cause.code != 404
                        } else {
                            hasMore = true
                        }
                    }
                )
            )
    }
}
