/*
 * Runs a player queue whose further pages come from a request function and params given by the
 * caller. Without both, hasMore starts false and loadMore does nothing. loadMore fetches only when
 * the current index is near the end of content. It then sets the params page and size, appends the
 * result through addNewItems and hands the new items to musicPlayerCallbacks.
 */
package com.galvoto.mobile.queues

import com.galvoto.api.SuperParams
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import io.reactivex.rxjava3.core.Single

class TracksQueue(queueId: String,
                  playable: Playable,
                  playableContent: List<Playable>,
                  isAdsDisable: Boolean = false,
                  private var params: SuperParams? = null,
                  private var request: ((params: SuperParams) -> Single<List<Track>>)? = null)
    : Queue(queueId, playable, playableContent, isAdsDisable) {
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    init {
        // Paging is possible only when both a request and params were supplied.
        this.hasMore = params != null && request != null
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Primary methods">
    override fun loadMore(currentIndex: Int) {
        request?.let { returnedRequest ->
            params?.let { returnedParams ->
                logD(TAG, "Entered size: ${this.content.size}")
                logD(TAG, "currentIndex size: ${this.content.size}")
                val returnedSize = this.content.size
                // Example: with 20 items loaded, index 17 or higher triggers a fetch (17 >= 20 -
                // 3), while index 16 does not.
                if (currentIndex >= (returnedSize - 3)) {
                    // page is set to the number of items already loaded, not a page index. With 20
                    // items loaded the call sends page 20 and size 20.
                    returnedParams.page = returnedSize
                    returnedParams.size = 20
                    logD(TAG, "Entered 2 size: ${this.content.size}")

                    returnedRequest.invoke(returnedParams)
                            .subscribe(SuccessAndDisposeSingleObserver(
                                    TAG,
                                    "TrackQueue loadMore",
                                    { tracks ->
                                        logD(TAG, "Success: ${(tracks.size)}")
                                        // Only an empty result ends paging; a non-empty result
                                        // shorter than 20 still leaves hasMore true.
                                        hasMore = tracks.isNotEmpty()
                                        val newItems = addNewItems(tracks)
                                        logD(TAG, "Success New: ${(newItems.size)}")
                                        // Only the items returned by addNewItems are passed on,
                                        // not the raw response.
                                        musicPlayerCallbacks?.loadNewItems(id, newItems)
                                    }, { error ->
                                logE(TAG, "Error ${error.message}")
                                // Only a 404 from the server means there is nothing more to load
                                hasMore = (error.cause as? GalvoToException)?.code != 404
                            }
                                    ))
                }
            }
        }
    }
    //</editor-fold>

    companion object {
        private const val TAG = "TRACKS_QUEUE"
    }
}
