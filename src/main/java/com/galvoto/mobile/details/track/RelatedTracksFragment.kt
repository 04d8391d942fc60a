/*
 * Shows a paged list of tracks related to one track, loaded through a search store and shown as
 * TrackHolder rows in an endless-scrolling adapter. newInstance stores the track id and artwork
 * thumbnail in the arguments. onCreate writes that id into superParams, the same params object
 * that was handed to the store when it was built, so the id is in place before any fetch. getData
 * subscribes to the store and turns the results into holders on the main thread, and it stops
 * pull-to-refresh on both success and error. getQueue builds a playback queue from the tracks
 * currently in the adapter.
 */
package com.galvoto.mobile.details.track

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.algolia.AlgoliaRequests.TrackSearchParams
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentDetailsRecyclerViewBinding
import com.galvoto.mobile.details.track.store.SearchRelatedTrackStore
import com.galvoto.mobile.queues.RelatedTracksQueue
import com.galvoto.models.Placeholder
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.search.models.TrackSearch
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class RelatedTracksFragment : FilteredFragment<TrackSearch, TrackSearchParams>(), QueueCallbacks {
    override val tagName = TAG
    override val propertyName = NAME

    override val isPrivate = false

    override val mainLayout = Layouts.CUSTOM
    override val mainLayoutIDs = arrayOf(TrackHolder.LAYOUT_ID)

    /**
     * Starts at page -1 with 20 items per page; onCreate later sets trackID on this object.
     */
    override var superParams: TrackSearchParams? = TrackSearchParams.build {
        page = -1
        size = 20
    }

    /**
     * Kotlin runs property initializers in declaration order, so superParams is already set here;
     * moving this line above it would pass null to the store.
     */
    private val searchRelatedTrackStore = SearchRelatedTrackStore(superParams)

    private var binding: FragmentDetailsRecyclerViewBinding? = null

    private var artWorkThumb: String? = null

    override val dataStore: StoreCallbacks<TrackSearch, TrackSearchParams> get() {
        return searchRelatedTrackStore
    }

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_related_tracks.idToString(context))

        arguments?.let {
            // A missing key yields null rather than the 0 that getInt would return by default, and
            // getQueue then returns null.
            superParams?.trackID = if (it.containsKey(KEY_TRACK_ID)) {
                it.getInt(KEY_TRACK_ID)
            } else {
                null
            }

            artWorkThumb = it.getString(KEY_ARTWORK_THUMB)
        }

        // Loading starts as soon as the adapter is attached, and each load-more shows a
        // LoaderHolder while this fragment fetches the next page.
        adapter = GalvoToAdapter(ArrayList<IFlexible<*>>()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@RelatedTracksFragment, LoaderHolder())
        }

        messagePlaceholder = MessagePlaceHolder(
            Placeholder(R.drawable.ic_music_note_01_line_24, null, subtitle = R.string.txt_no_tracks),
            R.dimen.placeholderFullscreenHeight
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailsRecyclerViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the gradient layer from the thumbnail given in the arguments, which may be null.
        binding?.colorLayerGradientView?.computeColorsForImage(artWorkThumb)

        binding?.pullRefresh.enablePullToRefresh(this)

        binding?.recyclerView.let {
            it?.layoutManager = LinearLayoutManager(it?.context)
            it?.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // Dropping the binding before the super call means the fragment holds no views once its
        // view is destroyed.
        binding = null
        super.onDestroyView()
    }

    //endregion

    override fun getData() {
        // One disposer per fetch, tied to the fragment lifecycle rather than the view lifecycle,
        // is shared by every holder built from this page.
        val disposer = RxDisposer().apply {
            bind(lifecycle)
        }

        val disposable: Disposable = searchRelatedTrackStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tracks ->
                tracks.handleObsSuccess(
                    adapter,
                    dataIds,
                    messagePlaceholder
                ) { mTracks ->
                    mTracks.map {
                        TrackHolder(
                            activity,
                            it,
                            this,
                            rxDisposer = disposer
                        )
                    }
                }

                // The refresh indicator is stopped in both the success and the error branch, so a
                // failed load cannot leave it spinning.
                binding?.pullRefresh?.stopRefreshing()
            }, {
                // Errors go to the same adapter and placeholder, and mainLayoutIDs identifies the
                // row layouts.
                it.handleObsError(
                    activity,
                    adapter = adapter,
                    layoutsIDs = mainLayoutIDs,
                    messagePlaceHolder = messagePlaceholder
                )

                binding?.pullRefresh?.stopRefreshing()
            })

        // Adding the subscription to the composite lets it be disposed together with the
        // fragment's other subscriptions.
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // Returns no queue when the fragment has no track id or when nothing was selected.
        val trackID = superParams?.trackID ?: return null
        val selectedTrack = selectedPlayable ?: return null

        return RelatedTracksQueue(
            id = trackID,
            playable = selectedTrack,
            playableContent = adapter?.getCurrentItems()?.filterIsInstance<TrackHolder<*>>()?.map {
                it.model
            } ?: emptyList()
        )
    }

    companion object {
        private const val NAME = "RelatedTrackScreen"
        private const val TAG = "RELATED_FRAG"
        private const val KEY_TRACK_ID = "TRACK_KEY_ID"
        private const val KEY_ARTWORK_THUMB = "ARTWORK_KEY_THUMB"

        /**
         * The id is always written, so a fragment made here always has trackID set, while thumb
         * may be null.
         */
        fun newInstance(trackId: Int, thumb: String?) : RelatedTracksFragment {
            return RelatedTracksFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TRACK_ID, trackId)
                    putString(KEY_ARTWORK_THUMB, thumb)
                }
            }
        }
    }
}
