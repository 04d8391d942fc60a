/*
 * Shows the detail screen of one playlist: a header block of playlist information followed by its
 * tracks, laid out in a two-column grid with pull-to-refresh. onCreate reads the playlist id into
 * superParams, builds the store and the adapter, subscribes to events from other sheets and
 * dialogs, and starts getData. getData fetches the playlist and its tracks together. populateView
 * appends the header items once, and the success callback appends one TrackHolder per track. Track
 * removal, playlist update and delete events edit the adapter and the cached playlist in place, or
 * go through onRefresh. onRefresh cancels the pending load, clears the content, resets the page to
 * 0 and reloads.
 */
package com.galvoto.mobile.details.playlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toDateMonthDayFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.decorator.DetailsGridSpaceDecoration
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.PlaylistPermissionAction
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.playlists.dialogs.AddToPlaylistDialogFragment
import com.galvoto.mobile.playlists.dialogs.PostPlaylistDialogFragment
import com.galvoto.mobile.playlists.holders.PlaylistFollowHolder
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.SearchFragment
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.SearchResult
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.CarouselHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.TagsHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.holders.media.TrackHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Acts as the QueueCallbacks target that its header and track holders use to build a playback
 * queue. As the SearchCallbacks target, a text change restarts loading from page 0. As a
 * MenuProvider, it supplies the more-options toolbar menu.
 */
class PlaylistDetailsFragment : FilteredFragment<Playlist, PlaylistRequestsApollo.Params>(), QueueCallbacks, SearchCallbacks, MenuProvider {

    companion object {

        /**
         * Used both as the log tag and as tagName.
         */
        private const val TAG = "PLAYLIST_TRACK_LIST"
        private const val NAME = "PlaylistTrackScreen"
        /**
         * Bundle key under which the playlist id travels; onCreate reads it back into
         * superParams.id.
         */
        private const val KEY_PLAYLIST = "PLAYLIST_KEY"

        /**
         * Only the id is passed in; the playlist itself is fetched in getData once the fragment is
         * created.
         */
        fun newInstance(playlistId: String): PlaylistDetailsFragment {
            return PlaylistDetailsFragment().apply {
                arguments = getBundle(playlistId)
            }
        }

        fun getBundle(playlistId: String): Bundle {
            return Bundle().apply {
                putString(KEY_PLAYLIST, playlistId)
            }
        }
    }

    /**
     * Holds only the getData subscription, so that clearInComingData can cancel a pending load on
     * refresh or destroy. Event subscriptions go into onCreateCompositeDisposable instead, so they
     * stay alive across refreshes.
     */
    private var dataCompositeDisposable: CompositeDisposable? = null
    /**
     * Null when the host activity does not implement FullscreenCallbacks; onStart and onStop then
     * skip the fullscreen toggling.
     */
    private var fullScreenCallBacks: FullscreenCallbacks? = null
    /**
     * Created in onCreate from superParams; getData returns without loading while it is null.
     */
    override var dataStore: PlayListStore? = null

    /**
     * Running sum of the vertical scroll deltas in pixels. It is handed to setToolbarFullScreen on
     * every scroll and again in onStart.
     */
    private var overallYScroll = 0

    /**
     * Last playlist passed to populateView. While it is null, the more-options menu, delete, and
     * track-removal bookkeeping do nothing.
     */
    var playlist: Playlist? = null

    override val isPrivate = false

    override val tagName: String = TAG
    override val propertyName = NAME
    /**
     * onRefresh reloads only when this array is non-empty; it always holds two ids here.
     */
    override val mainLayoutIDs = arrayOf(TrackHolder.LAYOUT_ID, TrackCarouselHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    /**
     * Shared request parameters. onCreate sets id, onTextChanged sets word and page, and onRefresh
     * resets page. getQueue copies page, size and word into the queue it builds.
     */
    override var superParams = PlaylistRequestsApollo.Params.build {
        page = 0
        size = 6
    }

    override val hasLoadedData: Boolean = true

    /**
     * Serves as the empty placeholder and as the custom error placeholder in getData. Its retry
     * action runs onRefresh.
     */
    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_playlist_line_24,
        title = R.string.txt_no_playlist,
        actionLabelData = LabelData(R.string.lb_retry),
        action = { onRefresh() }
    )

    /**
     * The order matters here. The id must be in superParams before the store is built from them,
     * and the adapter must exist before getData, because the success callback appends to it.
     * Loading starts here rather than in onViewCreated, so a recreated view can find items already
     * present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyPlaceholder = placeholder
        dataCompositeDisposable = CompositeDisposable()

        // A missing argument yields an empty id; getQueue then returns null.
        superParams.id = arguments?.getString(KEY_PLAYLIST).orEmpty()
        fullScreenCallBacks = activity as? FullscreenCallbacks
        dataStore = PlayListStore(superParams)
        // setLoadingMoreAtStartUp(false) leaves the first page to getData. The endless-scroll
        // listener fires 10 items from the end and shows a LoaderHolder while more items load.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).also {
            it.apply {
                setLoadingMoreAtStartUp(false)
                setEndlessScrollThreshold(10)
                setEndlessScrollListener(this@PlaylistDetailsFragment, LoaderHolder())
            }
        }

        // Subscribes to the delete, post, remove-track and update events before the first load, so
        // events arriving during it are not missed.
        addDeletePlaylistObserver()
        addOnPostPlaylistObservable()
        addOnRemoveTrackFromPlaylistObservable()
        addOnUpdateTrackFromPlaylist()
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment as the pull-to-refresh listener, which leads to onRefresh.
        fragmentPullRefresh?.enablePullToRefresh(this)
        fragmentRecyclerView?.apply {
            // Adds side margins only to TrackCarouselHolder view holders, choosing between the
            // small and the big margin resource.
            addItemDecoration(DetailsGridSpaceDecoration(
                context = context,
                holders = listOf(TrackCarouselHolder.ViewHolder::class),
                smallSideMargin = R.dimen.searchContainerPadding,
                bigSideMargin = R.dimen.appDefaultMargins
            ))
            // A two-column grid. The span lookup gives TrackCarouselHolder items one column each,
            // so two share a row, while every other item spans both columns. For example, a header
            // item at position 0 gets span 2, and two carousel tracks after it sit side by side.
            val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The qualified this@ is required, because inside apply a bare adapter would
                    // mean the RecyclerView's own adapter.
                    return when (this@PlaylistDetailsFragment.adapter?.getItem(position)) {
                        is TrackCarouselHolder<*> -> 1
                        else -> 2
                    }
                }
            }
            layoutManager = gridLayoutManager
            // Assigns the fragment's adapter to the RecyclerView; the left-hand adapter is the
            // RecyclerView property.
            adapter = this@PlaylistDetailsFragment.adapter
            // Bottom padding combined with clipToPadding = false lets the last row scroll clear of
            // the padding instead of being cut off.
            setPadding(0, 0, 0, R.dimen.defaultMargins.idToDimen(context))
            clipToPadding = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive when scrolling down. Once the list cannot scroll further up,
                    // the sum is forced back to 0, so the top of the list always reports 0
                    // whatever the summed deltas were.
                    overallYScroll += dy
                    if (!recyclerView.canScrollVertically(-1)) {
                        overallYScroll = 0
                    }
                    mainCallbacks?.setToolbarFullScreen(overallYScroll)
                }
            })
        }

        // Shows the loader only when nothing has loaded yet, because the load started in onCreate
        // may already have filled the adapter.
        if (adapter?.currentItems?.isEmpty() == true) {
            showFragmentLoader()
        }

        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(playlist?.title ?: R.string.lb_playlist.idToString(context))
        // Attaches this fragment's onCreateMenu and onMenuItemSelected to the toolbar.
        addMenuProvider(this)
    }

    /**
     * Reapplies fullscreen mode and restores the toolbar state from the tracked scroll. This
     * undoes what onStop set.
     */
    override fun onStart() {
        super.onStart()
        fullScreenCallBacks?.setFullScreen()
        mainCallbacks?.setToolbarFullScreen(overallYScroll)
    }

    override fun onStop() {
        super.onStop()
        // Hands the toolbar a fixed value in place of the tracked scroll before leaving
        // fullscreen.
        mainCallbacks?.setToolbarFullScreen(1000)
        fullScreenCallBacks?.removeFullScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a load still in flight, so its callbacks do not touch the adapter after
        // destruction.
        clearInComingData()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Removes items inflated earlier into this menu, so only the more-options entry remains.
        menu.clear()
        R.menu.menu_more_options_fullscreen.idToMenu(menuInflater, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Consumes only the more-options item; returning false lets other providers handle any
        // other item.
        return when (menuItem.itemId) {
            R.id.actionMoreOptions -> {
                onMoreOptionsPressed()
                true
            }
            else -> false
        }
    }

    override fun onSearchTapped(searchWord: String?) {
    }

    /**
     * A new search word restarts paging at page 0. The current items are cleared and the adapter's
     * start-up load is triggered again.
     */
    override fun onTextChanged(searchWord: String) {
        superParams.apply {
            word = searchWord
            page = 0
        }
        clearData()
        adapter?.loadStartUp()
    }

    /**
     * data
     * */

    override fun getData() {
        // Nothing loads until onCreate has built the store.
        val store = dataStore ?: return
        // One lifecycle-bound disposer shared by every TrackHolder built from this load.
        val disposer = RxDisposer().apply { bind(lifecycle) }

        logD(TAG, "getData")
        // Both requests must finish before the combiner runs. A track failure is replaced with an
        // empty list, so the playlist still shows without tracks, while a playlist failure reaches
        // OnErrorResponse. Both sources are observed on the main thread, so the combiner, which
        // touches the adapter through populateView, runs there too.
        dataCompositeDisposable?.add(Single.zip(
            store.getPlaylist().observeOn(AndroidSchedulers.mainThread()),
            store.getPlaylistTracks().onErrorResumeNext { Single.just(emptyList()) }.observeOn(AndroidSchedulers.mainThread()),
            BiFunction<Playlist, List<Track>, List<Track>> { playlist: Playlist, tracks ->
                playlist.tracks = tracks.toMutableList()
                // Runs before the success callback, so the header items are in the adapter before
                // the track rows are appended below them.
                populateView(playlist)
                // Only the track list goes on to the success callback; the playlist is kept
                // through populateView.
                tracks
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                OnSuccessResponse(fragmentPullRefresh, dataIds, this as? ErrorMessageCallbacks, {
                    logD(TAG, "OnSuccessResponse")
                    // Ends both loading indicators whether the track list is empty or not.
                    hideFragmentLoader()
                    fragmentPullRefresh?.stopRefreshing()

                    // Each track becomes a TrackHolder, and the list is handed to the adapter's
                    // load-more completion, which appends the rows.
                    adapter?.onLoadMoreComplete(it.map {
                        TrackHolder(
                            activity = activity,
                            data = it,
                            queueCallbacks = this,
                            rxDisposer = disposer,
                            trackMoreOption = {
                                (it as? Track)?.let {
                                    // The sheet offers removal from the playlist only when the
                                    // cached playlist grants MANAGE_TRACKS; a null playlist or
                                    // null permissions give false.
                                    mainCallbacks?.showBottomSheet(
                                        TrackMoreOptionsSheetFragment.newInstance(
                                            track = it,
                                            isAvailableToRemoveFromPlaylist = playlist?.permissions?.contains(PlaylistPermissionAction.MANAGE_TRACKS)
                                                ?: false
                                        )
                                    )
                                }
                            }
                        )
                    })
                }),
                OnErrorResponse<Throwable>(fragmentPullRefresh, null, errorMessageCallbacks = this as? ErrorMessageCallbacks,
                    customPlaceholder = placeholder, onError = {
                        logD(TAG, "OnErrorResponse")
                        fragmentPullRefresh?.stopRefreshing()
                        hideFragmentLoader()
                    })
            )
        )
    }

    private fun populateView(playlist: Playlist?) {
        // A null playlist leaves the screen unchanged.
        if (playlist == null) return

        val disposer = RxDisposer().apply { bind(lifecycle) }
        // Caches the playlist for the menu, delete, queue-permission and removal handlers.
        this.playlist = playlist

        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(playlist.title)
        adapter?.apply {
            // The header is only built once per adapter content
            if (currentItems.any { it is DetailsHeaderMediaHolder }) return

            // Items are appended in a fixed order. First come the header, social actions, follow,
            // the details title, and the stats section with its carousel. After those come the
            // optional about, collaborators, tags and track-count sections.
            val detailsHeader = playlist.getDetailsHeader(requireContext())
            addItem(
                DetailsHeaderMediaHolder(
                    activity = activity,
                    detailsHeader = detailsHeader,
                    rxDisposer = disposer,
                    queueCallbacks = this@PlaylistDetailsFragment,
                    queueId = playlist.id,
                    isButtonPlayVisible = playlist?.tracks?.isNotEmpty() == true
                )
            )

            // Adding collaborators is allowed only when the playlist grants MANAGE_COLLABORATORS.
            addItem(
                SocialMediaActionHolder(
                    activity = activity,
                    media = playlist,
                    hasPermissionToAddCollaborations = playlist.permissions.contains(PlaylistPermissionAction.MANAGE_COLLABORATORS),
                    rxDisposer = disposer
                )
            )

            addItem(PlaylistFollowHolder(mainCallbacks, playlist))
            addItem(DetailsMediaTitleHolder(R.string.lb_playlist_details.idToString(context)))
            addItem(DetailsMediaSectionHeaderHolder(title = R.string.lb_stats))
            // updateCarouselDetailsLabel later finds this stats carousel as the first
            // DetailsCarouselHolder.
            getSocialDetailsCarousel(playlist)

            // The about section is added only when the description is non-empty. Its view-more
            // callback looks up the first MediaAboutHolder in the adapter and calls update on it.
            if (playlist.description.isNotEmpty()) {
                addItem(
                    MediaAboutHolder(
                        aboutTitle = R.string.lb_about,
                        aboutDescription = playlist?.description.orEmpty(),
                        handleViewMore = {
                            currentItems.filterIsInstance<MediaAboutHolder>()
                                .firstOrNull()
                                ?.update()
                        }
                    )
                )
            }

            // The section header and the carousel are added only when there is at least one
            // collaborator.
            val collaboratorsHolders = playlist.collaborators.map { MusicianHolder(mainCallbacks, it, SizeView.EXTRA_SMALL) }
            if (collaboratorsHolders.isNotEmpty()) {
                addItem(DetailsMediaSectionHeaderHolder(title = R.string.lb_collaborators))
                addItem(CarouselHolder(
                    carousel = Carousel<IFlexible<*>>("", collaboratorsHolders.toMutableList())
                ))
            }

            // Tapping a tag opens a track search with an empty result and a single selected TAGS
            // filter for that tag.
            if (playlist.tags.isNotEmpty()) {
                addItem(TagsHolder(
                    tags = playlist.tags,
                    mainCallbacks = mainCallbacks,
                    onTagSelectionCallback = { tag: String ->
                        mainCallbacks?.pushFragment(SearchFragment.newInstance(
                            searchResult = SearchResult("", 0, 0),
                            searchType = SearchType.TRACK,
                            facet = Facet(SearchType.TRACK, arrayListOf(
                                GroupFilter(FilterType.TAGS, filters = mutableListOf(
                                    Filter(tag, true, null, false)
                                )))
                            )
                        ))
                    }
                ))
            }

            // Records the header's hash code in dataIds, the same collection handed to
            // OnSuccessResponse.
            dataIds.add(detailsHeader.hashCode())
            // The track-count title is added only when the count is positive and tracks loaded;
            // updateLabel finds it as the last DetailsMediaTitleHolder. Show-all appears above two
            // tracks, so a count of 3 shows it and a count of 2 does not. Show-all opens
            // PlaylistTracksFragment with the remove permission, the id and the count.
            if (playlist.numOfTracks > 0 && playlist.tracks.isNotEmpty()) {
                addItem(DetailsMediaTitleHolder(
                    title = playlist.numOfTracks.quantityFormatter(
                        context,
                        R.string.lb_x_track,
                        R.string.lb_x_tracks
                    ),
                    isShowAllVisible = playlist.numOfTracks > 2 && playlist.tracks.isNotEmpty(),
                    titleAction = R.string.lb_search.idToString(context),
                    showAllAction = { mainCallbacks?.pushFragment(
                        PlaylistTracksFragment.newInstance(
                            isPossibleToRemoveTrackFromPlaylist = playlist?.permissions?.contains(PlaylistPermissionAction.MANAGE_TRACKS)
                                ?: false,
                            playListId = playlist.id,
                            numberOfTracks = playlist.numOfTracks,
                        )
                    ) }
                ))
            }
        }

        // Returns the list to the top after the header is built.
        fragmentRecyclerView?.scrollToPosition(0)
    }

    private fun onMoreOptionsPressed() {
        // Does nothing until a playlist has loaded.
        playlist?.also {
            mainCallbacks?.showBottomSheet(
                PlaylistMoreOptionsSheetFragment.newInstance(
                    playlist = it
                )
            )
        }
    }

    override fun getQueue(firstPlayable: Playable?): Queue? {
        // No queue is built without a playlist id.
        val id = superParams.id?.takeIf { it.isNotEmpty() } ?: return null
        // Takes the models of the track rows currently in the adapter, in display order.
        val tracks = (adapter?.currentItems?.filterIsInstance<TrackHolder<*>>())?.map { it.model }
        // Copies the current page, size and search word, so the queue requests further tracks with
        // the same paging and filter.
        val params = PlaylistRequestsApollo.Params.build {
            this.id = id
            page = this@PlaylistDetailsFragment.superParams.page
            size = this@PlaylistDetailsFragment.superParams.size
            word = this@PlaylistDetailsFragment.superParams.word
        }

        // Starts from the given playable, or else from the first loaded track. It returns null
        // when neither exists.
        val startTrack = firstPlayable ?: tracks?.firstOrNull() ?: return null

        // The random UUID suffix gives every call a distinct queue id.
        return TracksSingleQueue(
            queueId = "QUEUE_ID" + UUID.randomUUID(),
            playable = startTrack,
            playableContent = tracks.orEmpty(),
            params = params,
            request = {
                (it as? PlaylistRequestsApollo.Params)?.let {
                    PlaylistRequestsApollo.getPlaylistTracks(it).map {
                        it.content?.mapNotNull {
                            Track.initWithSafe(
                                (it?.trackFragment)
                            )
                        }.orEmpty()
                    }
                } ?: Single.just(emptyList())
            }
        )
    }

    /**
     * incomming data management
     * */

    private fun clearInComingData() {
        // clear then dispose ends the pending load.
        dataCompositeDisposable?.apply {
            clear()
            dispose()
        }
        // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh one
        // is needed before the next getData.
        dataCompositeDisposable = CompositeDisposable()
    }

    private fun getSocialDetailsCarousel(playlist: Playlist?) {
        // A null playlist adds nothing.
        playlist ?: return

        val disposer = RxDisposer().apply { bind(lifecycle) }
        // Appends a carousel of five cells: published date, likes, track count, reposts and
        // followers. The date cell is empty when there is no timestamp. The likes, reposts and
        // followers cells are also given statsObs with their Stats.Type. The track-count cell has
        // no stream; updateCarouselDetailsLabel updates it by matching its title.
        adapter?.apply {
            addItem(
                DetailsCarouselHolder(
                    carousel = Carousel<IFlexible<*>>(
                        "",
                        list = mutableListOf(
                            SocialMediaInformationHolder(
                                rxDisposer = disposer,
                                detailsInformation = MediaDetailsInformation(
                                    title = R.string.lb_published.idToString(context),
                                    value = playlist.createdTimeStamp?.toDateMonthDayFormat() ?: "",
                                    icon = R.drawable.ic_calendar_date_line_24,
                                    id = playlist.id
                                )
                            ),
                            SocialMediaInformationHolder(
                                rxDisposer = disposer,
                                detailsInformation = MediaDetailsInformation(
                                    title = R.string.lb_like.idToString(context),
                                    value = playlist.stats.likes.toNumberFormat(),
                                    icon = R.drawable.ic_heart_line_24,
                                    id = playlist.id
                                ),
                                stats = playlist.statsObs,
                                typeStatsView = Stats.Type.LIKES
                            ),
                            SocialMediaInformationHolder(
                                rxDisposer = disposer,
                                detailsInformation = MediaDetailsInformation(
                                    title = R.string.lb_number_of_tracks.idToString(context),
                                    value = playlist.numOfTracks.toString(),
                                    icon = R.drawable.ic_music_note_01_line_24,
                                    id = playlist.id
                                )
                            ),
                            SocialMediaInformationHolder(
                                rxDisposer = disposer,
                                detailsInformation = MediaDetailsInformation(
                                    title = R.string.lb_repost.idToString(context),
                                    value = playlist.stats.reposts.toNumberFormat(),
                                    icon = R.drawable.ic_repost_line_24,
                                    id = playlist.id
                                ),
                                stats = playlist.statsObs,
                                typeStatsView = Stats.Type.REPOSTS
                            ),
                            SocialMediaInformationHolder(
                                rxDisposer = disposer,
                                detailsInformation = MediaDetailsInformation(
                                    title = R.string.lb_followers.idToString(context),
                                    value = playlist.stats.followers.toNumberFormat(),
                                    icon = R.drawable.ic_user_01_line_24,
                                    id = playlist.id
                                ),
                                stats = playlist.statsObs,
                                typeStatsView = Stats.Type.FOLLOWS
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * updates
     * */

    private fun addOnPostPlaylistObservable() {
        // Any post event triggers a full refresh, whichever playlist was posted, because the event
        // value is not checked.
        onCreateCompositeDisposable?.add(
            PostPlaylistDialogFragment.onPostPlaylistObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onRefresh()
                }
        )
    }

    private fun addDeletePlaylistObserver() {
        // A delete event from the more options sheet deletes the playlist shown here only when the
        // event carries its id. Nothing happens before it has loaded.
        PlaylistMoreOptionsSheetFragment.onDeletePlaylist.addObservable(onCreateCompositeDisposable) {
            if (it == playlist?.id) deletePlaylist()
        }
    }

    private fun addOnRemoveTrackFromPlaylistObservable() {
        // Finds the track row whose objectId matches the removed id. If there is no match, the
        // handler returns before any count change or request.
        onCreateCompositeDisposable?.add(
            TrackMoreOptionsSheetFragment.onRemoveFromPlaylist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { trackId ->
                    adapter?.apply {
                        val holder = currentItems
                            .filterIsInstance<TrackHolder<*>>()
                            .firstOrNull {
                                (it.model as? Track)?.objectId == trackId
                            } ?: return@subscribe
                        val index = getGlobalPositionOf(holder)
                        adapter?.removeItem(index)
                        playlist?.let {
                            // The count is lowered before the labels refresh so they show the new
                            // value. For example, 5 becomes 4, and reaching 0 removes the count
                            // title.
                            it.numOfTracks -= 1
                            // The request to the store is sent after the local update. A failure
                            // is only logged, and the row is not restored.
                            removeTrackFromPlaylist(trackId)
                            updateLabel()
                            updateCarouselDetailsLabel()
                        }
                    }
                })
    }

    private fun removeTrackFromPlaylist(trackId: String) {
        // Needs both the store and a loaded playlist; otherwise no request is sent.
        val store = dataStore ?: return
        val playlist = this.playlist ?: return
        onCreateCompositeDisposable?.add(
            store
                .removeTrackToPlaylist(
                    PlaylistRequestsApollo.Params.build {
                        id = playlist.id
                        this.trackId = trackId
                    }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logD(TAG, "track remove from  Playlist")
                    },
                    {
                        logD(TAG, R.string.lb_something_went_wrong.idToString(context))
                    }
                )
        )
    }

    override fun onRefresh() {
        // Disposes the pending load, shows the loader and stops endless loading before clearing.
        // Then it resets the page and reloads, so populateView can rebuild the header once its
        // holder is gone from the adapter.
        clearInComingData()
        showFragmentLoader()
        adapter?.cancelLoadMore()
        if (mainLayoutIDs.isNotEmpty()) {
            logD("FILTERED_FRAGMENT", "Entry onRefresh")
            cancelAnyRequests()
            clearData()
            superParams.page = 0
            getData()
        } else {
            logD(tagName, "Not Entry onRefresh")
        }
    }

    private fun updateLabel() {
        // Takes the last DetailsMediaTitleHolder in the adapter. A count of 0 or less removes it;
        // otherwise it shows the count with the singular or plural string, such as the singular
        // form for 1.
        val playlist = this.playlist ?: return
        adapter?.apply {
            currentItems
                .filterIsInstance<DetailsMediaTitleHolder>()
                .lastOrNull()
                ?.let {
                    val index = getGlobalPositionOf(it)
                    val title = playlist.numOfTracks.quantityFormatter(
                        context,
                        R.string.lb_x_track,
                        R.string.lb_x_tracks
                    )
                    if (playlist.numOfTracks <= 0) {
                        adapter?.removeItem(index)
                    } else {
                        it.updateTitle(title)
                    }
                }
        }
    }

    private fun updateCarouselDetailsLabel() {
        adapter?.apply {
            // Finds the track-count cell by comparing its title with the localized
            // number-of-tracks string. It writes the new count into that cell and notifies only
            // that position in the carousel adapter.
            currentItems?.filterIsInstance<DetailsCarouselHolder>()?.firstOrNull()?.let { carouselHolder ->
                val carouselAdapter = carouselHolder.carouselsAdapter
                val holder = carouselAdapter.currentItems
                    .filterIsInstance<SocialMediaInformationHolder>()
                    .firstOrNull {
                        it.model.title == R.string.lb_number_of_tracks.idToString(context)
                    } ?: return
                holder.model.value = playlist?.numOfTracks.toString()
                carouselAdapter.notifyItemChanged(carouselAdapter.getGlobalPositionOf(holder))
            }
        }
    }

    /**
     * Each update event is delayed by 300 ms and refreshes only when its id matches the loaded
     * playlist.
     */
    private fun addOnUpdateTrackFromPlaylist() {
        onCreateCompositeDisposable?.add(
            AddToPlaylistDialogFragment.updateTrackFromPlaylist
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playlistID ->
                    if (playlistID != playlist?.id) return@subscribe
                    onRefresh()
                }
        )
    }

    private fun deletePlaylist() {
        // Nothing is deleted before a playlist has loaded.
        val playlist = this.playlist ?: return

        onCreateCompositeDisposable?.add(
            PlayListStore()
                .deletePlaylist(PlaylistRequestsApollo.Params.build {
                    id = playlist.id
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On success this fragment is popped, since the playlist no longer exists.
                        mainCallbacks?.popFragment()
                    },
                    {
                        // On failure the screen stays open and shows an error toast titled with
                        // the error's localized message.
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }
}
