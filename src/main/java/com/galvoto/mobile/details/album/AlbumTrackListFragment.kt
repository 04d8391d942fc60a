/*
 * Shows an album's tracks in a paged list that can switch between full-width rows and a two-column
 * grid, and builds a playback queue from those tracks. onCreate reads the album id and track count
 * from the arguments, creates the store and an endless-scroll adapter, puts a header at index 0
 * and subscribes to the grid/list switcher. getData fetches tracks from the store and wraps each
 * one in the holder type for the current switchState. Data subscriptions go into
 * dataCompositeDisposable, which onRefresh and onDestroy clear and replace. getQueue turns the
 * tracks shown in the adapter into a TracksSingleQueue that can fetch more pages with its own
 * params.
 */
package com.galvoto.mobile.details.album

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.marketplaceapi.albums.AlbumsRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.details.decorator.DetailsGridSpaceDecoration
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.store.AlbumStore
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.views.components.ButtonGridListSwitcher
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.holders.media.TrackHolder
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class AlbumTrackListFragment : FilteredFragment<Album, AlbumsRequestsApollo.Params>(), QueueCallbacks {
    companion object {
        private const val TAG = "ALBUM_TRACK_LIST"
        private const val KEY_ALBUM = "ALBUM_KEY"
        private const val KEY_NUMBER_TRACK = "NUMBER_TRACK_KEY"
        private const val NAME = "AlbumTrackScreen"

        /**
         * Arguments come from getBundle, which is public so other screens can build the same
         * Bundle.
         */
        fun newInstance(albumId: String, numberOfTracks: Int) = AlbumTrackListFragment().apply {
            arguments = getBundle(albumId, numberOfTracks)
        }

        fun getBundle(albumId: String, numberOfTracks: Int): Bundle = bundleOf(KEY_ALBUM to albumId, KEY_NUMBER_TRACK to numberOfTracks)
    }

    override var dataStore: AlbumStore? = null
    override var isPrivate = false
    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayoutIDs = arrayOf(TrackHolder.LAYOUT_ID, TrackCarouselHolder.LAYOUT_ID)
    override val headerLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_details_header_title)
    override val mainLayout = Layouts.PULL_REFRESH
    /**
     * Starts at page 0 with 20 items per request; onCreate adds the album id before the store is
     * built from these params.
     */
    override var superParams = AlbumsRequestsApollo.Params.build {
        page = 0
        size = 20
    }
    override var placeholder: Placeholder = Placeholder(
        R.drawable.ic_disk_02_line_24,
        R.string.txt_no_results,
        subtitle = R.string.txt_try_typing_another_keyword,
        action = { onRefresh() },
        actionLabelData = LabelData(R.string.lb_retry)
    )

    /**
     * Decides which holder getData creates for incoming tracks; the switcher subscription updates
     * it.
     */
    private var switchState: ButtonGridListSwitcher.SwitchState = ButtonGridListSwitcher.SwitchState.LIST
    private var dataCompositeDisposable: CompositeDisposable? = null
    private var numberOfTracks: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataCompositeDisposable = CompositeDisposable()
        // A missing argument leaves the id empty, and getQueue then returns null.
        superParams.albumId = arguments?.getString(KEY_ALBUM).orEmpty()
        // Bundle.getInt gives 0 for a missing key, and null arguments also give 0, so the count is
        // never null after this line.
        numberOfTracks = arguments?.getInt(KEY_NUMBER_TRACK) ?: 0

        // The store is created only after albumId is set, so its params carry the id.
        dataStore = AlbumStore(superParams)

        adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf()).apply {
            // Endless scrolling loads at startup and again within 10 items of the end, with this
            // fragment as listener and LoaderHolder shown while loading.
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@AlbumTrackListFragment, LoaderHolder())
        }
        messagePlaceholder = MessagePlaceHolder(placeholder)

        addButtonGridObservable()

        adapter?.let {
            // The header label is the track count formatted with two label resources.
            val headerItem = DetailsMediaTitleHolder(
                numberOfTracks?.let { tracksCount ->
                    tracksCount.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks)
                },
                false,
                true
            )
            // The header sits at index 0, and the grid/list swaps remove only the two track
            // layouts, so it stays in place.
            it.addItem(0, headerItem)
        }
        mainCallbacks?.setNavigationTitle(R.string.lb_album_details.idToString(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh?.enablePullToRefresh(this)

        fragmentRecyclerView?.apply {
            val decorator = DetailsGridSpaceDecoration(
                context, listOf(TrackCarouselHolder.ViewHolder::class),
                R.dimen.searchContainerPadding, R.dimen.appDefaultMargins
            )
            addItemDecoration(decorator)
            layoutManager = GridLayoutManager(context, 2).also { layoutManager ->
                // Grid items take half the row, everything else spans the full width
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, with the header at 0 and carousel items at 1 and 2, the header
                    // spans 2 columns and the two carousel items share the next row.
                    override fun getSpanSize(position: Int): Int =
                        if (this@AlbumTrackListFragment.adapter?.getItem(position) is TrackCarouselHolder<*>) 1 else 2
                }
            }
            adapter = this@AlbumTrackListFragment.adapter
            // Bottom padding with clipToPadding off lets the last item scroll clear of the edge
            // instead of being clipped.
            setPadding(0, 0, 0, R.dimen.defaultMargins.idToDimen(context))
            clipToPadding = false
        }
        // The fragment loader appears only if the adapter holds no items; getData's callbacks hide
        // it again.
        if (adapter?.currentItems?.isEmpty() == true) {
            showFragmentLoader()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any data request still running.
        clearInComingData()
    }

    override fun getData() {
        // Does nothing until onCreate has created the store.
        val store = dataStore ?: return
        logD(tagName, "getData")
        // One lifecycle-bound disposer is shared by every holder built from this response.
        val disposer = RxDisposer().apply { bind(lifecycle) }
        // Results are handled on the main thread because they change the adapter; disposing the
        // request runs CancelLoadMore with the adapter.
        val disposable = store.getAlbumTracks()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(
                OnSuccessResponse(
                    fragmentPullRefresh,
                    dataIds,
                    this,
                    { tracksList ->
                        logD(tagName, "OnSuccessResponse")
                        adapter?.let { adapter ->
                            adapter.onLoadMoreComplete(tracksList.map { track ->
                                val itemHolder: AbstractFlexibleItem<*> = when (switchState) {
                                    ButtonGridListSwitcher.SwitchState.GRID -> {
                                        TrackCarouselHolder(
                                            activity,
                                            track,
                                            this,
                                            rxDisposer = disposer
                                        )
                                    }

                                    ButtonGridListSwitcher.SwitchState.LIST -> {
                                        TrackHolder(
                                            activity,
                                            track,
                                            this,
                                            rxDisposer = disposer
                                        )
                                    }
                                }
                                itemHolder
                            })
                            // The loader is hidden only after the items are handed to a non-null
                            // adapter.
                            hideFragmentLoader()
                        }
                    }),
                OnErrorResponse(
                    fragmentPullRefresh,
                    fragmentLoaderProgressCircular,
                    this,
                    placeholder,
                    { error ->
                        logD(tagName, "OnErrorResponse")
                        hideFragmentLoader()
                    })
            )
        // Kept here so clearInComingData can cancel it on refresh or destroy.
        dataCompositeDisposable?.add(disposable)
    }

    private fun addButtonGridObservable() {
        // Emissions are observed on the main thread because handling them rebuilds adapter items;
        // the subscription is disposed with onCreateCompositeDisposable.
        val subscription: Disposable = ButtonGridListSwitcher.onHandleModeView
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    switchState = state
                    // Each emission rebuilds the track items in the new mode.
                    if (switchState == ButtonGridListSwitcher.SwitchState.GRID) {
                        passListToGrid()
                    } else {
                        passGridToList()
                    }
                },
                { error ->
                    logE(tagName, "onHandleModeView fail", error)
                }
            )
        onCreateCompositeDisposable?.addAll(subscription)
    }

    private fun passGridToList(){
        val disposer = RxDisposer().apply { bind(lifecycle) }
        // Collects the Track of each carousel item in display order, removes both track layouts
        // and appends one TrackHolder per track; for example, header plus 3 grid items becomes
        // header plus 3 rows.
        adapter?.let { adapter ->
            val tracks = adapter.currentItems
                .filterIsInstance<TrackCarouselHolder<*>>()
                .mapNotNull { it.model as? Track }

            adapter.removeItemsOfType(TrackHolder.LAYOUT_ID,TrackCarouselHolder.LAYOUT_ID)
            // The size is read after removal, so the new items go right after the header.
            adapter.addItems(adapter.currentItems.size, tracks.map { track ->
                TrackHolder(activity, track, this, rxDisposer = disposer)
            })
        }
    }

    /**
     * Same swap in the other direction: rows become TrackCarouselHolder items in the same order.
     */
    private fun passListToGrid(){
        val disposer = RxDisposer().apply { bind(lifecycle) }
        adapter?.let { adapter ->
            val tracks = adapter.currentItems
                .filterIsInstance<TrackHolder<*>>()
                .mapNotNull { it.model as? Track }

            adapter.removeItemsOfType(TrackHolder.LAYOUT_ID,TrackCarouselHolder.LAYOUT_ID)
            adapter.addItems(adapter.currentItems.size, tracks.map { track ->
                TrackCarouselHolder(activity, track, this, rxDisposer = disposer)
            })
        }
    }

    private fun clearInComingData() {
        // Clears before disposing, then installs a new composite, because RxJava disposes anything
        // added to a disposed CompositeDisposable at once, which would cancel later getData calls.
        dataCompositeDisposable?.clear()
        dataCompositeDisposable?.dispose()
        dataCompositeDisposable = CompositeDisposable()
    }

    override fun onRefresh() {
        logD(tagName, "onRefresh")
        // Cancels the running request before the base refresh starts a new load.
        clearInComingData()
        super.onRefresh()
    }

    override fun getQueue(selectPlayable: Playable?): Queue? {
        // With no album id there is no queue.
        val id = superParams.albumId.takeIf { it.isNotEmpty() } ?: return null

        // Takes every item whose model is Playable, in display order; items with other models are
        // dropped.
        val tracks = adapter?.currentItems
            ?.filterIsInstance<IHolder<*>>()
            ?.mapNotNull { it.model as? Playable }

        // A new Params object with the same page, size and filters, so the queue's paging does not
        // write into superParams.
        val params = AlbumsRequestsApollo.Params.build {
            page = superParams.page
            size = superParams.size
            filters = superParams.filters
            albumId = id
        }

        // Without an explicit selection, start from the first listed track
        val playable = selectPlayable ?: tracks?.firstOrNull() ?: return null

        // Each call gets a new id from a random UUID; the request lambda fetches album tracks only
        // for AlbumsRequestsApollo.Params and gives an empty list for any other params.
        return TracksSingleQueue(
            "QUEUE_ID" + UUID.randomUUID(),
            playable,
            tracks ?: emptyList(),
            params = params,
            request = { params ->
                when (params) {
                    is AlbumsRequestsApollo.Params -> {
                        AlbumsRequestsApollo.getAlbumTracksDetails(params)
                            .map {
                                // Null content gives an empty list, and entries that
                                // Track.initWithSafe cannot turn into a Track are skipped.
                                it.content
                                    ?.mapNotNull {
                                        Track.initWithSafe(
                                            it?.albumAssetListFragment?.track?.trackFragment
                                        )
                                    }.orEmpty()
                            }
                    }

                    else -> Single.just(listOf())
                }
            }
        )
    }

}
