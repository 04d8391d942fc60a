package com.galvoto.models.player

import android.util.Log
import com.galvoto.api.SuperParams
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection

class TracksSingleQueue(
    queueId: String,
    playable: Playable,
    playableContent: List<Playable>,
    isAdsDisable: Boolean = false,
    private var params: SuperParams? = null,
    private val isV2LoadMore: Boolean = false,
    private var request: ((SuperParams) -> Single<List<Playable>>)? = null,
) : Queue(queueId, playable, playableContent, isAdsDisable) {

    init {
        // Paging is possible only with both a request and its params; without either, loadMore
        // returns at once.
        hasMore = params != null && request != null
    }

    private var isLoading: Boolean = false

    override fun loadMore(currentIndex: Int) {
        val request: ((SuperParams) -> Single<List<Playable>>) = this.request ?: return
        val params: SuperParams = this.params ?: return
        val totalItems: Int = content.size
        // Fetch the next page once playback gets close to the end of the loaded items
        if (currentIndex >= totalItems - 3 && !isLoading) {
            // V1 paging steps the page number by one. V2 paging sends the offset, so with 20 items
            // loaded the pointer becomes 20. The shared params are changed before the request, and
            // only one request is sent at a time.
            isLoading = true
            params.pointer = if (!isV2LoadMore) params.pointer + 1 else totalItems
            request(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SuccessAndDisposeSingleObserver(TAG, "TracksSingleQueue::loadMore:$currentIndex", { content: List<Playable> ->
                            isLoading = false
                            hasMore = content.isNotEmpty()
                            val newItems: MutableList<Playable> = addNewItems(content)
                            Log.d(TAG, "Success New: ${newItems.size}")
                            musicPlayerCallbacks?.loadNewItems(id, newItems)
                        }, {
                            isLoading = false
                            hasMore = (it.cause as? GalvoToException)?.code != HttpURLConnection.HTTP_NOT_FOUND
                        }
                    )
                )
        }
    }

    companion object {
        private const val TAG = "TRACKS_SINGLE_QUEUE"
    }
}
