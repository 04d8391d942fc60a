/*
 * Shows one profile as a pull-to-refresh list: a details header, an optional two-tab row, then
 * either media carousels or an information section with biography, achievements and social links.
 * getData loads the profile first. It then zips three follow-up requests (content lists, a
 * bulk-deals flag and notification settings) into carousel holders, which loadHeader and
 * handleTabAction place into the adapter. Carousel titles come from orderList by list index and
 * are matched again later by handleCarouselData, handleShowAll and getQueue. Toggle events from
 * the header holder arrive through shared streams observed in onViewCreated. Each one updates the
 * first ProfileDetailsHolder in place with the "updateNotificationsIcon" payload.
 */
package com.galvoto.mobile.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.auth.ProfileRequestsV2
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.SearchType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.getSettingNotification
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.creation.views.SocialInteractionStoreImplementation
import com.galvoto.mobile.feed.store.ProfileAlgoliaDataStore
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.profile.factories.ProfileFollowNotificationTypeFactory
import com.galvoto.mobile.profile.holders.ProfileAchievementHolder
import com.galvoto.mobile.profile.holders.ProfileDetailsHolder
import com.galvoto.mobile.profile.holders.ProfileTabHolder
import com.galvoto.mobile.profile.holders.SocialLinkHolder
import com.galvoto.mobile.profile.models.ProfileTabOption
import com.galvoto.mobile.profile.sheets.ProfileOverviewSheetFragment
import com.galvoto.mobile.subscription.sheets.SubscriptionInfoHeaderSheetFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.carousel.CarouselData
import com.galvoto.models.interfaces.AlbumPresentationEssential
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.profile.ProfileStore
import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import com.galvoto.search.models.AlbumSearch
import com.galvoto.search.models.PlaylistSearch
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import com.galvoto.views.holders.CarouselHolders
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.models.MaterialAlertData
import com.galvoto.views.store.SocialInteractionStore

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3

import java.util.UUID

/**
 * Acts as the QueueCallbacks for its track carousel holders, so tapping a track builds a queue
 * from the Tracks carousel, and as the MenuProvider for the more-options toolbar action.
 */
class ProfileDetailsFragment : StaticListFragment(), QueueCallbacks, MenuProvider {

    companion object {

        private const val NAME = "ProfileOverviewScreen"
        private const val TAG = "PROFILE_FRAG"
        /**
         * Argument keys. Each factory sets exactly one of profile, id or permalink, together with
         * the sponsored flag.
         */
        private const val KEY_PROFILE = "PROFILE_KEY"
        private const val KEY_PROFILE_ID = "PROFILE_KEY_ID"
        private const val KEY_PROFILE_PERMALINK = "PROFILE_KEY_PERMALINK"
        private const val KEY_SPONSORED = "SPONSORED_KEY"

        /**
         * The profile is available immediately, so the title and header can be built before
         * loading finishes; onCreate takes profileId from profile.id because no id key is written
         * here.
         */
        fun newInstance(profile: Profile, isSponsored: Boolean = false): ProfileDetailsFragment {
            val ctx = ProfileDetailsFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_PROFILE, profile)
            bundle.putBoolean(KEY_SPONSORED, isSponsored)
            ctx.arguments = bundle

            return ctx
        }

        /**
         * Only the id is known, so profile stays null and the navigation title is empty until
         * getData succeeds.
         */
        fun newInstance(profileId: String, isSponsored: Boolean = false): ProfileDetailsFragment {
            val ctx = ProfileDetailsFragment()

            val bundle = Bundle()
            bundle.putString(KEY_PROFILE_ID, profileId)
            bundle.putBoolean(KEY_SPONSORED, isSponsored)
            ctx.arguments = bundle

            return ctx
        }

        /**
         * profileId starts null here, so the first getMusician request carries no id and relies on
         * the permalink; profileId is filled from the loaded profile.
         */
        fun newInstanceByPermalink(
            permalink: String,
            isSponsored: Boolean = false
        ): ProfileDetailsFragment {
            val ctx = ProfileDetailsFragment()

            val bundle = Bundle()
            bundle.putString(KEY_PROFILE_PERMALINK, permalink)
            bundle.putBoolean(KEY_SPONSORED, isSponsored)
            ctx.arguments = bundle

            return ctx
        }
    }

    override val propertyName = NAME
    override val mainLayout = Layouts.PULL_REFRESH
    override val tagName: String = TAG
    override val isPrivate = false

    /**
     * Non-null only when the hosting activity implements FullscreenCallbacks; onStart and onStop
     * call it as a pair.
     */
    private var fullScreenCallBacks: FullscreenCallbacks? = null
    /**
     * Replaced by every successful load in getData; everything that builds holders or opens sheets
     * returns early while it is null.
     */
    internal var profile: Profile? = null
    /**
     * Written by the zip combiner in getData before loadHeader reads it in the success callback,
     * so the header always gets the flag from the same load.
     */
    internal var hasBulkDeals = false
    private val profileStore = ProfileStore()
    private var isSponsored = false
    /**
     * Set only for a signed-in user whose settings request succeeds, or later through
     * handleProfileFollowingNotificationsSettings; while null, the header treats notifications as
     * disabled.
     */
    internal var profileFollowingNotificationsSettings: ProfileFollowingNotificationsSettings? =
        null
    /**
     * Created in onCreate before getData runs; getData returns without requesting anything if it
     * is still null.
     */
    private var profileAlgoliaStore: ProfileAlgoliaDataStore? = null
    private var profileId: String? = null
    private var permalink: String? = null

    /**
     * Running sum of vertical scroll deltas, passed to the toolbar on every scroll event.
     */
    private var overallYScroll = 0
    /**
     * Carousel titles by position: index i names the i-th list returned by the profile data store,
     * and the same strings identify carousels in the handlers below.
     */
    internal val orderList = mutableListOf<String>()

    /**
     * The carousels from the last load, kept so that switching back to the first tab can re-insert
     * them without a new request.
     */
    private var carousels: List<CarouselHolders> = emptyList()
    /**
     * The selected tab survives view recreation and is reapplied to the tab holder in
     * onViewCreated.
     */
    private var profileTabOption = ProfileTabOption.FIRST

    /**
     * One shared params object; getData overwrites its filters with the current member id before
     * every request.
     */
    private val profileAlgoliaParams = AlgoliaRequests.SearchParams.build {
        algoliaIndexType = AlgoliaIndexType.CUSTOM
    }

    /**
     * The error placeholder's retry action runs resetCallback.
     */
    override var placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
        actionTitle = R.string.lb_retry
        action = resetCallback
    }

    /**
     * Order matters here: the data store must exist and orderList must be filled before getData,
     * because the zip combiner reads orderList to name each carousel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileAlgoliaStore = ProfileAlgoliaDataStore(profileAlgoliaParams)

        arguments?.apply {
            profile = getParcelable<Profile>(KEY_PROFILE)
            // With only a Profile argument, the id comes from the profile itself.
            profileId = getString(KEY_PROFILE_ID) ?: profile?.id
            permalink = getString(KEY_PROFILE_PERMALINK)
            isSponsored = getBoolean(KEY_SPONSORED)
        }

        // A safe cast, so a host without fullscreen support leaves this null and the fullscreen
        // calls are skipped.
        fullScreenCallBacks = activity as? FullscreenCallbacks

        orderList.addAll(
            listOf(
                R.string.lb_tracks.idToString(context),
                R.string.lb_albums.idToString(context),
                R.string.lb_playlists.idToString(context),
                R.string.lb_sound_kits.idToString(context)
            )
        )

        // Loading starts once per fragment instance, not per view, and only this first load may
        // show the subscribe sheet; onRefresh reloads without it.
        getData(isToShowSheet = true)
        // Bound to the onCreate disposable, so this subscription outlives view recreation.
        addOnSubscriptionShowed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {
            // When the view is recreated with the adapter items still present, the tab holder is
            // told which tab was selected before.
            val profileTabHolder = currentItems.filterIsInstance<ProfileTabHolder>().firstOrNull()
            profileTabHolder?.updateTabSelection(profileTabOption)
        }

        fragmentRecyclerView?.apply {
            // Bottom padding with clipToPadding off lets the last item scroll clear of the padding
            // instead of being cut off.
            setPadding(0, 0, 0, R.dimen.appDefaultMargins.idToDimen(context))
            clipToPadding = false

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Deltas accumulate; for example, scrolls of 40 and then 60 pass 100 to the
                    // toolbar. Once the list cannot scroll further up, the sum is reset to 0 so
                    // rounding drift cannot leave the toolbar in a scrolled state at the top.
                    overallYScroll += dy

                    if (!recyclerView.canScrollVertically(-1))
                        overallYScroll = 0

                    mainCallbacks?.setToolbarFullScreen(overallYScroll)
                }
            })
        }

        // The loader is shown only when nothing is displayed yet, for example on first creation
        // before the request returns.
        if (adapter.currentItems.isEmpty())
            showFragmentLoader()

        fragmentPullRefresh.enablePullToRefresh(this)
        addMenuProvider(this)

        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(
            profile?.getTitleToPresent(context).orEmpty()
        )

        // These three observers are tied to the view disposable, so they are rebuilt with every
        // new view and stop when the view is destroyed.
        addOnToggleInventoryProfileNotificationsObserver()
        addOnToggleFollowObserver()
        addOnFollowingToggle()
    }

    override fun onStart() {
        super.onStart()
        // Enters fullscreen when visible; onStop resets the toolbar offset and leaves fullscreen,
        // so other screens never inherit this mode.
        fullScreenCallBacks?.setFullScreen()
    }

    override fun onStop() {
        super.onStop()
        mainCallbacks?.setToolbarFullScreen(1000)
        fullScreenCallBacks?.removeFullScreen()
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so repeated calls do not stack duplicate items.
        menu.clear()
        R.menu.menu_more_options_fullscreen.idToMenu(inflater, menu)

        // These titles give the carousel names in getData; onCreate already adds them before the
        // profile data is requested. A repeated call appends another copy, but lookups by index 0
        // to 3 still hit the first four entries.
        orderList.addAll(
            listOf(
                R.string.lb_tracks.idToString(context),
                R.string.lb_albums.idToString(context),
                R.string.lb_playlists.idToString(context),
                R.string.lb_sound_kits.idToString(context)
            )
        )

    }

    /**
     * Only the more-options item is handled; returning false lets other providers handle
     * everything else.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionMoreOptions -> {
            onMoreOptionsPressed()
            true
        }
        else -> false
    }

    /**
     * Clears every item, including the header and tabs, because loadHeader re-inserts them at
     * position 0 on success; without clearing, the header would appear twice.
     */
    override fun onRefresh() {
        adapter.clear()
        showFragmentLoader()
        getData()
    }

    /**
     * Returns null when no track was selected or no Tracks carousel is present. Otherwise the
     * queue is built from the TrackSearch models of the Tracks carousel's holders, in display
     * order.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        selectedPlayable ?: return null

        val tracksList =
            adapter.currentItems.filterIsInstance<CarouselHolders>()
                .find { it.model.tagName == R.string.lb_tracks.idToString(context) }
                ?.run {
                    // The cast to TrackSearch assumes handleCarouselData only created
                    // TrackCarouselHolders for the Tracks carousel from TrackSearch items.
                    carouselsAdapter.currentItems.filterIsInstance<TrackCarouselHolder<*>>()
                        .map { it.model as TrackSearch }
                }
                ?: return null

        val tracksListParams = AlgoliaRequests.SearchParams.build {
            page = 0
            size = 10
            // The member filter prefers profileId, then idV2, and falls back to an empty id when
            // both are null.
            filters =
                "profile.memberId:" + (profileId ?: profile?.idV2 ?: "")
            algoliaIndexType = AlgoliaIndexType.CUSTOM
            searchType = SearchType.TRACK
        }

        // A random UUID makes every queue id distinct, even for repeated taps on the same track.
        return TracksSingleQueue(
            "QUEUE_ID" + UUID.randomUUID(),
            selectedPlayable,
            tracksList,
            false,
            tracksListParams,
            false,
            null
        )
    }

    /*
    Private
     */

    private fun getData(isToShowSheet: Boolean = false) {

        // Built before profileId is refreshed from the loaded profile, so a fragment opened by
        // permalink sends a null id on its first load.
        val musicianDetailsParams = ProfileRequestsV2.Params.build {
            this.permalink = this@ProfileDetailsFragment.permalink
            // Numeric part of the profile id
            this.id = this@ProfileDetailsFragment.profileId?.substring(2)?.toIntOrNull()
            fields = listOf(ProfileRequestsV2.Fields.PROFILE, ProfileRequestsV2.Fields.BULK_DEALS)
        }

        val profileAlgoliaDataStore = profileAlgoliaStore ?: return

        // Loads the profile, applies it to the screen state on the main thread, then fans out to
        // the three follow-up requests.
        val profileObs = profileStore.getProfileDetails(
            profileId = this.profileId,
            permalink = this.permalink
        )
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { profile ->
                profile.isSponsored = isSponsored
                // The sponsored flag from the arguments is copied onto each freshly loaded profile
                // before it is stored.
                this.profile = profile

                (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(
                    profile.getTitleToPresent(context).orEmpty()
                )

                // Later requests (settings refetch, track queue, filters) use the id of the loaded
                // profile, even if the fragment was opened by permalink.
                profileId = profile.id

                // Filters are rebuilt on every load so a refresh never keeps a stale member id.
                profileAlgoliaParams.filters =
                    "profile.memberId:" + (profileId ?: this.profile?.idV2 ?: "")

                // Each of the three sources falls back on error (empty list, false, false), so
                // only a failure of the profile request itself reaches the error handler.
                Single.zip(
                    profileAlgoliaDataStore.getProfileDataList(profileAlgoliaParams)
                        .onErrorResumeNext { Single.just(emptyList()) }
                        .observeOn(AndroidSchedulers.mainThread()),

                    ProfileRequestsV2.getMusician(musicianDetailsParams)
                        .map { musician -> !musician.bulkDeals.isNullOrEmpty() }
                        .onErrorResumeNext { Single.just(false) }
                        .observeOn(AndroidSchedulers.mainThread()),

                    if (MainUser.instance.user != null)
                        profileStore.getProfileFollowingNotificationsSettings(profile.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { settings ->
                                profileFollowingNotificationsSettings = settings
                                // The settings are stored as a side effect; the mapped flag itself
                                // is ignored by the combiner.
                                settings.isEnabled
                            }
                            .onErrorResumeNext { Single.just(false) }
                            .observeOn(AndroidSchedulers.mainThread())
                    else
                        Single.just(false),

                    Function3<List<NewDefaultSearch>, Boolean, Boolean, List<CarouselHolders>> { profileDataList, hasBulkDeals, _ ->
                        this.hasBulkDeals = hasBulkDeals
                        // Empty lists and lists without a title are dropped. For example, lists of
                        // sizes [3, 0, 2] yield carousels titled from orderList indices 0 and 2,
                        // and a fifth list gets a null name, so getCarousel returns null.
                        profileDataList.mapIndexedNotNull { index, searchItems ->
                            searchItems.searchItems.takeIf { it.isNotEmpty() }
                                ?.let { getCarousel(it, orderList.getOrNull(index)) }
                        }
                    }
                )

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    hideFragmentLoader()
                    // Stops the pull-to-refresh spinner for both the initial load and manual
                    // refreshes.
                    fragmentPullRefresh.stopRefreshing()

                    // Must be assigned before loadHeader, which inserts the tab row only when
                    // carousels exist.
                    carousels = response
                    loadHeader()

                    // With no carousels there is no tab row, so the information section is
                    // appended directly under the header.
                    if (carousels.isNotEmpty())
                        handleTabAction(profileTabOption)
                    else
                        addInformationHolders()

                    // Reached only on the first load from onCreate; showSubscribeSheet applies the
                    // remaining checks.
                    if (isToShowSheet)
                        showSubscribeSheet(
                            true,
                            GalvoToSharedPreferences.restoreIsToShowFirstTimeSubscribeSheet()
                        )

                },
                OnErrorResponse(fragmentPullRefresh, null, this, onError = {
                    logD(TAG, "OnErrorResponse")
                    showMessage()
                    hideFragmentLoader()
                })
            )

        // Held by the onCreate disposable, so a load in flight is not cancelled when only the view
        // is destroyed.
        onCreateCompositeDisposable?.add(profileObs)
    }

    /**
     * Both holders are inserted at position 0, so the details header ends up first and the tab
     * row, when present, second.
     */
    private fun loadHeader() {
        val profile = this.profile ?: return

        adapter.apply {

            // A tab row is shown only when both tabs would have content: at least one carousel and
            // at least one information section.
            if (carousels.isNotEmpty() && isAnyUserInformationAvailable())
                addItem(
                    0, ProfileTabHolder(
                        profileTabOption,
                        R.string.lb_explore.idToString(context),
                        R.string.lb_info.idToString(context),
                        { handleTabAction(it) }
                    )
                )

            // The notification flag defaults to false for guests or when the settings request
            // failed.
            addItem(
                0, ProfileDetailsHolder(
                    activity = activity, rxDisposer = RxDisposer().apply { bind(lifecycle) },
                    profile = profile,
                    hasBookDeals = hasBulkDeals,
                    hasNotificationsEnabled = profileFollowingNotificationsSettings?.isEnabled
                        ?: false
                )
            )
        }
    }

    /**
     * Switches the list below the header between carousels and information holders, and remembers
     * the choice for view recreation and later reloads.
     */
    internal fun handleTabAction(profileTabOption: ProfileTabOption) {
        this.profileTabOption = profileTabOption

        adapter.apply {
            when (profileTabOption) {

                ProfileTabOption.FIRST -> {
                    // Removes the information section by layout type before the carousels are
                    // inserted, so switching tabs never mixes the two sections.
                    removeItemsOfType(
                        R.layout.recyclerview_profile_achievements,
                        R.layout.recyclerview_details_media_section_header,
                        R.layout.recyclerview_media_about,
                        R.layout.recyclerview_details_media_section_header,
                        R.layout.recyclerview_social_link
                    )

                    // Position 2 places the carousels right after the details header at 0 and the
                    // tab row at 1.
                    addItems(2, carousels.toList())
                }

                ProfileTabOption.SECOND -> {
                    removeItemsOfType(CarouselHolders.LAYOUT_ID)
                    // The information holders are appended to the end, below the header and tab
                    // row.
                    addInformationHolders()
                }

                else -> Unit
            }
        }
    }

    private fun onMoreOptionsPressed() {
        val profile = this.profile ?: return
        // Opens the overview sheet for the loaded profile; nothing happens before the profile is
        // known.
        mainCallbacks?.showBottomSheet(ProfileOverviewSheetFragment.newInstance(profile = profile))
    }

    /*
    Carousels
     */

    internal fun getCarousel(searchItems: List<Identifiable>, carouselName: String?): CarouselHolders?  {
        val name = carouselName ?: return null
        return CarouselHolders(
            CarouselData(
                Carousel(name, searchItems.toMutableList()),
                R.string.lb_browse, true
            ),
            { carousel -> handleCarouselData(carousel) },
            { carouselTitle -> handleShowAll(carouselTitle) }
        ).apply {
            updateAdapter()
        }
    }

    /**
     * Maps a carousel title back to a SearchType; an unknown title returns from this method
     * without pushing a screen.
     */
    internal fun handleShowAll(name: String?) {
        val profile = this.profile ?: return

        mainCallbacks?.pushFragment(
            ProfileContentListFragment.newInstance(
                profile = profile,
                searchType = when (name) {
                    R.string.lb_tracks.idToString(context) -> SearchType.TRACK
                    R.string.lb_albums.idToString(context) -> SearchType.ALBUM
                    R.string.lb_playlists.idToString(context) -> SearchType.PLAYLIST
                    R.string.lb_sound_kits.idToString(context) -> SearchType.SOUND_KIT
                    else -> return
                }
            )
        )
    }

    /**
     * One disposer bound to the fragment lifecycle is shared by all holders built for this
     * carousel. Items of an unexpected type are filtered out, and an unknown title yields an empty
     * list.
     */
    internal fun handleCarouselData(carousel: Carousel<Identifiable>): List<IFlexible<*>> {
        val disposer = RxDisposer().apply { bind(lifecycle) }

        return when (carousel.tagName) {

            R.string.lb_tracks.idToString(context) -> carousel.list.filterIsInstance<TrackSearch>().map {
                TrackCarouselHolder(
                    activity = activity,
                    data = it,
                    queueCallbacks = this@ProfileDetailsFragment,
                    sizeView = SizeView.MEDIUM,
                    rxDisposer = disposer
                )
            }

            R.string.lb_albums.idToString(context) -> carousel.list.filterIsInstance<AlbumSearch>().map {
                AlbumHolder(
                    mainActivityCallbacks = mainCallbacks,
                    data = it as AlbumPresentationEssential,
                    sizeView = SizeView.MEDIUM,
                    rxDisposer = disposer
                )
            }

            R.string.lb_playlists.idToString(context) -> carousel.list.filterIsInstance<PlaylistSearch>()
                .map {
                    // Playlist holders are built without a disposer, unlike the other three kinds.
                    PlaylistHolder(
                        mainActivityCallbacks = mainCallbacks,
                        data = it,
                        sizeView = SizeView.MEDIUM
                    )
                }

            R.string.lb_sound_kits.idToString(context) -> carousel.list.filterIsInstance<SoundKitSearch>().map {
                SoundKitHolder(
                    activity = activity,
                    parentView = parentFragment?.view,
                    data = it,
                    sizeView = SizeView.MEDIUM,
                    rxDisposer = disposer
                )
            }

            else -> emptyList()
        }

    }

    /*
    Info
     */

    private fun addInformationHolders() {
        // Appends up to three sections in a fixed order: about, achievements with a header, and
        // social links with a header. Each section is skipped when its data is null or empty, so
        // an empty profile adds nothing.
        val profile = this.profile ?: return

        adapter.apply {
            profile.biography?.let { biography ->

                if (biography.isNotEmpty())
                    addItem(
                        MediaAboutHolder(
                            aboutDescription = profile.biography.orEmpty(),
                            aboutTitle = R.string.lb_about_me,
                            handleViewMore = { notifyDataSetChanged() }
                        )
                    )
            }

            profile.achievements?.let { achievementsList ->
                if (achievementsList.isNotEmpty()) {
                    addItem(
                        DetailsMediaSectionHeaderHolder(
                            title = R.string.lb_achievements
                        )
                    )

                    for (achievement in achievementsList) {
                        addItem(
                            ProfileAchievementHolder(
                                achievement = achievement
                            )
                        )
                    }
                }
            }

            if (profile.socialLinks.isNotEmpty()) {
                addItem(
                    DetailsMediaSectionHeaderHolder(
                        title = R.string.lb_find_me_on
                    )
                )

                for (socialLink in profile.socialLinks) {
                    addItem(
                        SocialLinkHolder(
                            activity = activity,
                            socialLink = socialLink
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the same three conditions as addInformationHolders, so it is true exactly when the
     * second tab would have at least one section.
     */
    private fun isAnyUserInformationAvailable(): Boolean {
        profile ?: return false
        return !profile?.biography.isNullOrEmpty()
                || !profile?.achievements.isNullOrEmpty()
                || profile!!.socialLinks.isNotEmpty()
    }

    /*
    Follow
     */

    private fun addOnToggleInventoryProfileNotificationsObserver() {
        // The emitted value is the state the user asked for. Disabling requires confirmation in a
        // dialog, while enabling flips the header icon at once and may warn that system
        // notifications are off. Both paths finish in updateSubscribeNotification.
        ProfileDetailsHolder.onToggleInventoryProfileNotifications.addObservable(onCreateViewCompositeDisposable) { hasNotificationsEnabled ->
            val hasNotificationsPermission =
                activity?.applicationContext?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
            val profile = this.profile ?: return@addObservable
            // Stays empty on the disable path, and an empty list sends the disable request.
            var list: List<ProfileFollowNotificationType> = emptyList()

            if (!hasNotificationsEnabled) {
                val body = R.string.txt_unsubscribe_info.idToString(context).format(profile.displayName ?: "")
                val title = R.string.lb_unsubscribe_from_x.idToString(context)
                    .format(profile.displayName ?: "")
                val fragment = this@ProfileDetailsFragment

                MaterialAlertDialogBuilderHelper.showDefaultDialog(
                    context,
                    MaterialAlertData(
                        title = title,
                        message = body,
                        positiveAction = DialogInterface.OnClickListener { _, _ ->
                            val adapter = fragment.adapter
                            adapter.currentItems.filterIsInstance<ProfileDetailsHolder>()
                                .firstOrNull()?.let {
                                    // The icon flips only when the dialog is confirmed; dismissing
                                    // it leaves the header unchanged and sends no request.
                                    it.hasNotificationsEnabled = !it.hasNotificationsEnabled
                                    adapter.notifyItemChanged(
                                        adapter.getGlobalPositionOf(it),
                                        "updateNotificationsIcon"
                                    )
                                }
                            AnalyticsManager.logDisableUserNotifications(profile.id)
                            // Called through the captured fragment because this listener runs
                            // later, from the dialog.
                            fragment.updateSubscribeNotification(list)
                        }
                    )
                )

            } else {
                val adapter = adapter

                adapter.currentItems.filterIsInstance<ProfileDetailsHolder>()
                    .firstOrNull()?.let {
                        it.hasNotificationsEnabled = !it.hasNotificationsEnabled
                        adapter.notifyItemChanged(
                            adapter.getGlobalPositionOf(it),
                            "updateNotificationsIcon"
                        )
                    }

                // Enabling subscribes to every type the factory lists.
                list = ProfileFollowNotificationTypeFactory.getTypesList()

                AnalyticsManager.logEnableUserNotifications(profile.id)

                // Profile notifications were just turned on, but system notifications are disabled
                if (!hasNotificationsPermission) {
                    val cancelBtnAction = DialogInterface.OnClickListener { _, _ ->
                        AnalyticsManager.logOpenSettings(false)
                    }

                    val openSettingBtnAction =
                        DialogInterface.OnClickListener { _, _ ->
                            AnalyticsManager.logOpenSettings(true)
                            // Opens the system notification settings built by
                            // getSettingNotification.
                            startActivity(Intent().getSettingNotification(context))
                        }

                    MaterialAlertDialogBuilderHelper.showDefaultDialog(
                        context,
                        MaterialAlertData(
                            titleRes = R.string.lb_item_published_alert_system_push_disabled_title,
                            messageRes = R.string.txt_item_published_alert_system_push_disabled_description,
                            positiveLabel = R.string.lb_open_settings,
                            negativeAction = cancelBtnAction,
                            positiveAction = openSettingBtnAction
                        )
                    )
                } else {
                    val body = R.string.lb_subscribe_x_updates.idToString(context)
                        .format(profile.displayName ?: "")

                    // With system notifications allowed, a success toast confirms the subscription
                    // instead of the settings dialog.
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(body)
                    )
                }

                updateSubscribeNotification(list)
            }
        }
    }

    /**
     * Sends the chosen notification types for the loaded profile. On success nothing more happens,
     * because the icon was already flipped.
     */
    private fun updateSubscribeNotification(list: List<ProfileFollowNotificationType>) {
        val profile = this.profile ?: return

        val subscribeObs = profileStore.setEnabledInventoryProfileNotifications(list, profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                logD(TAG, "OnErrorResponse")
                adapter.currentItems.filterIsInstance<ProfileDetailsHolder>()
                    .firstOrNull()?.let { holder ->
                        holder.hasNotificationsEnabled = list.isEmpty()
                        adapter.notifyItemChanged(
                            adapter.getGlobalPositionOf(holder),
                            "updateNotificationsIcon"
                        )
                    }
            })

        // Tied to the view disposable, so a pending request is dropped when the view goes away.
        onCreateViewCompositeDisposable?.add(subscribeObs)
    }

    private fun addOnToggleFollowObserver() {
        // After each follow event, the notification settings for this profile are fetched again so
        // the header icon matches the new follow state.
        SocialInteractionStoreImplementation.onFollowItem.addObservable(onCreateViewCompositeDisposable) {
            val profileId = this.profileId ?: return@addObservable

            val obs = profileStore.getProfileFollowingNotificationsSettings(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settings -> handleProfileFollowingNotificationsSettings(settings) },
                    { logD(TAG, "OnErrorResponse") }
                )

            onCreateViewCompositeDisposable?.add(obs)
        }
    }

    /**
     * Stores the new settings and updates only the header's notification icon through a partial
     * rebind.
     */
    internal fun handleProfileFollowingNotificationsSettings(profileFollowingNotificationsSettings: ProfileFollowingNotificationsSettings) {
        this.profileFollowingNotificationsSettings = profileFollowingNotificationsSettings

        adapter.apply {
            currentItems.filterIsInstance<ProfileDetailsHolder>()
                .firstOrNull()?.apply {
                    hasNotificationsEnabled = profileFollowingNotificationsSettings.isEnabled
                    adapter.notifyItemChanged(
                        adapter.getGlobalPositionOf(this),
                        "updateNotificationsIcon"
                    )
                }
        }
    }

    private fun addOnSubscriptionShowed() {
        // Registers StoreSubscribeSheetShownAction for each emission, held by the onCreate
        // disposable.
        SubscriptionInfoHeaderSheetFragment.onSubscriptionShowed.addObservable(onCreateCompositeDisposable, StoreSubscribeSheetShownAction)
    }

    private fun addOnFollowingToggle() {
        // The emitted value is the current follow state: a followed profile asks for confirmation
        // before unfollowing, while an unfollowed one is followed at once and may trigger the
        // subscribe sheet.
        ProfileDetailsHolder.onToggleInventoryFollowing.addObservable(onCreateViewCompositeDisposable) { isFollowing ->
            val context = context

            if (isFollowing) {
                val titleUnformatted = R.string.lb_unfollow_x.idToString(context)
                val profile = this.profile
                val title = titleUnformatted.format(profile?.displayName)
                val bodyUnformatted = R.string.txt_unfollow_info_x.idToString(context)
                val body = bodyUnformatted.format(profile?.displayName)
                // Captured so the dialog's listener can call switchFollow after this lambda has
                // returned.
                val fragment = this@ProfileDetailsFragment

                MaterialAlertDialogBuilderHelper.showDefaultDialog(
                    context,
                    MaterialAlertData(
                        title = title,
                        message = body,
                        positiveAction = DialogInterface.OnClickListener { _, _ ->
                            fragment.switchFollow()
                        }
                    )
                )
            } else {
                // Follows first, then offers the subscribe sheet, which checks the follow state it
                // reads from the profile.
                switchFollow()
                showSubscribeSheet(
                    false,
                    GalvoToSharedPreferences.restoreIsToNotShowAgainSubscribeSheet()
                )
            }
        }
    }

    /**
     * Delegates the follow change to a new SocialInteractionStore, then rebinds the header's icon
     * with the same payload as the notification toggles.
     */
    private fun switchFollow() {
        val profile = this.profile ?: return

        SocialInteractionStore().switchFollow(
            callbacks = mainCallbacks,
            model = profile as SocialInteractionInterface,
        )

        val adapter = adapter
        adapter.currentItems.filterIsInstance<ProfileDetailsHolder>()
            .firstOrNull()?.let {
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), "updateNotificationsIcon")
            }
    }

    private fun showSubscribeSheet(isFirstTime: Boolean, alreadyShowed: Boolean) {
        // Shows the sheet only when it has not been shown before, a user is signed in, and the
        // profile is not the user's own (user id compared with idV2).
        if (!alreadyShowed && MainUser.getUser() != null && MainUser.getUser()?.id != profile?.idV2) {
            // Skipped for profiles that are not followed and for followers already subscribed
            if (profile?.socialInteractionObs?.value?.isFollowing == null ||
                (profile?.socialInteractionObs?.value?.isFollowing == true &&
                        profileFollowingNotificationsSettings?.isEnabled != true)
            ) {
                // The flag is stored before the sheet opens, so later calls see it as already
                // shown.
                GalvoToSharedPreferences.storeIsFirstTimeToSHowSubscribeSheet()

                mainCallbacks?.showBottomSheet(
                    SubscriptionInfoHeaderSheetFragment.newInstance(
                        isFirstTime
                    )
                )
            }
        }
    }

}
