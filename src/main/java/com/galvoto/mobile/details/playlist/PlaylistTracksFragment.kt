/*
 * Shows the tracks of one playlist in a two-column grid under a title row holding the track count,
 * loads them page by page from a PlayListStore, and filters them by a word typed into a toolbar
 * search box. onCreate reads the playlist id, track count and remove flag from the arguments,
 * builds the store and adapter, and subscribes to two shared streams: one reports a track removed
 * through the more-options sheet, the other reports a changed playlist. getData subscribes to the
 * store's track request and wraps each track in a TrackHolder. The same superParams object is
 * passed to the store, rewritten by onTextChanged when the search word changes, and copied by
 * getQueue when a playback queue is built from the tracks on screen.
 */
package com.galvoto.mobile.details.playlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.playlists.dialogs.AddToPlaylistDialogFragment
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.decorators.SearchGridSpaceDecoration
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.listeners.ClearSearchTextOnClickListener
import com.galvoto.views.listeners.RequestFocusOnClickListener
import com.galvoto.views.listeners.SearchWordOnEditorActionListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class PlaylistTracksFragment : FilteredFragment<Playlist, PlaylistRequestsApollo.Params>(),
    QueueCallbacks,
    MenuProvider {

    /**
     * Argument keys written by getBundle and read back in onCreate, so both sides must use the
     * same constants.
     */
    companion object {
        private const val TAG = "PLAYLIST_TRACK_LIST"
        private const val NAME = "PlaylistTrackScreen"
        private const val KEY_PLAYLIST_ID = "PLAYLIST_ID_KEY"
        private const val KEY_NUMBER_OF_TRACKS = "NUMBER_OF_TRACKS_KEY"
        private const val KEY_CAN_REMOVE = "CAN_REMOVE_KEY"

        /**
         * Builds the fragment with its arguments already set, so onCreate finds the playlist id,
         * count and remove flag.
         */
        fun newInstance(
            isPossibleToRemoveTrackFromPlaylist: Boolean,
            playListId: String,
            numberOfTracks: Int
        ): PlaylistTracksFragment {
            val fragment = PlaylistTracksFragment()
            fragment.arguments = getBundle(
                isPossibleToRemoveTrackFromPlaylist,
                playListId,
                numberOfTracks
            )
            return fragment
        }

        /**
         * Also usable on its own where only the arguments are needed. The int and boolean go in as
         * primitives, so reading them back gives 0 and false if a key is absent.
         */
        fun getBundle(
            isPossibleToRemoveTrackFromPlaylist: Boolean,
            playListId: String,
            numberOfTracks: Int
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_PLAYLIST_ID, playListId)
            bundle.putInt(KEY_NUMBER_OF_TRACKS, numberOfTracks)
            bundle.putBoolean(KEY_CAN_REMOVE, isPossibleToRemoveTrackFromPlaylist)
            return bundle
        }

    }

    /**
     * Holds the page-request subscriptions from getData. It is created in onCreate and disposed in
     * onDestroy, so it lasts for the fragment's life, not the view's.
     */
    private var dataCompositeDisposable: CompositeDisposable? = null

    override val tagName: String get() = TAG
    override val propertyName: String get() = NAME
    override val isPrivate = false

    /**
     * Initial request: first page, 20 tracks each. id is filled in onCreate; word and page are
     * rewritten by onTextChanged.
     */
    override var superParams: PlaylistRequestsApollo.Params = PlaylistRequestsApollo.Params.build {
        page = 0
        size = 20
    }

    /**
     * Built in onCreate from superParams; its numberOfTracks drives the title after the first load
     * and is decremented when a track is removed.
     */
    override var dataStore: PlayListStore? = null
    /**
     * Shown when no tracks match. Its action clears the toolbar search text through
     * clearSearchToolbar, so it needs the menu to exist.
     */
    override var placeholder = Placeholder(
        drawableRes = R.drawable.ic_search_line_24,
        title = R.string.txt_no_tracks,
        actionLabelData = LabelData(R.string.lb_clear_search),
        action = { clearSearchToolbar() }
    )
    /**
     * Row layouts the list can show; only TrackHolder rows are created here, the rest are also
     * given a one-column span in onViewCreated.
     */
    override val mainLayoutIDs = arrayOf<Int>(
        TrackHolder.LAYOUT_ID,
        TrackCarouselHolder.LAYOUT_ID,
        PlaylistHolder.LAYOUT_ID,
        AlbumHolder.LAYOUT_ID,
        SoundKitHolder.LAYOUT_ID
    )
    override val headerLayoutIDs: Array<Int> = arrayOf(
        R.layout.recyclerview_profile_details,
        R.layout.recyclerview_details_header_title
    )
    override val mainLayout: Layouts get() = Layouts.SIMPLE
    /**
     * Count from the arguments; used only for the first title. Later titles take the count from
     * dataStore.
     */
    private var numberOfTracks: Int? = null


    private var playlistId: String? = null

    /**
     * Passed to every track's more-options sheet to choose whether removing from this playlist is
     * offered.
     */
    var isPossibleToRemoveTrackFromPlaylist: Boolean = false

    private var fullScreenCallBacks: FullscreenCallbacks? = null
    private var focusDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    /**
     * Kept from onCreateMenu so clearSearchToolbar and onSearchClicked can reach the search view.
     * Until the menu is created those methods do nothing.
     */
    var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store receives the same superParams instance that search later changes.
        dataStore = PlayListStore(superParams)
        emptyPlaceholder = placeholder
        dataCompositeDisposable = CompositeDisposable()
        arguments.also {
            playlistId = it?.getString(KEY_PLAYLIST_ID)
            // getInt gives 0 for a missing key, so this is null only when there are no arguments
            // at all.
            numberOfTracks = it?.getInt(KEY_NUMBER_OF_TRACKS)
            isPossibleToRemoveTrackFromPlaylist = it?.getBoolean(KEY_CAN_REMOVE) ?: false
        }

        // A missing id becomes an empty string; getQueue then returns null, because it checks for
        // a non-empty id.
        superParams.id = playlistId ?: ""

        // Null when the hosting activity does not implement FullscreenCallbacks, in which case
        // removeFullScreen below is skipped.
        fullScreenCallBacks = activity as? FullscreenCallbacks

        adapter = GalvoToAdapter(arrayListOf())
        // Startup loading is on and the endless-scroll threshold is 10 items, with a LoaderHolder
        // as the loading row and this fragment as the listener.
        adapter?.setLoadingMoreAtStartUp(true)
        adapter?.setEndlessScrollThreshold(10)
        adapter?.setEndlessScrollListener(this, LoaderHolder())

        messagePlaceholder = MessagePlaceHolder(placeholder, isFullHeight = true)

        fullScreenCallBacks?.removeFullScreen()

        //Add Title
        adapter?.addItem(0,
            DetailsMediaTitleHolder(title = numberOfTracks?.let {
                // Title row at index 0, ahead of any track. The count picks singular or plural
                // text, e.g. 1 uses lb_x_track and 7 uses lb_x_tracks. With no arguments the title
                // is null.
                it.quantityFormatter(
                    context, R.string.lb_x_track, R.string.lb_x_tracks
                )
            })
        )
        // Both shared-stream subscriptions are made here, not in onViewCreated, and go into
        // onCreateCompositeDisposable.
        addOnRemoveTrackFromPlaylistObservable()
        //attach observer dor add update playlist
        addOnUpdateTrackFromPlaylist()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.let { recyclerView ->
            recyclerView.addItemDecoration(
                SearchGridSpaceDecoration(
                    recyclerView.context,
                    R.dimen.searchContainerPadding,
                    R.dimen.appDefaultMargins
                )
            )
            // Two spans per row. The lookup below gives carousel, album, playlist and sound kit
            // rows one span, two per row. Tracks, the title and any other row take both spans, one
            // per row.
            val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getItem may give null for a position, and that falls to the full-width
                    // branch.
                    return when (adapter?.getItem(position)) {
                        is TrackCarouselHolder<*> -> 1
                        is AlbumHolder<*> -> 1
                        is PlaylistHolder<*> -> 1
                        is SoundKitHolder<*> -> 1
                        else -> 2
                    }

                }
            }
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter
            // Equal top and bottom padding; clipToPadding is turned off below so rows scroll
            // through the padding rather than being cut at it.
            recyclerView.setPadding(
                0,
                R.dimen.defaultMargins.idToDimen(recyclerView.context),
                0,
                R.dimen.defaultMargins.idToDimen(recyclerView.context)
            )
            recyclerView.clipToPadding = false
        }

        // Registers this fragment as menu provider, which leads to onCreateMenu setting up the
        // search box.
        addMenuProvider(this)
    }

    /**
     * The focus and search subscriptions belong to the menu's views, so they end with the view and
     * are made again in onCreateMenu. The keyboard is hidden so it does not stay open after
     * leaving.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        focusDisposable?.dispose()
        focusDisposable = null
        searchDisposable?.dispose()
        searchDisposable = null
        activity?.let {
            it.hideKeyboard()
        }

    }

    /**
     * Disposing the page requests cancels any load still in flight; this runs before
     * super.onDestroy.
     */
    override fun onDestroy() {
        dataCompositeDisposable?.dispose()
        dataCompositeDisposable = null
        super.onDestroy()
    }


    /**
     * Each call subscribes once to the store's current page request and adds the result to the
     * adapter's load-more flow. On success the title count is refreshed, each track becomes a
     * TrackHolder, the loader is hidden and pull-to-refresh stops. On error OnErrorResponse gets
     * the same placeholder, and the loader is hidden.
     */
    override fun getData() {

        dataStore?.let { dataStore ->
            val disposer = RxDisposer()
            // The disposer follows the lifecycle and is shared by every TrackHolder made in this
            // call.
            disposer.bind(lifecycle)
            logD(TAG, "getData")
            // Results are handled on the main thread because they touch the adapter. If the
            // subscription is disposed, CancelLoadMore gets the adapter.
            val disposable = dataStore.getPlaylistTracks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(CancelLoadMore(adapter))
                .subscribe(
                    OnSuccessResponse(
                        pullToRefresh = fragmentPullRefresh,
                        dataIds = dataIds,
                        errorMessageCallbacks = this as ErrorMessageCallbacks,
                        onSuccess = { tracks ->
                            logD(TAG, "OnSuccessResponse")

                            updateNumberOfResult()
                            adapter?.let { galvotoAdapter ->

                                galvotoAdapter.onLoadMoreComplete(tracks.map { track ->
                                    track.let {
                                        // Each holder gets this fragment as QueueCallbacks, so
                                        // starting playback from a row reaches getQueue. Its
                                        // more-options action opens the track sheet only when the
                                        // model is a Track.
                                        TrackHolder(
                                            activity = activity,
                                            data = it,
                                            queueCallbacks = this,
                                            rxDisposer = disposer,
                                            trackMoreOption = {
                                                (it as? Track)?.let { track ->
                                                    mainCallbacks?.showBottomSheet(
                                                        TrackMoreOptionsSheetFragment.newInstance(
                                                            track = track,
                                                            isAvailableToRemoveFromPlaylist = isPossibleToRemoveTrackFromPlaylist
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                })

                                // Hidden only when an adapter exists; pull-to-refresh is stopped
                                // in either case.
                                fragmentLoaderProgressCircular?.hide()

                            }
                            fragmentPullRefresh?.stopRefreshing()
                        }
                    ),
                    OnErrorResponse(
                        pullToRefresh = fragmentPullRefresh,
                        loaderProgressCircular = null,
                        errorMessageCallbacks = this as ErrorMessageCallbacks,
                        customPlaceholder = placeholder,
                        onError = {
                            logD(TAG, "OnErrorResponse")
                            hideFragmentLoader()
                        }
                    )
                )
            // Stored so onDestroy can cancel it; nothing is stored when dataStore is null.
            dataCompositeDisposable?.add(disposable)
        }
    }

    /**
     * Builds a queue starting at the chosen track, or at the first one shown when none is chosen.
     * It returns null when the playlist id is empty or no track can be found. The queue gets
     * copies of the current page, size and word, and a request that loads more pages. For example,
     * with word "live" and page 2 the queue continues from page 2 of the filtered results.
     */
    override fun getQueue(selectPlayable: Playable?): Queue? {

        val playListId = superParams.id.takeIf { it.isNotEmpty() } ?: return null

        val initParams = PlaylistRequestsApollo.Params.build {
            id = playListId
            page = superParams.page
            size = superParams.size
            word = superParams.word
        }

        // Only TrackHolder rows count; the title and loader rows are skipped. Null when there is
        // no adapter.
        val tracks = adapter?.currentItems?.mapNotNull {
            if (it is TrackHolder<*>) return@mapNotNull it.model else null
        }

        val firstTrack = (selectPlayable ?: tracks?.firstOrNull()) ?: return null

        // A random UUID makes each queue id unique, even for the same playlist.
        return TracksSingleQueue(
            queueId = "QUEUE_ID${UUID.randomUUID()}",
            playable = firstTrack,
            playableContent = tracks.orEmpty(),
            params = initParams,
            request = { params ->
                val requestParams = (params as? PlaylistRequestsApollo.Params)
                if (requestParams == null)
                    Single.just(emptyList())
                else PlaylistRequestsApollo.getPlaylistTracks(params = requestParams)
                    .map { page -> page.content?.mapNotNull { Track.initWithSafe(it?.trackFragment) }.orEmpty() }
            }
        )
    }

    /**
     * Rewrites the first title row with dataStore's count and redraws only that row. With no
     * store, adapter or title row it does nothing. E.g. a count of 11 gives the lb_x_tracks text
     * for 11.
     */
    private fun updateNumberOfResult() {
        dataStore?.let {
            adapter?.let { adapter ->
                adapter.currentItems.filterIsInstance<DetailsMediaTitleHolder>()
                    .firstOrNull()?.run {
                        updateTitle(
                            title = it.numberOfTracks.quantityFormatter(
                                context, R.string.lb_x_track, R.string.lb_x_tracks
                            )
                        )
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
                    }
            }
        }
    }

    /**
     * Sets up the search box each time the menu is built. It returns early if the search text
     * field or clear button is missing. Earlier subscriptions are disposed first so a rebuilt menu
     * does not leave two listeners on the search box.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        this.menu = menu
        R.menu.menu_search.idToMenu(menuInflater, menu)
        menu.findItem(R.id.actionSearchBar)?.actionView?.let { searchView ->
            val searchEditText = searchView.findViewById<EditText>(R.id.searchBarEditText) ?: return
            val searchClearTextButton =
                searchView.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return
            //when focus search bar we need to know if a keyboard was opened o not
            focusDisposable?.dispose()
            focusDisposable = searchEditText.observeFocusToOpenKeyboard(activity, this)
            //this observable is in charge of catch when user type text
            searchDisposable?.dispose()
            // The init callback puts the current word back into the field and emits it. After a
            // view rebuild the search text therefore returns, and onTextChanged sees the same word
            // and does not reload.
            searchDisposable = searchEditText.observeTextChange(
                initCallback = { subscriber ->
                    val currentWord = superParams.word
                    searchEditText.setText(currentWord.toSpannableString())
                    subscriber.onNext(currentWord)
                },
                subscribeCallback = { searchWord ->
                    // if the user is typing something a X is shown to clear text
                    searchClearTextButton.visibility =
                        if (searchWord.isEmpty()) View.INVISIBLE else View.VISIBLE
                    // if the current text is not the same to the search word, the old search word must cancel the request
                    // after this we need to update the search word and start a new page request, we need to clear the adapter because
                    // clear the items of the adapter if it is asking for a new page request. The page request is called by w calling
                    // loadStartUp of the adapter
                    onTextChanged(searchWord)
                })

            // The clear button empties the text field, tapping the field asks for focus, and the
            // keyboard's search action runs onSearchClicked.
            searchClearTextButton.setOnClickListener(ClearSearchTextOnClickListener(searchEditText))
            searchEditText.setOnClickListener(RequestFocusOnClickListener())
            searchEditText.setOnEditorActionListener(
                SearchWordOnEditorActionListener {
                    onSearchClicked(it)
                }
            )
        }
    }

    /*
       this is fired from a user type or tap on soft keyboard
     */
    fun onTextChanged(text: String) {
        // if the current text is not the same to the search word, the old search word must cancel the request
        // after this we need to update the search word and start a new page request, we need to clear the adapter because
        // clear the items of the adapter if it is asking for a new page request. The page request is called by w calling
        // loadStartUp of the adapter
        if (superParams.word.compareTo(text) != 0) {
            // Runs only when the text differs from the current word. Text "rock" with word "rock"
            // does nothing. Text "roc" cancels the pending load and clears the data. It then sets
            // word "roc" and page 0, and restarts loading from the first page.
            adapter?.cancelLoadMore()
            clearData()
            superParams.apply {
                word = text
                page = 0
            }
            adapter?.loadStartUp()
        }
    }

    /**
     * Returns false so no menu item click is handled here.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    /**
     * Empties the search field and hides the clear button without changing superParams.word
     * directly. Focusable-in-touch-mode is turned off while focus is cleared and then turned back
     * on, so the field drops focus but can be tapped again.
     */
    internal fun clearSearchToolbar() {
        menu?.let { menu ->
            menu.findItem(R.id.actionSearchBar)?.actionView?.let { searchView ->
                val searchEditText =
                    searchView.findViewById<EditText>(R.id.searchBarEditText) ?: return
                val searchClearTextButton =
                    searchView.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return
                searchEditText.setText("".toSpannableString())
                searchClearTextButton.visibility = View.INVISIBLE
                searchEditText.isFocusableInTouchMode = false
                searchEditText.clearFocus()
                searchEditText.isFocusableInTouchMode = true
            }
        }
    }

    /**
     * Hides the keyboard and drops focus the same way as clearSearchToolbar, then runs the word
     * through onTextChanged. Searching again for the current word does not reload.
     */
    internal fun onSearchClicked(word: String) {
        activity?.hideKeyboard()
        menu?.let { menu ->
            menu.findItem(R.id.actionSearchBar)?.actionView?.let { searchView ->
                searchView.findViewById<EditText>(R.id.searchBarEditText)?.let { searchEditText ->
                    searchEditText.isFocusableInTouchMode = false
                    searchEditText.clearFocus()
                    searchEditText.isFocusableInTouchMode = true
                }
            }
        }
        onTextChanged(word)
    }

    /**
     * Listens for track ids sent by the more-options sheet. Only the first TrackHolder whose track
     * objectId matches is removed from the adapter, and only then is the removal sent to the
     * server. An id not shown in this list changes nothing.
     */
    private fun addOnRemoveTrackFromPlaylistObservable() {

        val disposable = TrackMoreOptionsSheetFragment.onRemoveFromPlaylist
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { id ->
                adapter?.let { adapter ->
                    adapter.currentItems.filterIsInstance<TrackHolder<*>>()
                        .firstOrNull { (it.model as Track).objectId == id }?.let { track ->
                            val globalPosition = adapter.getGlobalPositionOf(track)
                            // The row is removed before the server call, so the list updates
                            // without waiting for the result.
                            adapter.removeItem(globalPosition)
                            //removeTrackToPlaylist
                            removeTrackFromPlaylist(id)
                        }

                }
            }
        // Kept in onCreateCompositeDisposable, not dataCompositeDisposable.
        onCreateCompositeDisposable?.add(disposable)

    }

    /**
     * remove from API for now call API remove from a playlist.
     */
    private fun removeTrackFromPlaylist(trackId: String) {
        // The count is lowered and the title redrawn before the request runs, e.g. 12 becomes 11
        // right away. On failure only a message is logged; the row and the count stay as they were
        // already changed.
        dataStore?.let {
            it.numberOfTracks -= 1
            updateNumberOfResult()
            val disposable = it.removeTrackToPlaylist(
                PlaylistRequestsApollo.Params.build {
                    // Uses the id from the arguments, or an empty string when it is missing.
                    id = playlistId ?: ""
                    this.trackId = trackId
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { logD(TAG, "track remove from  Playlist") },
                    { logD(TAG, R.string.lb_something_went_wrong.idToString(context)) }
                )
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    /**
     * Listens for playlist ids sent by the add-to-playlist dialog, after a 500 ms delay. Only an
     * id equal to this playlist's id calls onRefresh; other playlists are ignored.
     */
    private fun addOnUpdateTrackFromPlaylist() {
        val disposable = AddToPlaylistDialogFragment.updateTrackFromPlaylist
            .delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { id ->
            if (id != playlistId) return@subscribe
            onRefresh()
        }
        onCreateCompositeDisposable?.add(disposable)
    }

}
