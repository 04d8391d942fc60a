/*
 * Shows a paged list of tracks with a sponsored header row above them. What gets fetched is
 * decided by filter groups, and the set of groups depends on a view type read from the fragment
 * arguments. onCreate reads the type, builds the request params and picks the filter set, then
 * subscribes to each filter's observable. Each filter change rewrites fields of superParams or
 * promoParams and calls syncRequestContent. That call is debounced; when it runs, it resets the
 * pointer to 0, clears the rows unless a pull-to-refresh is running, and calls
 * requestTracksContent. requestTracksContent fetches the sponsored items first and then the first
 * page of tracks, later pages come from onLoadMore through requestMoreTracks, and getQueue builds
 * a playback queue from the track rows the adapter holds.
 */
package com.galvoto.mobile.explorer

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.promo.PromoRequests
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.models.oldfilters.GenreV2
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.GlobalConfig
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Debouncer
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.api.API
import com.galvoto.mobile.common.models.Header
import com.galvoto.mobile.explorer.holders.TrackOldHolder
import com.galvoto.mobile.explorer.holders.TracksHeaderHolder
import com.galvoto.mobile.feed.models.Sponsored
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.FiltersStore
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.Placeholder
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.enums.ViewState
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.functional.map

/**
 * Passes itself to each TrackOldHolder as QueueCallbacks, so a row can ask this fragment for a
 * queue built from the whole visible list.
 */
open class TracksFragment : FilteredFragment<Track, TracksRequests.Params>(), QueueCallbacks {

    companion object {
        /**
         * Argument key for TracksViewType.value. newInstance writes it, and onCreate reads it,
         * falling back to the GENRES value when the key is absent.
         */
        const val KEY_TYPE = "TYPE_KEY"
        private const val NAME = "TracksScreen"
        private const val TAG = "TRACKS_FRAG"

        /**
         * The view type is the only argument, stored as its string value so it can be read back
         * after the fragment is re-created.
         */
        fun newInstance(viewType: TracksViewType): TracksFragment = TracksFragment().apply {
            this.arguments = Bundle().apply {
                putString(KEY_TYPE, viewType.value)
            }
        }
    }

    // area: Vars -----------------------------------------------
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * True between onResume and onPause. loadSideMenuFilters publishes nothing while it is false.
     */
    private var isVisibleToUser = false
    /**
     * Null when the argument string matches no entry. Then trackFilters, mainFilter and the header
     * stay unset, and only the four shared filter subscriptions exist.
     */
    private var tracksViewType: TracksViewType? = null

    // MAIN FILTERS
    private lateinit var genresFilter: Variable<FilterGroup>
    /**
     * lateinit because the store lookup needs context, so it is assigned in onCreate. Reading it
     * before onCreate throws.
     */
    private lateinit var moodsFilter: Variable<FilterGroup>

    override val isPrivate: Boolean = false

    // FILTERS
    private var mainFilter: Variable<FilterGroup>? = null
    /**
     * The filter groups sent to the side menu, chosen per view type in onCreate. It stays null for
     * an unknown type.
     */
    private var trackFilters: List<Variable<FilterGroup>>? = null
    /**
     * FREE_DOWNLOAD for FREE_BEATS, otherwise null. buildParams copies it into superParams either
     * way.
     */
    private var listFilter: TracksRequests.ListFilter? = null
    /**
     * Params for the sponsored-items request. buildParams creates it, and the genre subscriptions
     * set its genre.
     */
    private var promoParams: PromoRequests.Params? = null
    /**
     * Collapses bursts of syncRequestContent calls into a single reload. It is shut down in
     * onDestroy.
     */
    private lateinit var debouncer: Debouncer

     /**
      * Each type carries the argument string used in the bundle and a title resource for the
      * header.
      */
     enum class TracksViewType(val value: String) {
        FREE_BEATS("lb_free_beats"),
        GENRES("lb_top_charts"),
        PROFILE_TRACKS("lb_tracks");

        /**
         * Same three cases as the value strings: free beats, top charts and tracks titles.
         */
        fun getTitleRes() = when(this) {
            FREE_BEATS -> R.string.lb_free_beats
            GENRES -> R.string.lb_top_charts
            PROFILE_TRACKS -> R.string.lb_tracks
        }


        companion object {
            /**
             * Matches exact strings only. Any other value gives null instead of an error, and the
             * fragment then runs without type-specific filters.
             */
            fun initWith(value : String): TracksViewType? {
                return if (value == FREE_BEATS.value)
                    FREE_BEATS
                else if (value == GENRES.value)
                    GENRES
                else if(value == PROFILE_TRACKS.value)
                    PROFILE_TRACKS
                else
                    null
            }
        }
    }

    // endregion ------------------------------------------------

    // area: Override View Impl -------------------------------------
    override val tagName: String = TAG

    // endregion ----------------------------------------------------

    // area: Override HTTP Impl -----------------------------------
    override val mainLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_track)

    override val headerLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_track_header)

    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    /**
     * Default query is top sellers of all track types, 20 items from pointer 0. Filter
     * subscriptions change this object in place, onLoadMore advances the pointer, and
     * syncRequestContent resets it to 0.
     */
    override var superParams: TracksRequests.Params? = TracksRequests.Params.build {
        this.listType = TracksRequests.ListType.TOP_SELLERS
        this.trackType = TrackType.ALL
        this.trackFields = listOf(
                TrackFields.DETAILS,
                TrackFields.STATS,
                TrackFields.LICENSES,
                TrackFields.COLLABORATORS)
        this.pointer = 0
        this.limit = 20
    }

    override val propertyName: String = NAME

    open val dividerStartMarginRes: Int = R.dimen.appDefaultHorizontalMargin

    // endregion ----------------------------------------------------

    // region area: HTTP OVERRIDE UNUSED METHODS
    override fun getData() {

    }

    /**
     * Left empty, so a login status change does not reload this list.
     */
    override fun mainUserLogged(status: LoginStatus) {
    }
    // endregion ----------------------------------------------------

    // area: Filters Vars -----------------------------------
    private val bpmFilter: Variable<FilterGroup> = Variable(FiltersStore.instance.bpmFilter.clone())

    /**
     * In GENRES the genre subscription replaces this group's value with the chosen genre's
     * sub-genres.
     */
    private val subGenresFilter: Variable<FilterGroup> = Variable(FiltersStore.instance.subGenresFilter.clone())

    private val trackSortFilter: Variable<FilterGroup> = Variable(FiltersStore.instance.trackSortFilter.clone())

    private val profileTracksSortFilter: Variable<FilterGroup> =
            Variable(FiltersStore.instance.profileTracksSortFilter.clone())

    /**
     * Used as the header filter for FREE_BEATS and PROFILE_TRACKS. In GENRES it appears in the
     * side menu list instead.
     */
    private val trackTypeFilter: Variable<FilterGroup> = Variable(FiltersStore.instance.trackTypeFilter.clone())

    // endregion ----------------------------------------------------

    // area: Override LifeCycle -----------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done here rather than at field init because the store lookup takes context.
        genresFilter = Variable(FiltersStore.getGenresFilter(context).clone())
        moodsFilter = Variable(FiltersStore.getMoodsFilter(context).clone())

        // Type filter should come first
        arguments?.let { bundle ->
            val type = TracksViewType.initWith(bundle.getString(KEY_TYPE, "lb_top_charts"))
            tracksViewType = type
            // Only free beats narrows the list type. For the other types listFilter is null, so
            // buildParams clears the list filter on superParams.
            listFilter = if (type == TracksViewType.FREE_BEATS) {
                TracksRequests.ListFilter.FREE_DOWNLOAD
            } else {
                null
            }
        }

        // First placeholder, without a button. onViewCreated replaces it with one whose action
        // clears the filters.
        messagePlaceholder = MessagePlaceHolder(Placeholder(
                statusImage = R.drawable.ic_empty_tracks,
                title = R.string.txt_no_tracks_available))

        // Must run after tracksViewType and listFilter are set, because it reads both.
        buildParams()
        tracksViewType?.let { tvt ->
            trackFilters = when(tvt) {
                TracksViewType.FREE_BEATS -> {
                    // FREE_BEATS lists four groups and leaves out the track type group, because
                    // that group is its header.
                    listOf(bpmFilter, genresFilter, moodsFilter, trackSortFilter)
                }
                TracksViewType.GENRES -> {
                    // GENRES uses genres as its header, so genres is left out here and sub-genres
                    // are listed instead.
                    listOf(trackTypeFilter, bpmFilter, moodsFilter, subGenresFilter, trackSortFilter)
                }
                TracksViewType.PROFILE_TRACKS -> {
                    // Same shape as free beats, but with the profile sort group in place of the
                    // general sort group.
                    listOf(bpmFilter, genresFilter, moodsFilter, profileTracksSortFilter)
                }
            }
        }
        debouncer = Debouncer()
        // The adapter is created here rather than with the view, so its rows remain held by this
        // fragment when onViewCreated runs again and reattaches it. It starts in the loading-more
        // state with an endless-scroll threshold of 5.
        adapter = GalvoToAdapter(mutableListOf()).apply {
            this.setLoadingMoreAtStartUp(true)
            this.setEndlessScrollThreshold(5)
            this.setEndlessScrollListener(this@TracksFragment, LoaderHolder())
        }

        // Needs promoParams from buildParams and the view type set above, because the genre
        // handlers write promoParams and the switch on the type picks which extra groups to
        // observe.
        loadFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes only if isVisibleToUser is already true; otherwise onResume does it later.
        loadSideMenuFilters(isVisibleToUser)
        tracksViewType?.let { traViewType ->
            val typeFilter: Variable<FilterGroup> = when(traViewType) {
                TracksViewType.FREE_BEATS -> {
                    trackTypeFilter
                }
                TracksViewType.GENRES -> {
                    genresFilter
                }
                TracksViewType.PROFILE_TRACKS -> {
                    trackTypeFilter
                }
            }

            // addHeader does nothing when the adapter already has items, so a re-created view
            // keeps its existing header.
            addHeader(typeFilter)
            mainFilter = typeFilter
            // Once a header filter exists, the empty state gets a button that resets the filters.
            messagePlaceholder = MessagePlaceHolder(Placeholder(
                    statusImage = R.drawable.ic_empty_tracks,
                    title = R.string.txt_no_tracks_available,
                    ctaTitle = R.string.lb_clear_filters,
                    ctaAction = {
                        clearAllFilters()
                    }))
        }
        fragmentRecyclerView?.apply {
            this.adapter = this@TracksFragment.adapter
            this.layoutManager = LinearLayoutManager(this.context)
        }
        enablePullToRefresh(fragmentPullRefresh)
        // Fetches only when there are no track rows. Returning to a view whose adapter still holds
        // tracks shows them without a new request.
        if (adapter?.getItemCountOfTypes(*mainLayoutIDs) == 0) {
            syncRequestContent()
        }
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        // Publishes on every resume, so the side menu shows this list's filters whenever it comes
        // to the front.
        loadSideMenuFilters(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onDestroy() {
        // Disposes all filter subscriptions, so no reload is started after destruction. debouncer
        // is always set in onCreate before this runs.
        compositeDisposable?.clear()
        debouncer.shutdown()
        super.onDestroy()
    }
    // endregion --------------------------------------------------------------

    // area: Helper Methods --------------------------------------------------------------------
    open fun addHeader(mainFilter: Variable<FilterGroup>) {
        // Stays empty when the view type is null or the resource lookup returns null.
        var title = ""
        tracksViewType?.let {
            title = it.getTitleRes().idToString(context) ?: ""
        }

        adapter?.apply {
            // The header is added only as the first item. requestTracksContent and onRefresh look
            // for it at position 0.
            if (this.isEmpty()) {
                this.addItem(TracksHeaderHolder(activity, mainFilter,
                        Header(title, mutableListOf())))
            }
        }
    }

    open fun buildParams() {
        this.superParams?.listFilter = listFilter
        promoParams = PromoRequests.Params.build {
            // GENRES asks for the CHARTS section; FREE_BEATS and PROFILE_TRACKS ask for GENRE.
            // Both ask for up to 9 sponsored items.
            section = if (tracksViewType == TracksViewType.GENRES)
                PromoRequests.Section.CHARTS
            else
                PromoRequests.Section.GENRE
            types = listOf(PromoRequests.Type.SPONSORED)
            limit = 9
        }
    }

    /**
     * The tracks request starts only after the sponsored request succeeds. If the sponsored
     * request fails, the chain goes straight to the fail handler, and always still stops the
     * refresh spinner.
     */
    open fun requestTracksContent() {
        val params = promoParams ?: return
        // Captured before the request starts, so the header that was at position 0 at that moment
        // is the one that gets filled.
        val headerHolder = (adapter?.getItem(0) as? TracksHeaderHolder)
        PromoRequests.getItems(params)
                .map { sponsoredList ->
                    sponsoredList.mapNotNull { Sponsored.initWith(it) } }
                .bind { degenerates: List<Sponsored> ->
                    activity?.runOnUiThread {
                        // Header updates run on the UI thread, because the promise callbacks may
                        // run on a background thread.
                        headerHolder?.apply {
                            this.model.data = degenerates.toMutableList()
                            this.state = ViewState.LOADED
                        }
                    }
                    // Throws when superParams is null, so no tracks request is made.
                    superParams?.let { TracksRequests.getTracks(it) } ?:
                    throw(AppExceptions(-2017, "TracksFragment::requestTracksContent", null, "Unknown Params."))
                }
                .map { tracks ->
                    tracks.mapNotNull { Track.initWith(it) }
                }.success { tracks ->
                    val filteredTracks = filterData(tracks)
                    // Rows are appended after the header. syncRequestContent already cleared old
                    // rows unless this is a pull-to-refresh, in which case onRefresh cleared them.
                    activity?.runOnUiThread {
                        filteredTracks.forEach {
                            adapter?.addItem(TrackOldHolder(activity, this, it))
                        }
                    }
                }.fail { error ->
                    Log.e(TAG, "Error: ${error.message}")
                    activity?.runOnUiThread {
                        adapter?.apply {
                            // Adds the placeholder only when there are no track rows and no
                            // placeholder yet, so repeated failures do not stack placeholders.
                            if (this.getItemCountOfTypes(*mainLayoutIDs) == 0 &&
                                    this.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) == 0)
                                messagePlaceholder?.let {
                                    this.addItem(it)
                                }
                        }
                    }
                }.always {
                    // Runs after success or failure. Resetting the flag makes the next
                    // filter-driven sync clear rows again.
                    isPullToRefresh = false
                    stopRefreshing(fragmentPullRefresh)
                    activity?.runOnUiThread {
                        adapter?.notifyDataSetChanged()
                    }
                }

    }

    /**
     * Fetches the next page at the pointer that onLoadMore set.
     */
    open fun requestMoreTracks() {
        val params = superParams ?: return
        TracksRequests.getTracks(params)
                .map { tracks ->
                    tracks.mapNotNull { Track.initWith(it) }
                }.success { tracks ->
                    val filteredTracks = filterData(tracks)
                    activity?.runOnUiThread {
                        adapter?.apply {
                            // Removes any empty-state placeholder first, so a page arriving after
                            // an empty result replaces it.
                            this.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)
                            this.onLoadMoreComplete(filteredTracks.map {
                                TrackOldHolder(activity, this@TracksFragment, it)
                            })
                        }
                    }
                }.fail { error: Exception ->
                    if (!API.checkEmptyData(error)) {
                        CommonMessagesManager.show(activity,
                                error.message ?: R.string.txt_default_error.idToString(context),
                                CommonMessagesManager.Type.ERROR)
                    }
                    activity?.runOnUiThread {
                        adapter?.apply {
                            // With rows or a placeholder already present, loading ends with no new
                            // items. With nothing present, the placeholder becomes the only
                            // load-more result.
                            if (this.getItemCountOfTypes(*mainLayoutIDs) > 0 ||
                                    this.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) > 0) {
                                this.onLoadMoreComplete(null)
                            } else {
                                this.onLoadMoreComplete(listOf(messagePlaceholder))
                            }
                        }
                    }
                }.always {
                    Log.d(TAG, "Finish")
                }
    }

    /**
     * MainFiltersStore.clearFilters handles the store side. The header group is separately set
     * back to index 0 and then updated.
     */
    private fun clearAllFilters() {
        // mainFilter is null before onViewCreated and for an unknown view type, so nothing is
        // cleared then.
        val filter = this.mainFilter ?: return
        MainFiltersStore.clearFilters()
        filter.value.setSelectedIndex(0)
        filter.update()
    }

    private fun loadSideMenuFilters(isVisible: Boolean) {
        if (isVisible) {
            trackFilters?.let {
                // Sends this fragment's group list to the shared selected-filters stream, then
                // asks mainCallbacks to pop the filters if necessary.
                MainFiltersStore.instance.getSelectedFiltersObs().onNext(it)
            }
            mainCallbacks?.popFiltersIfNecessary()
        }
    }

    private fun loadFilters() {
        // A new container each call. loadFilters is called once, from onCreate, and onDestroy
        // clears the container.
        compositeDisposable = CompositeDisposable()

        // skip(1) drops the first emission, so subscribing does not start a reload. The first load
        // comes from onViewCreated.
        trackTypeFilter.observable
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(TAG, "Entered Filter OBS")
                    // Resets to ALL before reading the selection. No selection, or a tag
                    // TrackType.initWith does not know, leaves ALL instead of the previous type.
                    superParams?.apply { this.trackType = TrackType.ALL }
                    it.selectedFilter()?.apply {
                        this.tag()?.let {
                            TrackType.initWith(it)?.let { type ->
                                superParams?.trackType = type
                            }
                        }
                    }
                    syncRequestContent()
                }.let {
                    compositeDisposable?.add(it)
                }

        bpmFilter.observable
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(TAG, "Entered Filter OBS")
                    // Same reset-then-apply pattern: with nothing selected, the bpm filter is
                    // removed from the query.
                    superParams?.apply { this.bpmFilter = null }
                    it.selectedFilter()?.apply {
                        superParams?.bpmFilter = this.tag()
                    }
                    syncRequestContent()
                }.let {
                    compositeDisposable?.add(it)
                }

        moodsFilter.observable
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(TAG, "Entered Filter OBS")
                    // A mood with no tag or no selection leaves moodFilter null.
                    superParams?.apply { this.moodFilter = null }
                    it.selectedFilter()?.apply {
                        superParams?.moodFilter = this.tag()
                    }
                    syncRequestContent()
                }.let {
                    compositeDisposable?.add(it)
                }

        trackSortFilter.observable
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(TAG, "Entered Filter OBS")
                    // Falls back to TOP_SELLERS when nothing is selected or the selection has no
                    // tag.
                    superParams?.apply { this.listType = TracksRequests.ListType.TOP_SELLERS }
                    it.selectedFilter()?.apply {
                        this.tag()?.let {
                            superParams?.let { params ->
                                params.listType = TracksRequests.ListType.initWith(it)
                            }
                        }
                    }
                    syncRequestContent()
                }.let {
                    compositeDisposable?.add(it)
                }
        // Special filters
        when(tracksViewType) {
            TracksViewType.FREE_BEATS -> {
                // This chain alone also sets subscribeOn(io), but observeOn still delivers the
                // handler on the main thread.
                genresFilter.observable
                        .skip(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The genre is applied to both the tracks query and the sponsored
                            // query, so the header promos follow the chosen genre.
                            promoParams?.apply { this.genre = null }
                            superParams?.apply { this.genreFilter = null }
                            it.selectedFilter()?.apply {
                                superParams?.genreFilter = this.tag()
                                promoParams?.let { params ->
                                    params.genre = this.tag()
                                }
                            }
                            syncRequestContent()
                        }.let {
                            compositeDisposable?.add(it)
                        }
            }
            TracksViewType.GENRES -> {
                // MAIN GENRE FILTER
                genresFilter.observable
                        .skip(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Clears both genres first, so choosing nothing removes the genre from
                            // both requests.
                            promoParams?.apply { this.genre = null }
                            superParams?.apply { this.genreFilter = null }
                            it.selectedFilter()?.apply {
                                promoParams?.genre = tag()
                                superParams?.genreFilter = tag()
                                // Reset sub genre
                                superParams?.subGenreFilter = null
                                // Update subGenre filter
                                val genreV2 = this as? GenreV2
                                // Only a GenreV2 with sub-genres replaces the sub-genre group.
                                // Otherwise the old group stays shown, even though subGenreFilter
                                // on the query was cleared just above.
                                genreV2?.getSubGenres()?.let { subGenres ->
                                    subGenresFilter.value = FilterGroup(FilterGroup.FilterType.SUB_GENRE,
                                            subGenres.toMutableList(), 0)
                                    // Republishes the list so the side menu picks up the new
                                    // sub-genre group.
                                    trackFilters?.let {
                                        MainFiltersStore.instance.getSelectedFiltersObs().onNext(it)
                                    }
                                }
                            }

                            // One debounced sync covers the genre and sub-genre changes made
                            // above.
                            syncRequestContent()
                        }.let {
                            compositeDisposable?.add(it)
                        }
                // SUB GENRE FILTER
                subGenresFilter.observable
                        .skip(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Clearing first means deselecting a sub-genre widens the query back
                            // to the whole genre.
                            superParams?.apply { this.subGenreFilter = null }
                            it.selectedFilter()?.apply {
                                superParams?.subGenreFilter = this.tag()
                            }
                            syncRequestContent()
                        }.let {
                            compositeDisposable?.add(it)
                        }
            }
            TracksViewType.PROFILE_TRACKS -> {
                genresFilter.observable
                        .skip(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Same genre handling as free beats: the genre goes into both the
                            // tracks and promo params.
                            promoParams?.apply { this.genre = null }
                            superParams?.apply { this.genreFilter = null }
                            it.selectedFilter()?.apply {
                                superParams?.genreFilter = this.tag()
                                promoParams?.let { params ->
                                    params.genre = this.tag()
                                }
                            }
                            syncRequestContent()
                        }.let {
                            compositeDisposable?.add(it)
                        }

                profileTracksSortFilter.observable
                        .skip(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            Log.d(TAG, "Entered Filter OBS")
                            // The profile sort writes sortFilter, not listType as the general sort
                            // group does.
                            superParams?.apply { this.sortFilter = null }
                            it.selectedFilter()?.apply {
                                superParams?.sortFilter = this.tag()
                            }
                            syncRequestContent()
                        }.let {
                            compositeDisposable?.add(it)
                        }
            }
            // An unknown type gets no extra subscriptions, only the four shared ones above.
            null -> {}
        }
    }

    /**
     * Uses one fixed debounce key, so any mix of filter changes and refreshes within the
     * GlobalConfig delay, counted in milliseconds, yields a single reload.
     */
    private fun syncRequestContent() {
        Log.d(TAG, "syncRequestContent: Called ------")
        // Only the last call within the delay reaches this block.
        debouncer.debounce("SyncTracksContent", {
            Log.d(TAG, "syncRequestContent: Executed ------")
            activity?.apply {
                this.runOnUiThread {
                    // Starts again from the first page, because the filters may have changed what
                    // the first page holds.
                    superParams?.pointer = 0
                    // During pull-to-refresh onRefresh has already cleared the data, so it is not
                    // cleared again here.
                    if (!isPullToRefresh) {
                        clearData()
                    }
                    adapter?.apply {
                        this.notifyDataSetChanged()
                    }
                    // Starts the sponsored-then-tracks request from the UI thread.
                    requestTracksContent()
                }
            }
        }, GlobalConfig.Timers.filtersDebounce, TimeUnit.MILLISECONDS)
    }

    // endregion ------------------------------------------------------------------------------

    // area: OVERRIDE FILTERED VIEW METHODS
    override fun onRefresh() {
        // Read by syncRequestContent and reset in requestTracksContent's always block.
        isPullToRefresh = true
        adapter?.let { currentAdapter ->
            val filterHolder = (currentAdapter.getItem(0) as? TracksHeaderHolder)
            filterHolder?.apply {
                // Puts the header into its loading state and redraws only that row while the
                // refresh runs.
                this.state = ViewState.LOADING
                currentAdapter.notifyItemChanged(currentAdapter.getGlobalPositionOf(this))
            }
        }
        clearData()
        syncRequestContent()
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Counts only track rows, so the header, loader and placeholder do not shift the page. For
        // example, 40 loaded tracks set pointer 40. A null adapter skips the load.
        val itemCount = adapter?.getItemCountOfTypes(*mainLayoutIDs) ?: return
        superParams?.pointer = itemCount
        requestMoreTracks()
    }
    // endregion ----------------------------------

    // area: OVERRIDE QUEUE CALLBACKS METHODS -----------------------------------
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // A null selection yields no queue.
        val selectedTrack = selectedPlayable ?: return null
        // A random UUID keeps each queue name distinct. For an unknown view type the prefix is the
        // text "null".
        val queueName = "${tracksViewType?.value}${UUID.randomUUID()}"
        // Keeps only track rows, in adapter order. The header and placeholder are left out.
        val currentList = adapter?.currentItems?.let { list ->
            list.filterIsInstance<TrackOldHolder>().map {
                it.model
            }
        } ?: emptyList()
        val params = superParams?.copy()
        // The queue loads more items through this lambda with its own params. Params of any other
        // type produce Track.emptyListTask instead of a request.
        return TracksQueue(queueName, selectedTrack, currentList, false, params, { p ->
            val tParams = p as? TracksRequests.Params
            if(tParams == null) {
                Track.emptyListTask
            } else {
                // Same fetch and mapping as requestMoreTracks, but without applying filterData.
                TracksRequests.getTracks(tParams)
                        .map { tracks ->
                            tracks.mapNotNull {
                                Track.initWith(it)
                            }
                        }
            }
        })
    }
    // endregion ------------------------------------------
}
