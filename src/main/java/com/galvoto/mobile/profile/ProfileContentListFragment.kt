/*
 * Shows one kind of a profile's content as a paged two-column grid. newInstance stores the profile
 * and search type in the arguments. onCreate turns them into the member filter and search type on
 * superParams, then creates the store and an adapter whose endless-scroll listener is this
 * fragment. Each getData loads the page held in superParams.page, advances it on success and wraps
 * the hits in row holders. clearData resets the page to 0 for a refresh, and getQueue builds a
 * player queue from the track rows already loaded.
 */
package com.galvoto.mobile.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.SearchType
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.feed.store.ProfileAlgoliaDataStore
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.AlbumPresentationEssential
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.models.AlbumSearch
import com.galvoto.search.models.PlaylistSearch
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.UUID

/**
 * "Show all" of a profile carousel: the profile's tracks, albums, playlists or sound kits, a page
 * at a time from the same Algolia index and member filter as the carousels, in a two-column grid
 * of the carousels' rows. A track starts a queue of the tracks shown.
 */
class ProfileContentListFragment : FilteredFragment<Identifiable, AlgoliaRequests.SearchParams>(), QueueCallbacks {

    companion object {
        private const val NAME = "ProfileContentListScreen"
        private const val TAG = "PROFILE_CONTENT_LIST_FRAG"
        private const val KEY_PROFILE = "KEY_PROFILE"
        private const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"

        /**
         * Both values go into the arguments so they survive the fragment being recreated; onCreate
         * reads them back under the same keys.
         */
        fun newInstance(profile: Profile, searchType: SearchType): ProfileContentListFragment =
            ProfileContentListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PROFILE, profile)
                    putSerializable(KEY_SEARCH_TYPE, searchType)
                }
            }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    /**
     * The span lookup reads these layouts: any item of one of them takes a single grid column.
     */
    override val mainLayoutIDs: Array<Int> =
        arrayOf(TrackCarouselHolder.LAYOUT_ID, AlbumHolder.LAYOUT_ID, PlaylistHolder.LAYOUT_ID, SoundKitHolder.LAYOUT_ID)
    /**
     * A single mutable object shared with the store. onCreate sets its filter and search type,
     * getData advances its page, and clearData resets the page. Pages hold 20 hits and start at 0.
     */
    override val superParams: AlgoliaRequests.SearchParams = AlgoliaRequests.SearchParams.build {
        page = 0
        size = 20
        algoliaIndexType = AlgoliaIndexType.CUSTOM
    }
    private var profileAlgoliaStore: ProfileAlgoliaDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profile = arguments?.getParcelable<Profile>(KEY_PROFILE)
        // For a profile whose id is abc the filter reads profile.memberId:abc. With no profile
        // argument it ends after the colon.
        superParams.filters = "profile.memberId:" + (profile?.id ?: "")
        (arguments?.getSerializable(KEY_SEARCH_TYPE) as? SearchType)?.let { superParams.searchType = it }
        // This must follow the two lines above, because the store is handed the same params
        // object.
        profileAlgoliaStore = ProfileAlgoliaDataStore(superParams)
        adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf()).apply {
            // With an empty adapter this makes the first page load through the endless-scroll
            // listener, so nothing calls getData directly on start.
            setLoadingMoreAtStartUp(true)
            // The next page is asked for when the list comes within 10 items of its end.
            // LoaderHolder is the row shown while that page loads.
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@ProfileContentListFragment, LoaderHolder())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Content rows take one of the two columns. Any other view type, such as the
                // loader row, spans both.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) in mainLayoutIDs) 1 else 2
            }
        }
        fragmentPullRefresh.enablePullToRefresh(this)
    }

    override fun clearData() {
        super.clearData()
        superParams.page = 0
    }

    override fun getData() {
        // Before onCreate has made the store, nothing loads.
        val store = profileAlgoliaStore ?: return
        // Each call gets its own disposer bound to the lifecycle and handed to the holders it
        // creates.
        val disposer = RxDisposer().apply { bind(lifecycle) }
        // The page advances only on success, before the items are handed over, so a failed load
        // asks for the same page again. The first success moves page 0 to 1.
        val disposable = store.getSingleProfileContent(superParams)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                superParams.page += 1
                // Hits of a type getHolder does not know are dropped, not shown.
                handleSuccess(items) { newItems -> newItems.mapNotNull { getHolder(it, disposer) } }
                fragmentPullRefresh.stopRefreshing()
            }, { error ->
                handleError(Exception(error))
                // The refresh indicator is stopped on both outcomes.
                fragmentPullRefresh.stopRefreshing()
            })
        // The subscription is kept with the fragment's other subscriptions so it can be disposed
        // with them.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Rows are chosen by the hit's runtime type, all at MEDIUM size. Only the track, album and
     * sound-kit rows get the disposer.
     */
    private fun getHolder(item: Identifiable, disposer: RxDisposer): IFlexible<*>? = when (item) {
        is TrackSearch -> TrackCarouselHolder(activity, item, this, sizeView = SizeView.MEDIUM, rxDisposer = disposer)
        is AlbumSearch -> AlbumHolder(mainCallbacks, item as AlbumPresentationEssential, SizeView.MEDIUM, rxDisposer = disposer)
        is PlaylistSearch -> PlaylistHolder(mainCallbacks, item, SizeView.MEDIUM)
        is SoundKitSearch -> SoundKitHolder(activity, parentFragment?.view, item, SizeView.MEDIUM, rxDisposer = disposer)
        else -> null
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // Without a selected item there is no queue.
        selectedPlayable ?: return null
        // Only tracks already loaded into the adapter join the queue, in the order they are shown.
        val tracks = adapter.currentItems.filterIsInstance<TrackCarouselHolder<*>>().map { it.model as TrackSearch }
        // The queue gets its own params so its paging never moves superParams. They keep the same
        // member filter but ask for tracks only, 10 per page from page 0.
        val tracksParams = AlgoliaRequests.SearchParams.build {
            page = 0
            size = 10
            filters = superParams.filters
            algoliaIndexType = AlgoliaIndexType.CUSTOM
            searchType = SearchType.TRACK
        }
        // A random UUID after the prefix gives every queue started here a distinct id.
        return TracksSingleQueue("QUEUE_ID" + UUID.randomUUID(), selectedPlayable, tracks, false, tracksParams, false, null)
    }
}
