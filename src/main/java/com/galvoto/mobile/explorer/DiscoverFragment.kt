/*
 * Builds the discover screen, a vertical list of carousels filled from several stores and reloaded
 * whenever the login state is known or changes. Every load goes through requestObservable:
 * onCreate, pull-to-refresh and login changes each push a logged-in flag into it, and after a 500
 * ms debounce it runs getData (history, discover sections and featured playlists) or
 * getDataWithoutLogin (the same without history). Each load zips its store calls and turns any
 * failed call into an empty list. It then maps discover sections to carousel types by their
 * position in orderList and rebuilds the shared adapter, adding the featured playlist and popular
 * genre carousels at fixed places. The toolbar menu shows message and notification badges, which
 * subscriptions keep current and rebuild on every user change; a MotionLayout transition clears
 * the menu and then opens search.
 */
package com.galvoto.mobile.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.MenuProvider

import com.galvoto.ads.models.AdsScreenEnableType
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.logW
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.mobile.R
import com.galvoto.mobile.account.store.MeStore
import com.galvoto.mobile.account.store.MeStoreCallbacks
import com.galvoto.mobile.databinding.FragmentDiscoverBinding
import com.galvoto.mobile.extensions.openMessagesFragment
import com.galvoto.mobile.extensions.openNotificationFragment
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.menu.HistoryTrackFragment
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.mobile.playlists.store.PlaylistStoreCallbacks
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.carousel.CarouselData
import com.galvoto.notifications.NotificationsFragment
import com.galvoto.search.SearchFragment
import com.galvoto.search.decorators.SearchDividerItemDecoration
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.holders.SearchCarouselHolder
import com.galvoto.search.models.CarouselType
import com.galvoto.search.models.GenreType
import com.galvoto.search.models.PopularGenre
import com.galvoto.search.models.SearchResult
import com.galvoto.search.store.SearchManager
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.CarouselHolders
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import ru.nikartm.support.ImageBadgeView

/**
 * The three stores can be supplied through the fragment arguments; any store not supplied is built
 * with its default constructor in onCreate.
 */
class DiscoverFragment : StaticListFragment(), MenuProvider {

    /**
     * Source of the listening-history carousel; only getData reads it, so only logged-in loads
     * show history.
     */
    private var meStore: MeStoreCallbacks<Track>? = null
    private var playlistStore: PlaylistStoreCallbacks? = null
    /**
     * Provides the discover sections, whose result list is matched to carousel types by position
     * in orderList.
     */
    private var dataStore: SearchStoreCallbacks<Identifiable>? = null
    /**
     * Null when the host activity does not implement FullscreenCallbacks, in which case onStart
     * and onStop change nothing.
     */
    private var fullScreenCallbacks: FullscreenCallbacks? = null

    private var messagePlaceholder: MessagePlaceHolder? = null

    /**
     * Kept so the transition listener can clear the toolbar menu when a motion transition starts.
     */
    private var menu: Menu? = null
    private var inflater: MenuInflater? = null

    /**
     * Null until onCreateMenu finds them; badge updates use safe calls, so values that arrive
     * before the menu exists are dropped.
     */
    private var notificationButton: ImageBadgeView? = null
    private var messageButton: ImageBadgeView? = null

    /**
     * Held outside onCreateCompositeDisposable so each can be disposed and replaced on every user
     * change; onDestroy disposes both.
     */
    private var notificationComposite: Disposable? = null
    private var messageComposite: Disposable? = null

    private var layoutContainer: MotionLayout? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false
    override val mainLayout: Layouts = Layouts.CUSTOM

    /**
     * Carries the logged-in flag of each load request. A PublishSubject keeps no value, so only
     * emissions made after addSyncRequestObservable subscribes start a load.
     */
    private val requestObservable: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Filled once in onCreate by generateGenreList and copied into the popular genre carousel on
     * every load.
     */
    private val popularGenres: MutableList<PopularGenre> = mutableListOf()

    /**
     * Gives each discover section its carousel type by index: section 0 becomes NOTABLE, section 1
     * TOP_CHART, up to section 6 SOUND_KIT. Sections past index 6 get no type and are left out.
     */
    private val orderList = mutableListOf(
        CarouselType.NOTABLE,
        CarouselType.TOP_CHART,
        CarouselType.FREE_BEATS,
        CarouselType.RECOMMENDED,
        CarouselType.MUSICIAN,
        CarouselType.ALBUM,
        CarouselType.SOUND_KIT
    )

    /**
     * When a transition starts the menu is cleared, and when it completes the search screen is
     * pushed; progress and trigger events are ignored.
     */
    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            clearMenu()
        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) = Unit

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            mainCallbacks?.pushFragment(SearchFragment.newInstance(), false)
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) = Unit
    }

    /**
     * Shared discover query with an empty keyword, track type, page 0 and page size 10.
     * setNotableTimestamp overwrites its filters before every load, and mainUserLogged resets its
     * page to 0.
     */
    private val superParams = AlgoliaRequests.SearchParams.build {
        currentSearchWord = ""
        searchKeyword = ""
        searchType = SearchType.TRACK
        page = 0
        size = 10
    }

    /**
     * History query asking for track details, licenses and stats, first page of 10; its page is
     * also reset on login changes.
     */
    private val meParams = MeRequestsV2.Params.build {
        trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
        page = 0
        size = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Genre counts are read from the search facets only once, at creation, so later facet
        // changes do not reach the genre carousel.
        generateGenreList()

        // Ends up as the activity cast to FullscreenCallbacks, or null when the activity does not
        // implement it.
        fullScreenCallbacks = (activity is FullscreenCallbacks).let {
            activity as? FullscreenCallbacks
        }

        // If the argument key is present, the stored value is used. A value of another type leaves
        // the store null, because the run branch is skipped, and the loaders then return without
        // requesting anything. Without the key a default store is built.
        arguments?.takeIf { it.containsKey("TESTING_STORE_KEY") }?.also {
            dataStore =
                it.getParcelable("TESTING_STORE_KEY") as? SearchStoreCallbacks<Identifiable>
        } ?: run {
            // Built with the same superParams object this fragment later updates, plus the
            // FREE_BEATS ads screen value.
            dataStore = SearchStore(
                superParams,
                AdsScreenEnableType.FREE_BEATS.value
            )
        }
        arguments?.takeIf { it.containsKey(KEY_ME_STORE) }?.also {
            meStore = it.getParcelable(KEY_ME_STORE) as? MeStoreCallbacks<Track>
        } ?: run {
            meStore = MeStore()
        }

        arguments?.takeIf { it.containsKey(KEY_PLAYLIST_STORE) }?.also {
            playlistStore = it.getParcelable(KEY_PLAYLIST_STORE) as? PlaylistStoreCallbacks
        } ?: run {
            playlistStore = PlayListStore()
        }

        messagePlaceholder = MessagePlaceHolder(
            Placeholder(
                R.drawable.ic_search_line_24,
                R.string.lb_error_empty_message
            ), R.dimen.placeholderFullscreenHeight
        )

        // The subscription must exist before this first emission, because the subject does not
        // replay; the initial flag is whether a user is already present.
        addSyncRequestObservable()
        requestObservable.onNext(MainUser.getUser() != null)

        // Badge subscriptions start before any menu exists; their values reach the badges only
        // once onCreateMenu has found the views.
        addMessageObservable()
        addNotificationObservable()
        addMainUserObservable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentDiscoverBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the toolbar title for this screen.
        mainCallbacks?.setNavigationTitle("")

        // Adds a divider decoration that uses the default app margin on one side and 0 on the
        // other.
        fragmentRecyclerView?.also {
            it.clipToPadding = true
            it.addItemDecoration(
                SearchDividerItemDecoration(
                    it.context,
                    R.dimen.appDefaultMargins.idToDimen(it.context),
                    0
                )
            )
        }
        layoutContainer =
            view.findViewById(R.id.fragmentRecyclerViewMotionLayout)

        // Pull-to-refresh calls back into onRefresh, which requests a new load.
        fragmentPullRefresh?.enablePullToRefresh(this)
        layoutContainer?.setTransitionListener(transitionListener)

        addMenuProvider(this)
    }

    override fun onDestroyView() {
        // Detaches the listener so a view that is being destroyed does not keep calling into this
        // fragment.
        layoutContainer?.removeTransitionListener(transitionListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // These two are not in the shared composite, so they have to be disposed here.
        notificationComposite?.dispose()
        messageComposite?.dispose()

        super.onDestroy()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        this.menu = menu
        this.inflater = menuInflater
        // Clearing first stops repeated menu creation from adding the notification and message
        // items twice.
        menu.clear()
        R.menu.menu_notification.idToMenu(menuInflater, menu)

        val messageButtonView = menu.findItem(R.id.action_message)

        val messageLayout =
            messageButtonView?.actionView?.findViewById<LinearLayout>(R.id.buttonContainer)
        messageButton =
            messageButtonView?.actionView?.findViewById(R.id.messageButton)
        messageButton?.setBadgeTextFont(R.font.poppins_medium.idToFont(context))
        // Taps on the action view's container open messages with the default transition;
        // onMenuItemSelected covers selection of the item itself.
        messageLayout?.setOnClickListener {
            mainCallbacks?.openMessagesFragment()
        }

        // The badge starts from the current unread count, because the live subscription skips its
        // first emission.
        messageButton?.badgeValue = WebSocketManager.instance.messagesUnreadTotal.value

        val notificationButtonView = menu.findItem(R.id.action_notification)
        val notificationLayout =
            notificationButtonView?.actionView?.findViewById<LinearLayout>(R.id.buttonContainer)
        notificationButton =
            notificationButtonView?.actionView?.findViewById(R.id.notificationButton)
        notificationButton?.setBadgeTextFont(R.font.poppins_medium.idToFont(context))
        notificationLayout?.setOnClickListener {
            mainCallbacks?.openNotificationFragment()
        }
        notificationButton?.badgeValue = MainUser.instance.onNotificationUnreadTotal.value
    }

    /**
     * Returns true only for the two known items, so other menu items go on to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_notification -> {
                mainCallbacks?.pushFragment(NotificationsFragment.newInstance(), false)
                true
            }
            R.id.action_message -> {
                mainCallbacks?.openMessagesFragment(isTransitionEnable = false)
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // Fullscreen is turned on while the fragment is started and turned off again in onStop.
        fullScreenCallbacks?.setFullScreen()
    }

    override fun onStop() {
        super.onStop()
        fullScreenCallbacks?.removeFullScreen()
    }

    override fun onRefresh() {
        // Empties the list at once, then requests a reload with the current login state; the
        // reload clears the adapter again before adding results.
        adapter.clear()
        requestObservable.onNext(MainUser.getUser() != null)
    }

    override fun mainUserLogged(status: LoginStatus) {
        // Resets both queries to their first page so the new session starts from the top, then
        // requests a load that shows history only when Connected.
        superParams.page = 0
        meParams.page = 0
        requestObservable.onNext(status == LoginStatus.Connected)
    }

    /**
     * Looks up the genre filter group of the track facets and attaches each known genre's item
     * count, matching names case-insensitively.
     */
    private fun generateGenreList() {
        val filtersGenre = SearchManager.instance.facetList
            .firstOrNull { it.searchType == SearchType.TRACK }
            ?.groupFilters
            ?.getFiltersByFilterType(FilterType.GENRE)

        // The genre list is fixed at eight entries in this order. A genre with no matching facet,
        // or no facets at all, gets a null count but still appears.
        val list = listOf(
            PopularGenre(
                GenreType.HIPHOP,
                filtersGenre?.firstOrNull { GenreType.HIPHOP.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_hip_hop_carousel
            ),
            PopularGenre(
                GenreType.ELECTRONIC,
                filtersGenre?.firstOrNull { GenreType.ELECTRONIC.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_electronic_carousel
            ),
            PopularGenre(
                GenreType.TRAP,
                filtersGenre?.firstOrNull { GenreType.TRAP.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_trap_carousel
            ),
            PopularGenre(
                GenreType.RNB,
                filtersGenre?.firstOrNull { GenreType.RNB.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_rnb_carousel
            ),
            PopularGenre(
                GenreType.POP,
                filtersGenre?.firstOrNull { GenreType.POP.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_pop_carousel
            ),
            PopularGenre(
                GenreType.POP_RAP,
                filtersGenre?.firstOrNull { GenreType.POP_RAP.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_pop_rap_carousel
            ),
            PopularGenre(
                GenreType.CHILL,
                filtersGenre?.firstOrNull { GenreType.CHILL.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_chill_carousel
            ),
            PopularGenre(
                GenreType.ROCK,
                filtersGenre?.firstOrNull { GenreType.ROCK.value.equals(it.name, true) }?.numberOfItems,
                R.drawable.ic_rock_carousel
            )
        )

        // Appends instead of replacing, so a second call would duplicate every genre.
        popularGenres.addAll(list)
    }

    private fun setNotableTimestamp() {
        val date = getNotableDate()
        // For example, with a computed date of 1,000,000 the filter becomes "releaseTimestamp >=
        // 1000000", which restricts the discover query to recent releases.
        superParams.filters = "releaseTimestamp >= $date"
    }

    private fun getNotableDate(): Long {
        // The remote config value is a count of days. For example, 7 days times 86,400,000 ms
        // gives 604,800,000 ms, which is subtracted from the current time in milliseconds.
        return FirebaseRemoteConfig.getInstance()
            .getLong("new_and_notable_date_decrement")
            .times(DAY_IN_MILLIS).let {
                Date().time.minus(it)
            }
    }

    private fun getData() {

        // If any store is missing, no loader is shown and nothing is requested.
        if (dataStore == null || meStore == null || playlistStore == null) return

        // Each load makes a disposer bound to the fragment lifecycle and hands it to the history
        // carousel.
        val rxDisposer: RxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        addLoader()
        // The notable date is computed again on each load, so the cutoff moves forward with the
        // clock.
        setNotableTimestamp()

        // The three requests run together and the combiner runs once all three have produced a
        // value. It returns the ordered carousel list paired with an optional featured playlist
        // carousel.
        val discoverStore = Single.zip(
            meStore!!
                .getHistoryTracks(meParams)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    // Each source maps its error to an empty list, so one failed request only
                    // hides its own carousel and does not fail the whole zip.
                    Single.just(emptyList())
                },
            dataStore!!
                .getDiscoverList(superParams)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    Single.just(emptyList())
                },
            playlistStore!!
                .getFeaturedPlaylist(10)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    Single.just(emptyList())
                },
            { myHistoryList, discoverList, playlistList ->
                val mList = mutableListOf<IFlexible<*>>()
                // The history carousel is added first and only when history has entries.
                if (myHistoryList.isNotEmpty())
                    mList.add(
                        SearchCarouselHolder(
                            activity,
                            this,
                            Carousel(CarouselType.HISTORY.getTitleRes().idToString(context), myHistoryList.toMutableList()),
                            true,
                            R.string.lb_browse,
                            CarouselType.HISTORY,
                            filter = null,
                            rxDisposer = rxDisposer,
                            handleShowAll = this@DiscoverFragment::carouselAction
                        ).apply {
                            this.updateAdapter()
                        }
                    )

                mList.addAll(
                    discoverList.mapIndexedNotNull { index, search ->
                        val type = orderList.getOrNull(index)

                        if (search.searchItems.isNotEmpty() && type != null)
                            getSearchSection(search.searchItems, type)
                        else null
                    }
                )

                // The featured playlist carousel is kept apart from the list so the subscriber can
                // place it separately; null means no featured playlists.
                mList to if (playlistList.isNotEmpty()) {
                    CarouselHolders(
                        CarouselData(
                            Carousel(
                                R.string.lb_featured_playlists.idToString(context),
                                playlistList.toMutableList()
                            ),
                            R.string.lb_browse,
                            true
                        ),
                        this::handleCarouselData
                    ) { _ ->
                        mainCallbacks?.pushFragment(
                            SearchFragment.newInstance(
                                SearchResult("", 0, 0),
                                SearchType.PLAYLIST
                            ),
                            false
                        )
                    }.apply {
                        updateAdapter()
                    }
                } else null

            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                adapter.clear()
                // Sections are inserted starting at position 1 of the cleared adapter.
                adapter.addItems(1, data.first.toList())
                // The featured carousel goes just before the current last item. For example, with
                // 6 items it is inserted at index 5.
                data.second?.let { adapter.addItem(adapter.currentItems.size - 1, it) }
                removeLoader()
                // Position 5 leaves room for the history carousel at the top; the guest load uses
                // 4.
                applyPopularGenreCarousel(5)
                fragmentRecyclerView?.scrollToPosition(0)
                fragmentPullRefresh?.stopRefreshing()
            }, {
                // On failure the genre carousel is still added, so the screen is not left empty.
                logE(TAG, "error ${it.message}")
                applyPopularGenreCarousel(5)
                removeLoader()
                fragmentPullRefresh?.stopRefreshing()
            })

        // Tied to the composite created in onCreate so the request ends with the fragment.
        onCreateCompositeDisposable?.add(discoverStore)
    }

    private fun getDataWithoutLogin() {

        addLoader()
        // Only the discover and playlist stores are needed here, because guests get no history.
        if (dataStore == null || playlistStore == null) return

        setNotableTimestamp()

        val discoverStore = Single.zip(
            dataStore!!
                .getDiscoverList(superParams)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    Single.just(emptyList())
                },
            playlistStore!!
                .getFeaturedPlaylist(10)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext {
                    Single.just(emptyList())
                },
            { discoverList, playlistList ->
                val mList = mutableListOf<IFlexible<*>>()

                mList.addAll(
                    discoverList.mapIndexedNotNull { index, search ->
                        val type = orderList.getOrNull(index)

                        if (search.searchItems.isNotEmpty() && type != null)
                            getSearchSection(search.searchItems, type)
                        else null
                    }
                )

                mList to if (playlistList.isNotEmpty()) {
                    CarouselHolders(
                        CarouselData(
                            Carousel(
                                R.string.lb_featured_playlists.idToString(context),
                                playlistList.toMutableList()
                            ),
                            R.string.lb_browse,
                            true
                        ),
                        this::handleCarouselData
                    ) { _ ->
                        mainCallbacks?.pushFragment(
                            SearchFragment.newInstance(
                                SearchResult("", 0, 0),
                                SearchType.PLAYLIST
                            ),
                            false
                        )
                    }.apply {
                        updateAdapter()
                    }
                } else null

            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                adapter.clear()
                adapter.addItems(1, data.first.toList())
                data.second?.let { adapter.addItem(adapter.currentItems.size - 1, it) }
                removeLoader()
                // One position earlier than the logged-in load, which has the history slot.
                applyPopularGenreCarousel(4)
                fragmentRecyclerView?.scrollToPosition(0)
                fragmentPullRefresh?.stopRefreshing()
            }, { error ->
                logW(TAG, "error ${error.message}")
                applyPopularGenreCarousel(4)
                removeLoader()
                fragmentPullRefresh?.stopRefreshing()
            })

        onCreateCompositeDisposable?.add(discoverStore)
    }

    /**
     * Builds one carousel for a discover section. NOTABLE differs from the other types in three
     * ways: it gets the empty browse-more flag, the boolean argument after the carousel is false,
     * and a release-date filter is passed to the holder.
     */
    private fun getSearchSection(
        searchItems: List<Identifiable>,
        type: CarouselType
    ): SearchCarouselHolder {

        val rxDisposer: RxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        // Computed again here, so it can differ by a few milliseconds from the cutoff in
        // superParams.
        val date = getNotableDate()
        return SearchCarouselHolder(
            activity,
            this,
            Carousel(
                type.getTitleRes().idToString(context),
                searchItems.toMutableList(),
                hasEmptyBrowserMore = type == CarouselType.NOTABLE
            ),
            type != CarouselType.NOTABLE,
            R.string.lb_browse,
            type,
            filter = if (type == CarouselType.NOTABLE) "releaseTimestamp >= $date" else null,
            rxDisposer = rxDisposer,
            handleShowAll = this@DiscoverFragment::carouselAction
        ).apply {
            updateAdapter()
        }
    }

    /**
     * Opens the show-all screen for a carousel type: list screens for free beats, top chart (as
     * genres), recommended and notable; search screens for albums, members, playlists and sound
     * kits; the history screen for history. Any other type, such as POPULAR_GENRE, does nothing.
     */
    private fun carouselAction(carouselType: CarouselType) {
        when (carouselType) {
            CarouselType.FREE_BEATS -> mainCallbacks?.pushFragment(
                DiscoverListFragment.newInstance(
                    DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.FREE_BEATS)
                ), false
            )
            CarouselType.TOP_CHART -> mainCallbacks?.pushFragment(
                DiscoverListFragment.newInstance(
                    DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.GENRES)
                ), false
            )
            CarouselType.ALBUM -> mainCallbacks?.pushFragment(
                SearchFragment.newInstance(
                    SearchResult("", 0, 0),
                    SearchType.ALBUM
                ), false
            )
            CarouselType.MUSICIAN -> mainCallbacks?.pushFragment(
                SearchFragment.newInstance(
                    SearchResult("", 0, 0),
                    SearchType.MEMBER
                ), false
            )
            CarouselType.HISTORY -> mainCallbacks?.pushFragment(
                HistoryTrackFragment.newInstance(), false
            )
            CarouselType.PLAYLIST -> mainCallbacks?.pushFragment(
                SearchFragment.newInstance(
                    SearchResult("", 0, 0),
                    SearchType.PLAYLIST
                ), false
            )
            CarouselType.SOUND_KIT -> mainCallbacks?.pushFragment(
                SearchFragment.newInstance(
                    SearchResult("", 0, 0),
                    SearchType.SOUND_KIT
                ), false
            )
            CarouselType.RECOMMENDED -> mainCallbacks?.pushFragment(
                DiscoverListFragment.newInstance(
                    DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.RECOMMENDED)
                ), false
            )
            CarouselType.NOTABLE -> mainCallbacks?.pushFragment(
                DiscoverListFragment.newInstance(
                    DiscoverListFragment.getBundle(DiscoverListFragment.TracksViewType.NOTABLE)
                ), false
            )
            else -> Unit
        }

    }

    /**
     * Inserts the popular genre carousel at the given adapter position, after the other sections
     * have been placed.
     */
    private fun applyPopularGenreCarousel(position: Int) {
        // Nothing is added when no genres were generated.
        if (popularGenres.isEmpty()) return

        val rxDisposer: RxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        adapter.addItem(
            position,
            SearchCarouselHolder(
                activity,
                this,
                Carousel(CarouselType.POPULAR_GENRE.getTitleRes().idToString(context), popularGenres.toMutableList()),
                false,
                R.string.lb_browse,
                CarouselType.POPULAR_GENRE,
                filter = null,
                rxDisposer = rxDisposer,
                handleShowAll = this@DiscoverFragment::carouselAction
            ).apply {
                updateAdapter()
            }
        )
    }

    private fun clearMenu() {
        menu?.clear()
    }

    private fun addSyncRequestObservable() {
        // The debounce collapses bursts of requests. For example, an onCreate emission followed
        // 200 ms later by a login emission gives one load using the login flag. Results are
        // handled on the main thread, where the adapter is changed.
        val disposable = requestObservable
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLogged ->
                if (isLogged) getData()
                else getDataWithoutLogin()
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun handleCarouselData(carousel: Carousel<Identifiable>): List<IFlexible<*>> {
        // Only Playlist entries become holders, and any other item type in the carousel is
        // dropped.
        return carousel.list.filterIsInstance<Playlist>().map { playlist ->
            PlaylistHolder(
                mainCallbacks,
                playlist,
                SizeView.SMALL,
                isViewCarousel = true
            )
        }
    }

    private fun addMessageObservable() {
        // The old subscription is disposed first; otherwise every user change would add another
        // subscriber updating the same badge.
        messageComposite?.dispose()
        // The first emission is skipped because onCreateMenu reads the current value directly.
        messageComposite = WebSocketManager.instance.messagesUnreadTotal.observable.skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                messageButton?.badgeValue = it
            }
    }

    private fun addNotificationObservable() {
        notificationComposite?.dispose()
        notificationComposite = MainUser.instance.onNotificationUnreadTotal.observable.skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notificationButton?.badgeValue = it
            }
    }

    private fun addMainUserObservable() {
        // Every user emission rebuilds both badge subscriptions so they follow the new user's
        // counters.
        val disposable = MainUser.instance.userObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                addMessageObservable()
                addNotificationObservable()
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    companion object {
        private const val NAME = "DiscoverScreen"
        private const val TAG = "DISCOVER_FRAG"

        /**
         * Argument keys under which tests or callers can pass their own me and playlist stores to
         * be used in place of the defaults.
         */
        const val KEY_ME_STORE = "ME_STORE_KEY"
        const val KEY_PLAYLIST_STORE = "ME_PLAYLIST_KEY"

        /**
         * Milliseconds in one day, 24 × 60 × 60 × 1000, used to turn the remote config day count
         * into a time offset.
         */
        const val DAY_IN_MILLIS = 86_400_000

        fun newInstance() = DiscoverFragment()
    }
}
