/*
 * Shows the user's listening history as a paged track list. getData asks the MeStore for history
 * tracks using superParams, wraps each one in a TrackHolder on the main thread, and passes success
 * or error to the base class before calling handleAlways. getQueue builds a playback queue from
 * the tracks now in the adapter, with a request lambda that fetches more history through
 * MeRequestsV2.getHistory.
 */
package com.galvoto.mobile.menu

import android.os.Bundle
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.mobile.R
import com.galvoto.mobile.account.store.MeStore
import com.galvoto.mobile.account.store.MeStoreCallbacks
import com.galvoto.mobile.common.fragments.SimpleTrackFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.Placeholder
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.UUID

class HistoryTrackFragment : SimpleTrackFragment<Track, MeRequestsV2.Params>() {


    companion object {
        private const val TAG = "HIST_TRACKS_FRAG"
        private const val NAME = "HistoryTrackScreen"
        private const val QUEUE_ID = "HISTORY_QUEUE"

        fun newInstance(): HistoryTrackFragment {
            return HistoryTrackFragment()
        }
    }

    override val tagName = TAG
    override val propertyName = NAME

    /**
     * Asks for 15 tracks per page, starting at page 0, with details, licenses and stats; getData
     * does nothing while this is null.
     */
    override var superParams: MeRequestsV2.Params? = MeRequestsV2.Params.build {
        trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
        page = 0
        size = 15
    }
    override val dataStore: MeStoreCallbacks<Track> = MeStore()
    override val mainLayoutIDs = arrayOf(TrackHolder.LAYOUT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messagePlaceholder =
            MessagePlaceHolder(
                Placeholder(
                    R.drawable.ic_music_note_02_line_24,
                    title = R.string.txt_no_history
                ),
                R.dimen.placeholderFullscreenHeight
            )
    }

    override fun getData() {
        val superParams = superParams ?: return

        // One RxDisposer bound to the fragment lifecycle is shared by every holder built from this
        // load.
        val rxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        // Because of the safe call, the request is never subscribed when
        // onCreateViewCompositeDisposable is null.
        onCreateViewCompositeDisposable?.add(
            dataStore.getHistoryTracks(superParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tracks ->
                    handleSuccess(tracks) {
                        it.map { TrackHolder(activity, it, this, rxDisposer = rxDisposer) }
                    }
                    handleAlways()
                }, { error ->
                    handleError(Exception(error))
                    // handleAlways runs after both success and error, so shared cleanup goes
                    // there.
                    handleAlways()
                })
        )
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // Without a selected item no queue is built.
        selectedPlayable ?: return null
        // The random UUID suffix gives each queue built here a distinct id.
        return TracksQueue(
            "${QUEUE_ID} ${UUID.randomUUID()}",
            selectedPlayable,
            adapter?.currentItems?.filterIsInstance<TrackHolder<*>>()?.map { it.model } ?: emptyList(),
            params = superParams?.copy(),
            // Loads further history pages for the queue
            request = progressiveQueue@{ params ->
                val p = (params as? MeRequestsV2.Params) ?: return@progressiveQueue Single.just(emptyList<Track>())
                // Entries for which Track.initWith returns null are dropped from the page.
                MeRequestsV2.getHistory(p).map { trackAPIS ->
                    trackAPIS.mapNotNull { Track.initWith(it) }
                }
            }
        )
    }

    override val titleHeader = R.string.lb_history

}
