/*
 * Shows the account's lyrics tracks as a list of lyrics-type TrackHolders, loaded from MeStore
 * with paged params, with a no-lyrics placeholder. getQueue builds a TracksQueue from the holders
 * now in the adapter, with a request function that fetches further pages through MeRequestsV2.
 */
package com.galvoto.mobile.lyrics

import android.os.Bundle
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.api.me.MeRequestsV2.Params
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

class LyricsTrackFragment : SimpleTrackFragment<Track, Params>() {
    override val tagName: String = TAG

    override val titleHeader get() = R.string.lb_lyrics

    override val dataStore: MeStoreCallbacks<Track> = MeStore()
    override val mainLayoutIDs: Array<Int> = arrayOf(TrackHolder.LAYOUT_ID)
    override val propertyName: String = NAME
    /**
     * Asks for five tracks per page from page 0, with details, licenses and stats fields; getQueue
     * hands the queue superParams.copy() rather than this field.
     */
    override var superParams: Params = Params.build {
        trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
        page = 0
        size = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placeholder with a music-note icon, the no-lyrics title and full-screen height.
        fun initMessagePlaceHolder() {
            messagePlaceholder =
                MessagePlaceHolder(
                    Placeholder(
                        R.drawable.ic_music_note_02_line_24,
                        title = R.string.txt_no_lyrics
                    ), R.dimen.placeholderFullscreenHeight, false
                )
        }
        initMessagePlaceHolder()
    }

    override fun getData() {
        // One disposer bound to the fragment lifecycle is shared by every TrackHolder built from
        // this response.
        val disposer = RxDisposer().apply { bind(lifecycle) }

        // Callbacks run on the main thread because they build holders; the subscription is added
        // to onCreateCompositeDisposable when that is non-null.
        dataStore.getLyricsTracks(superParams).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // handleAlways follows both the success and the error path.
                handleSuccess(it) { items ->
                    items.map { item -> TrackHolder(activity, item, this, type = TrackHolder.Type.LYRICS, rxDisposer = disposer) }
                }
                handleAlways()
            },
            {
                // The Throwable is wrapped in an Exception before it reaches handleError.
                handleError(Exception(it))
                handleAlways()
            }
        ).let { onCreateCompositeDisposable?.add(it) }
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val track = selectedPlayable ?: return null
        // The random UUID gives each call a distinct queue id. The content holds only TrackHolder
        // items, with their models cast to Playable, and is empty when the adapter or its items
        // are null.
        return TracksQueue(
            queueId = "${QUEUE_ID} ${UUID.randomUUID()}",
            playable = track,
            playableContent = adapter?.currentItems?.filterIsInstance<TrackHolder<*>>()
                ?.map { it.model as Playable }
                ?.toList() ?: emptyList(),
            params = superParams.copy(),
            request = { p: SuperParams ->
                val meParams = p as? MeRequestsV2.Params
                if (meParams == null) {
                    // Params of any other type yield an empty page.
                    Single.just(emptyList())
                } else {
                    // Tracks for which Track.initWith returns null are dropped.
                    MeRequestsV2.getLyricsTracks(meParams)
                        .map { it.mapNotNull { trackApi -> Track.initWith(trackApi) } }
                }
            }
        )
    }

    /**
     * This QUEUE_ID differs from LyricsQueue.QUEUE_ID and prefixes only the TracksQueue ids made
     * in getQueue.
     */
    companion object {
        private const val TAG = "LYRICS_TRACKS_FRAG"
        private const val NAME = "LyricsTracksScreen"
        private const val QUEUE_ID = "LYRICS_QUEUE"

        fun newInstance() = LyricsTrackFragment()
    }

}
