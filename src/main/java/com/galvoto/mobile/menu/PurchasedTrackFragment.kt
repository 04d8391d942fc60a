/*
 * Shows the signed-in user's purchased tracks as a list of download-style track rows, and builds a
 * playback queue from them. getData asks the MeStore for purchased tracks using superParams and
 * wraps each result in a TrackHolder whose more-option opens a sheet listing the track's
 * downloadable files. Results arrive on the main thread, and handleAlways runs after both success
 * and error. getQueue reads the holders already in the adapter and gives the queue a copy of
 * superParams plus a loader that fetches further purchased tracks.
 */
package com.galvoto.mobile.menu

import android.os.Bundle
import android.view.View

import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.downloads.sheets.DownloadFilesSheetFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.account.store.MeStore
import com.galvoto.mobile.account.store.MeStoreCallbacks
import com.galvoto.mobile.common.fragments.SimpleTrackFragment
import com.galvoto.mobile.downloads.DownloadFactory
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.Placeholder
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.decorations.NoHeadersDividerItemDecoration
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.UUID

class PurchasedTrackFragment() : SimpleTrackFragment<Track, MeRequestsV2.Params>() {
    companion object {
        private const val NAME = "PurchasedTrackScreen"
        private const val TAG = "PURCHASED_TRACKS_FRAG"
        /**
         * Only a prefix: getQueue appends a random UUID, so every queue it builds gets a different
         * id.
         */
        private const val QUEUE_ID = "PURCHASE_QUEUE"
        fun newInstance() = PurchasedTrackFragment()
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val dataStore: MeStoreCallbacks<Track> = MeStore()
    override val mainLayoutIDs: Array<Int> = arrayOf(TrackHolder.LAYOUT_ID)
    override val titleHeader = R.string.lb_purchases
    /**
     * First request asks for page 0 with 15 tracks, including details, licenses and stats;
     * getQueue hands the queue a copy rather than this object.
     */
    override var superParams: MeRequestsV2.Params =
        MeRequestsV2.Params.build {
            trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
            page = 0
            size = 15
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so messagePlaceholder is already set before any view or data exists.
        val placeholder = MessagePlaceHolder(
            Placeholder(
                drawableRes = R.drawable.ic_music_note_02_line_24,
                subtitle = R.string.txt_no_purchases
            ),
            R.dimen.placeholderFullscreenHeight
        )
        messagePlaceholder = placeholder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.apply {
            // Divider inset uses the app's default horizontal margin, turned from a dimen id into
            // a size for this context, with 0 as the second value.
            addItemDecoration(
                NoHeadersDividerItemDecoration(
                    context,
                    R.dimen.appDefaultHorizontalMargin.idToDimen(context),
                    0
                )
            )
        }
    }

    override fun getData() {
        // One disposer, tied to the fragment lifecycle, is shared by every holder built from this
        // response.
        val disposer = RxDisposer().apply { bind(lifecycle) }
        // Observed on the main thread because the success handler creates holders and updates the
        // list.
        dataStore.getPurchasedTracks(superParams).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                handleSuccess(result) {
                    it.map { track ->
                        TrackHolder(
                            activity,
                            track,
                            this@PurchasedTrackFragment,
                            type = TrackHolder.Type.DOWNLOAD,
                            rxDisposer = disposer,
                            downloadMoreOption = {
                                // Opens the download sheet for the purchased track's files
                                (it as? Track)?.let { track ->
                                    DownloadFactory.createFromTrackPurchaseData(context, track)
                                        ?.let { download ->
                                            mainCallbacks?.showBottomSheet(
                                                DownloadFilesSheetFragment.newInstance(download)
                                            )
                                        }
                                }

                            }
                        )
                    }
                }
                // Runs after handleSuccess, so the shared cleanup happens whether or not any
                // tracks came back.
                handleAlways()
            }, {
                // The Throwable is wrapped because handleError takes an Exception.
                handleError(Exception(it))
                handleAlways()
            })
            .let { onCreateCompositeDisposable?.add(it) }
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // With no selected item there is nothing to start from, so no queue is made.
        val initPlayableItem = selectedPlayable ?: return null
        return TracksQueue(
            "$QUEUE_ID ${UUID.randomUUID()}",
            initPlayableItem,
            adapter?.currentItems?.filterIsInstance<TrackHolder<*>>()?.map { it.model as Playable }
                ?: listOf(),
            true,
            superParams.copy(),
            {
                // The loader only fetches when given MeRequestsV2.Params; any other value yields
                // an empty list. Tracks that Track.initWith cannot build are dropped.
                when (val params = it as? MeRequestsV2.Params) {
                    null -> Single.just(listOf())
                    else -> MeRequestsV2.getPurchased(params).map { it.mapNotNull { Track.initWith(it) } }
                }
            }
        )
    }
}
