/*
 * Shows the tracks related to one track as a paged list with pull-to-refresh, and builds a play
 * queue from them. The track id and artwork thumbnail arrive in the arguments bundle written by
 * newInstance. onCreate sets the id on superParams, the same object handed to the store when it
 * was constructed, and prepares an adapter with endless scrolling and an empty-state placeholder.
 * getData asks the store for a page, turns each result into a TrackHolder on the main thread, and
 * stops the refresh spinner whether the call succeeds or fails.
 */
package com.galvoto.mobile.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.api.algolia.AlgoliaRequests.TrackSearchParams
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentDetailsRecyclerViewBinding
import com.galvoto.mobile.queues.RelatedTracksQueue
import com.galvoto.models.Placeholder
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.search.models.TrackSearch
import com.galvoto.search.store.SearchRelatedTrackStore
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder

import io.reactivex.android.schedulers.AndroidSchedulers

class RelatedTracksFragment : FilteredFragment<TrackSearch, TrackSearchParams>(), QueueCallbacks {
    companion object {
        private const val TAG = "RELATED_FRAG"
        private const val NAME = "RelatedTrackScreen"
        private const val KEY_TRACK_ID = "TRACK_KEY_ID"
        private const val KEY_ARTWORK_THUMB = "ARTWORK_KEY_THUMB"

        /**
         * Puts the values in the arguments bundle so onCreate can read them back; a null thumb is
         * stored as null.
         */
        fun newInstance(trackId: Int, thumb: String?): RelatedTracksFragment =
                RelatedTracksFragment().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_TRACK_ID, trackId)
                        putString(KEY_ARTWORK_THUMB, thumb)
                    }
                }
    }

    override val isPrivate: Boolean = false
    override val tagName: String = TAG
    override val propertyName: String = NAME

    override val mainLayout: Layouts = Layouts.CUSTOM
    override val mainLayoutIDs: Array<Int?> = arrayOf(TrackHolder.LAYOUT_ID)

    private var binding: FragmentDetailsRecyclerViewBinding? = null

    /**
     * Each page asks for 20 tracks, and pointer starts at -1; trackID is left unset here and
     * filled in by onCreate.
     */
    override var superParams: TrackSearchParams? = TrackSearchParams.build {
        pointer = -1
        limit = 20
    }

    /**
     * Gets the superParams object declared above, which has no trackID yet at this point; onCreate
     * sets it later on that same object.
     */
    private val searchRelatedTrackStore: SearchRelatedTrackStore = SearchRelatedTrackStore(superParams)

    private var artWorkThumb: String? = null

    override fun getDataStore(): StoreCallbacks<TrackSearch, TrackSearchParams> {
        return searchRelatedTrackStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_related_tracks.idToString(context))
        arguments?.let {
            // If the key is missing, trackID becomes null, and getQueue then returns no queue.
            superParams?.trackID =
                    if (it.containsKey(KEY_TRACK_ID)) it.getInt(KEY_TRACK_ID)
                    else null
            artWorkThumb = it.getString(KEY_ARTWORK_THUMB)
        }
        // Starts with an empty list; the fragment is the endless-scroll listener, and a
        // LoaderHolder is the row used while more items load.
        adapter = GalvoToAdapter(mutableListOf()).apply {
            loadingMoreAtStartUp = true
            endlessScrollThreshold = 10
            setEndlessScrollListener(this@RelatedTracksFragment, LoaderHolder())
        }

        // Passed to handleObsSuccess and handleObsError, which decide when to show the
        // txt_no_tracks message.
        messagePlaceholder = MessagePlaceHolder(
            Placeholder(
                R.drawable.ic_tracks_64,
                title = R.string.txt_no_tracks
            ),
            R.dimen.placeholderFullscreenHeight
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keeps the binding so later callbacks can reach the views; onDestroyView clears it again.
        return FragmentDetailsRecyclerViewBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours the gradient layer from the thumbnail read in onCreate, which may be null.
        binding?.colorLayerGradientView?.computeColorsForImage(artWorkThumb)

        enablePullToRefresh(binding?.pullRefresh)

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RelatedTracksFragment.adapter
        }
    }

    override fun onDestroyView() {
        // Clearing the binding lets results that arrive after the view is gone skip the view,
        // because every access goes through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun getData() {
        // The disposable joins onCreateCompositeDisposable, not a view-scoped one, so callbacks
        // can run without a view; observeOn moves them to the main thread before they touch the
        // adapter.
        val disposable = searchRelatedTrackStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { succ ->
                    succ.handleObsSuccess(
                        adapter,
                        dataIds,
                        messagePlaceholder
                    ) { newTracks ->
                        newTracks.map {
                            // Each holder gets an observer that ends at ON_VIEW_DESTROYED, so its
                            // work is tied to the view rather than to the whole fragment.
                            TrackHolder(
                                activity,
                                it,
                                this,
                                lifeCycleObserver = LifecycleBinder.subscribeUtilEvent(
                                    this,
                                    LifecycleEvent.ON_VIEW_DESTROYED
                                )
                            )
                        }
                    }

                    // The spinner is stopped in both branches, so a failed load does not leave it
                    // running.
                    binding?.pullRefresh?.stopRefreshing()
                },
                { error ->
                    error.handleObsError(
                        activity,
                        adapter = adapter,
                        layoutsIDs = mainLayoutIDs,
                        messagePlaceHolder = messagePlaceholder
                    )

                    binding?.pullRefresh?.stopRefreshing()
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // A queue needs both a track id and a selection; if either is null, no queue is built.
        val trackId = superParams?.trackID ?: return null

        if (selectedPlayable == null) return null

        // filterIsInstance drops every row that is not a TrackHolder, such as the loader row, and
        // a null adapter gives an empty list, so the queue never gets a null item list.
        val items = adapter?.currentItems
            ?.filterIsInstance<TrackHolder<*>>()
            ?.map {
                it.model
            } ?: emptyList()

        return RelatedTracksQueue(trackId, selectedPlayable, items)
    }
}
