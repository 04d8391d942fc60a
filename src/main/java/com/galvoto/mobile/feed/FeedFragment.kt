/*
 * Shows a paged activity feed in a RecyclerView, with a header of sponsored items as item 0 and
 * one holder per post below it. Full reloads (first load, pull-to-refresh, login change, filter
 * changes) each push an Option into requestObservable. That subject is debounced and runs
 * requestFeedContent, which fetches promos first and then a feed page. Later pages come from
 * endless scroll through onLoadMore and getData. superParams is the shared request state: filter
 * changes reset its page to 0, and every feed response writes its returned pointer back into it.
 * Pin and hide events from the profile sheet update matching holders in place.
 */
package com.galvoto.mobile.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.feeds.FeedRequestsV2
import com.galvoto.api.promo.PromoRequests
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.scrollToTopIfNotVisible
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.Header
import com.galvoto.mobile.feed.holders.FeedAlbumHolder
import com.galvoto.mobile.feed.holders.FeedHeaderHolder
import com.galvoto.mobile.feed.holders.FeedPhotoHolder
import com.galvoto.mobile.feed.holders.FeedPlaylistHolder
import com.galvoto.mobile.feed.holders.FeedSoundKitHolder
import com.galvoto.mobile.feed.holders.FeedTrackHolder
import com.galvoto.mobile.feed.holders.FeedVideoHolder
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Sponsored
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.stores.FiltersStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.sheets.VolocoBottomSheetFragment
import com.galvoto.mobile.profile.sheets.ProfileFeedPinHideSheetFragment
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.models.Placeholder
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.decorations.NoHeadersDividerItemDecoration
import com.galvoto.views.enums.ViewState
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

open class FeedFragment: FilteredFragment<Feed, FeedRequestsV2.Params>(), MainFragmentCallback {
    override val isPrivate: Boolean = false
    override val tagName: String = TAG
    override val headerLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_feed_header)
    override val mainLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_feed_track_item, R.layout.recyclerview_feed_sound_kit_item, R.layout.recyclerview_feed_album_item, R.layout.recyclerview_feed_photo_item, R.layout.recyclerview_feed_video_item, R.layout.recyclerview_feed_playlist_item, MessagePlaceHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    override val propertyName: String = NAME
    open var navTitle: String? = " "
    /**
     * Default request asks for all feed types, with details, stats and licenses per item, 12 posts
     * per page. The page value also carries the server pointer, because both getData and
     * requestFeedContent overwrite it with the pointer from each response.
     */
    override var superParams: FeedRequestsV2.Params? = FeedRequestsV2.Params.build {
        setRetrieve(listOf(FeedRequestsV2.FeedType.ALL))
        setItemFields(listOf(TrackFields.DETAILS, TrackFields.STATS, TrackFields.LICENSES))
        setFields(FeedRequestsV2.Fields.Feed.value)
        setPage(0)
        setSize(12)
    }

    /**
     * Set by onResume and onPause; onViewCreated uses it so a view rebuilt while paused does not
     * publish this feed's filters until the next resume.
     */
    private var isVisibleToUser: Boolean = true

    /**
     * Holds the latest load-more subscription so clearDataAndResetPointer can dispose a page still
     * in flight before wiping the list.
     */
    private var loadMoreSubscription: Disposable? = null

    /**
     * Every full-reload trigger emits here; the debounce in addSyncRequestObservable merges
     * bursts, so a login reset and a filter reset within 500 ms cause one request.
     */
    private val requestObservable: PublishSubject<Option> = PublishSubject.create()
    /**
     * The selected filter's tag picks the FeedType to retrieve; selectedIndex 0 counts as no
     * filter in updatePlaceholder.
     */
    var feedTypes: Variable<FilterGroup> = Variable(FiltersStore.instance.feedTypesFilter.clone())
    /**
     * The selected entry's tag becomes the request's custom list id; offered in the side menu only
     * while logged in.
     */
    private val connectionList = MainUser.instance.connectionList

    /**
     * Fetches at most 9 sponsored promos for the feed header.
     */
    private val promoParams: PromoRequests.Params = PromoRequests.Params.build {
        section = PromoRequests.Section.FEED
        types = listOf(PromoRequests.Type.SPONSORED)
        limit = 9
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is built in onCreate, before any view exists, so the header and placeholder
        // are in place when onViewCreated attaches it.
        val tempAdapter = GalvoToAdapter<IFlexible<*>>(ArrayList())

        // Stop adapter from loading content before being bound to a recyclerview
        tempAdapter.setLoadingMoreAtStartUp(false)
        // Endless scroll starts a load when the user is within 10 items of the end, showing a
        // LoaderHolder while onLoadMore runs.
        tempAdapter.setEndlessScrollThreshold(10)
        tempAdapter.setEndlessScrollListener(this, LoaderHolder())
        // Assigned before loadHeader, which adds the header through adapter.
        adapter = tempAdapter

        // The header becomes item 0, which onRefresh and updateHeader read through getItem(0).
        loadHeader()

        val placeHolder = Placeholder(
            R.drawable.ic_music_note_02_line_24,
            title = R.string.txt_no_posts,
            actionLabelData = LabelData(R.string.lb_clear_filters),
            action = ::clearAllFilters
        )
        // The clear-filters button stays disabled until updatePlaceholder sees a filter selected.
        placeHolder.isActionEnabled = false

        messagePlaceholder = MessagePlaceHolder(placeHolder)

        // All subscriptions must exist before the FIRST_TIME emission: a PublishSubject does not
        // replay, so an emission made before addSyncRequestObservable would be lost and nothing
        // would load.
        addFeedTypesObservable()
        addConnectionListObservable()
        addSyncRequestObservable()
        addFeedPinnedObservable()
        addFeedHiddenObservable()

        requestObservable.onNext(Option.FIRST_TIME)

        // The sheet appears only when the AB feature is on and the stored flag reads exactly
        // false. The flag is stored as true before showing, so later creations skip it.
        if (MainUser.instance.hasAnyAbFeature(AbFeature.VOLOCO_P1_5) && GalvoToSharedPreferences.restoreVolocoSheetShown() == false) {
            GalvoToSharedPreferences.storeVolocoSheetShown(true)
            mainCallbacks?.showBottomSheet(VolocoBottomSheetFragment.newInstance())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val feedLayoutManager = LinearLayoutManager(context)

        // Divider inset by the app's default horizontal margin on one side and 0 on the other.
        fragmentRecyclerView?.addItemDecoration(NoHeadersDividerItemDecoration(
                context,
                resources.getDimension(R.dimen.appDefaultHorizontalMargin).toInt(),
                0
        ))

        // Uses the field rather than true: it is true by default, and false only after onPause.
        loadSideMenuFilters(isVisibleToUser)

        mainCallbacks?.popFiltersIfNecessary()

        // navTitle defaults to a single space and can be overridden; a null value leaves the
        // navigation title unchanged.
        navTitle?.let { mainCallbacks?.setNavigationTitle(it) }

        fragmentRecyclerView?.apply {
            layoutManager = feedLayoutManager
            adapter = this@FeedFragment.adapter
        }

        // This fragment is the refresh listener, so a pull calls onRefresh.
        fragmentPullRefresh.enablePullToRefresh(this)
    }

    override fun onResume() {
        super.onResume()

        // Filters are republished on each resume so the side menu reflects this feed again.
        isVisibleToUser = true
        loadSideMenuFilters(true)
    }

    override fun onPause() {
        super.onPause()

        isVisibleToUser = false
    }

    /**
     * Login or logout returns the params to page 0, with no custom list and all feed types. It
     * then clears items and global filters and queues a USER_LOG_IN_OUT reload.
     */
    override fun mainUserLogged(status: LoginStatus) {
        superParams?.apply {
            setPage(0)
            setCustomListId(null)
            setRetrieve(listOf(FeedRequestsV2.FeedType.ALL))
        }

        clearData()
        MainFiltersStore.clearFilters()
        requestObservable.onNext(Option.USER_LOG_IN_OUT)
    }

    override fun onRefresh() {
        (adapter?.getItem(0) as? FeedHeaderHolder)?.apply {
            state = ViewState.LOADING
            adapter?.notifyItemChanged(adapter.getGlobalPositionOf(this))
        }

        // The page resets to 0 before the debounced REFRESH reload runs.
        clearDataAndResetPointer()
        requestObservable.onNext(Option.REFRESH)
    }

    /**
     * Load-more path: fetches the next page from the current pointer, with no promo request.
     * Without params it does nothing.
     */
    override fun getData() {
        val p = superParams ?: return

        // Call request and subscribe
        val subscription = FeedRequestsV2
                .getFeeds(p)
                .map {
                    // Stores the response pointer so the next onLoadMore continues from it.
                    superParams?.setPage(it.pointer)
                    // Feeds that Feed.initWith cannot build are dropped by mapNotNull; the list is
                    // typed back to Feed in the subscriber.
                    it.feeds.mapNotNull { feedAPI -> Feed.initWith(feedAPI) as? Any? }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val feedList = it.mapNotNull { item -> item as? Feed }
                    fragmentPullRefresh?.stopRefreshing()
                    // loadNewFeeds is the mapper that turns Feed models into adapter holders.
                    handleSuccess(feedList){ feeds -> loadNewFeeds(feeds) }
                }, {
                    fragmentPullRefresh?.stopRefreshing()
                    handleError(Exception(it))
                })

        // Tracked both in the fragment's composite disposable and as loadMoreSubscription, so a
        // reset can cancel it alone.
        onCreateCompositeDisposable?.add(subscription)
        loadMoreSubscription = subscription
    }

    /**
     * Placeholder action; it clears the global filter store.
     */
    fun clearAllFilters () {
        MainFiltersStore.clearFilters()
    }

    private fun addConnectionListObservable () {
        connectionList
            .observable
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // Page goes to 0 and the custom list is cleared, then set to the selected filter's
                // tag if there is one. A selected tag "x" gives setCustomListId("x"); no selection
                // leaves it null.
                superParams?.apply {
                    // re-configure params
                    setPage(0)
                    setCustomListId(null)
                    it.selectedFilter()?.tag()?.let {
                        setCustomListId(it)
                    }
                }

                updatePlaceholder()
                // Clean all content
                clearDataAndResetPointer()

                // re-trigger request
                requestObservable.onNext(Option.CONNECTION_LIST)
            }.apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Disposing first stops a late page from being appended to the list that is about to be
     * cleared.
     */
    private fun clearDataAndResetPointer () {
        loadMoreSubscription?.dispose()
        clearData()
        // Redraws the rows that remain after clearing, which the header keeps at position 0.
        adapter?.notifyItemRangeChanged(0, adapter.getCurrentItems().size)

        superParams?.apply {
            setPage(0)
        }
    }

    private fun addFeedTypesObservable () {
        feedTypes
            .observable
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                superParams?.apply {
                    // re-configure params
                    setPage(0)
                    // Defaults to all types; a selected tag is uppercased with Locale.ROOT and
                    // looked up as a FeedType name ("video" becomes "VIDEO"). A tag matching no
                    // constant makes valueOf throw.
                    setRetrieve(listOf(FeedRequestsV2.FeedType.ALL))
                    it.selectedFilter()?.tag()?.let {
                        setRetrieve(listOf(
                                FeedRequestsV2.FeedType.valueOf(it.uppercase(Locale.ROOT))
                        ))
                    }
                }

                updatePlaceholder()
                // Clean all content
                clearDataAndResetPointer()

                requestObservable.onNext(Option.FEED_TYPE)
            }.apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Each event is a Pair of post id and pinned flag; only the first holder whose Feed id matches
     * is updated.
     */
    private fun addFeedPinnedObservable () {
        ProfileFeedPinHideSheetFragment
            .onPostPinChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val postId = it.first
                val pinned = it.second
                adapter?.apply {
                    getCurrentItems().firstOrNull { feed -> (feed as? IHolder<*>)?.model.let { f -> (f as? Feed)?.id == postId } }?.apply {
                        (this as? IHolder<*>)?.model.let { obj ->
                            (obj as? Feed)
                                ?.also { feed ->
                                    feed.isPinned = pinned

                                    // Pinning moves the post to position 1, just under the header.
                                    // The post currently at 1 is unpinned and redrawn so only one
                                    // shows as pinned. Example: pinning the post at 5 removes it,
                                    // unpins the item at 1, and reinserts the post at 1, pushing
                                    // the former item 1 to 2.
                                    if (feed.isPinned) {
                                        // Move the pinned post to the top, right below the header
                                        removeItem(getGlobalPositionOf(this))

                                        (getItem(1) as? IHolder<*>)?.model.let { obj ->
                                            (obj as? Feed)?.isPinned = false

                                            notifyItemChanged(1)
                                        }

                                        addItem(1, this)
                                    } else {
                                        // Notify change item
                                        notifyItemChanged(getGlobalPositionOf(this))
                                    }
                                }
                        }
                    }
                }
            }.apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Hiding only flips isHidden and redraws the holder; the item stays in the adapter.
     */
    private fun addFeedHiddenObservable () {
        ProfileFeedPinHideSheetFragment
            .onPostHiddenChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val postId = it.first
                val hidden = it.second
                adapter?.apply {
                    getCurrentItems().firstOrNull { feed ->
                        (feed as? IHolder<*>)?.model.let { f ->
                            (f as? Feed)?.id == postId
                        }
                    }?.apply {
                        (this as? IHolder<*>)?.model.let { obj ->
                            (obj as? Feed)
                                ?.also { feed ->
                                    feed.isHidden = hidden

                                    // Notify change item
                                    notifyItemChanged(getGlobalPositionOf(this))
                                }
                        }
                    }
                }
            }.apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Only the last Option emitted before 500 ms of quiet reaches requestFeedContent; the Option
     * itself is used just for the log line.
     */
    private fun addSyncRequestObservable() {
        requestObservable
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logD(TAG, "Request origin: $it")
                    requestFeedContent()
                }).apply {
                    onCreateCompositeDisposable?.add(this)
                }
    }

    /**
     * Example: feed type index 2 with connection index 0 enables the button; both at 0 disables
     * it.
     */
    private fun updatePlaceholder() {
        messagePlaceholder?.model?.apply {
            // Only enable the placeholder button if there is a filter applied
            isActionEnabled = feedTypes.value.selectedIndex != 0 || connectionList.value.selectedIndex != 0
        }
    }

    // METHODS
    private fun updateHeader(data: List<Sponsored>) {
        (adapter?.getItem(0) as? FeedHeaderHolder)?.apply {
            // Only the model and state change here; requestFeedContent's notifyItemRangeChanged
            // after the feed loads redraws the header.
            model.data = data.toMutableList()
            state = ViewState.LOADED
        }
    }

    /**
     * When logged in (Connected), the side menu offers the connection list and feed types;
     * otherwise only feed types. Nothing is published when not visible.
     */
    open fun loadSideMenuFilters(isVisibleToUser: Boolean) {
        if(isVisibleToUser) {
            val feedFilters = if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
                // Load filters
                listOf(connectionList, feedTypes)
            } else {
                // Load filters
                listOf(feedTypes)
            }

            MainFiltersStore.instance.selectedFiltersObs.onNext(feedFilters)

            mainCallbacks?.popFiltersIfNecessary()
        }
    }

    /**
     * Each batch gets one RxDisposer tied to the fragment lifecycle and shared by its holders.
     * Posts whose stream matches none of the listed types are dropped.
     */
    fun loadNewFeeds(newFeeds: List<Feed>) : List<IFlexible<*>>{
        val tempCompositeDisposable = RxDisposer()
        tempCompositeDisposable.bind(lifecycle)

        return newFeeds
            .mapNotNull {
                return@mapNotNull when (it.stream) {
                    is Track -> { FeedTrackHolder(activity, it, tempCompositeDisposable) }
                    is Album -> { FeedAlbumHolder(activity, it, tempCompositeDisposable) }
                    is Playlist -> { FeedPlaylistHolder(activity, it, tempCompositeDisposable) }
                    is Photo -> { FeedPhotoHolder(activity, it, tempCompositeDisposable) }
                    is Video -> { FeedVideoHolder(activity, it, tempCompositeDisposable) }
                    is SoundKit -> { FeedSoundKitHolder(activity, it, tempCompositeDisposable) }
                    else -> { null }
                }
            }
    }

    /**
     * Starts the header with an empty sponsored list; requestFeedContent fills it.
     */
    open fun loadHeader() {
        val tempCompositeDisposable = RxDisposer()
        tempCompositeDisposable.bind(lifecycle)

        adapter?.addItem(FeedHeaderHolder(activity, Header(getString(R.string.lb_activity_feed), ArrayList()), rxDisposer = tempCompositeDisposable))
    }

    /**
     * Promos are requested first, and doOnSuccess updates the header before the feed request
     * starts. A promo failure skips the feed request and goes straight to the error handler.
     */
    open fun requestFeedContent() {
        val tempPromo = PromoRequests
            .getItems(promoParams)
            .map { promo ->
                promo.mapNotNull { promoAPI -> Sponsored.initWith(promoAPI) as? Any? }
            }
            .observeOn(AndroidSchedulers.mainThread())
            // updating adapter model before data is loaded
            .doOnSuccess {
                updateHeader(it.mapNotNull { item -> item as? Sponsored })
            }

        val tempFeed = tempPromo.flatMap {
            // Missing params become an AppExceptions error, which reaches the subscriber's error
            // handler.
            val p = superParams ?: throw AppExceptions(-2017, "FeedFragment::requestFeedContent", null, "Unknown Params.", null)

            FeedRequestsV2
                .getFeeds(p)
                .map { feedResponse ->
                    superParams?.setPage(feedResponse.pointer)
                    feedResponse.feeds.mapNotNull { feedAPI -> Feed.initWith(feedAPI) as? Any? }
                }
        }

        val finalSubscription = tempFeed
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val feedList = it.mapNotNull { item -> item as? Feed }

                handleSuccess(feedList) { feeds -> loadNewFeeds(feeds) }
                fragmentPullRefresh.stopRefreshing()
                // Redraws every item, including the header changed earlier in doOnSuccess.
                adapter?.notifyItemRangeChanged(0, adapter.getCurrentItems().size)
            }, { throwable ->
                handleError(Exception(throwable))
                fragmentPullRefresh.stopRefreshing()
                // Same redraw on failure, so the header leaves its loading state visually even
                // without new data.
                adapter?.notifyItemRangeChanged(0, adapter.getCurrentItems().size)
            })

        onCreateCompositeDisposable?.add(finalSubscription)
    }

    /**
     * Both arguments are ignored; paging follows the pointer kept in superParams.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        getData()
    }

    override fun scrollToTop(): Boolean {
        // Returns false when there is no recycler view.
        return fragmentRecyclerView?.scrollToTopIfNotVisible() == true
    }

    companion object {
        private const val TAG = "FEED_FRAGMENT"
        private const val NAME = "FeedScreen"

        fun newInstance(): FeedFragment {
            return FeedFragment()
        }
    }

    /**
     * Labels the origin of a reload request for logging; the request itself is the same for every
     * value.
     */
    enum class Option {
        FEED_TYPE, CONNECTION_LIST, REFRESH, USER_LOG_IN_OUT, FIRST_TIME
    }
}
