/*
 * Renders one section of the search screen: a header with a title and a "show all" control, above
 * a horizontal carousel fed by its own nested adapter. updateAdapter turns the carousel's items
 * into child holders, choosing each holder by carousel type and item class. bindViewHolder then
 * attaches that adapter and restores the saved scroll position. The nested ViewHolder writes snap
 * positions back into the shared Carousel object and sends show-all taps to handleShowAll. When a
 * track in the carousel is played, the item acts as QueueCallbacks and builds a paging
 * TracksSingleQueue whose request depends on the carousel type.
 */
package com.galvoto.search.holders

import android.app.Activity
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.ads.models.AdModel
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.LabelData
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.musician.Member
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewSearchHeaderSectionBinding
import com.galvoto.search.models.AlbumSearch
import com.galvoto.search.SearchFragment
import com.galvoto.search.models.CarouselType
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.PlaylistSearch
import com.galvoto.search.models.PopularGenre
import com.galvoto.search.models.SearchResult
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.search.store.SearchManager
import com.galvoto.views.components.HorizontalCarouselRecyclerView
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.ImagesCarouselHolder
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import com.galvoto.views.holders.media.ad.AlbumAdHolder
import com.galvoto.views.holders.media.ad.MusicianAdHolder
import com.galvoto.views.holders.media.ad.TrackCarouselAdHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * One header-plus-carousel row in a FlexibleAdapter list, whose model is its CarouselType;
 * activity, fragment, sizeView, isOwnerTracks and rxDisposer are handed on to the child holders
 * built in updateAdapter.
 */
class SearchCarouselHolder(
    private var activity: Activity?,
    private var fragment: Fragment?,
    var carousel: Carousel<Identifiable>? = null,
    var showALL: Boolean = true,
    @StringRes var actionLabel: Int,
    val carouselType: CarouselType,
    val filter: String? = null,
    private val sizeView: SizeView = SizeView.SMALL,
    private val isOwnerTracks: Boolean = false,
    private val rxDisposer: RxDisposer,
    private val handleShowAll: ((CarouselType) -> Unit)
) : AbstractFlexibleItem<SearchCarouselHolder.ViewHolder>(), IHolder<CarouselType>, QueueCallbacks {

    companion object {
        private const val TAG = "SEARCH_CAR_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_search_header_section
    }

    /**
     * Belongs to this item, not to a view holder, so its contents outlive view recycling; it stays
     * empty until updateAdapter fills it.
     */
    val carouselsAdapter = GalvoToAdapter<IFlexible<*>>(emptyList())

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // View holders are recycled between rows, so the current carousel, type and show-all
        // callback are handed over on every bind; the snap listener and click handler then act on
        // this row's data.
        holder?.update(carousel, carouselType, handleShowAll)
        val binding = holder?.binding ?: return
        // Without a carousel, the label, title and carousel views are left as they were.
        val carousel = carousel ?: return

        binding.searchSectionShowAllTextView.apply {
            text = actionLabel.idToString(binding.root.context)
            visibility = if (showALL) View.VISIBLE else View.GONE
        }

        // The header image and the separator are shown only for the NOTABLE carousel.
        binding.searchSectionShowImageView.changeVisibility(carouselType == CarouselType.NOTABLE)
        binding.searchSectionSeparatorView.changeVisibility(carouselType == CarouselType.NOTABLE)
        binding.searchSectionTitleTextView.text = carousel.tagName

        binding.searchCarousel.apply {
            setAdapter(carouselsAdapter)
            // The flag is off during the restoring scroll, so that the scroll is not reported to
            // onSnapPositionChange and written back into carousel.position.
            onSnapPositionChangeListenerEnable = false
            // A saved position beyond the list is ignored; with five items, a saved position of 7
            // causes no scroll.
            if (carousel.position < carousel.list.size) {
                scrollToPosition(carousel.position)
            }
            onSnapPositionChangeListenerEnable = true
        }
    }

    /**
     * Two items are equal when they are the same class with the same CarouselType, so the outer
     * adapter sees one item per carousel type; hashCode uses the same key to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is SearchCarouselHolder && javaClass == other::class.java && model == other.model)

    override fun hashCode(): Int = carouselType.hashCode()

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * A genre tile opens a track search with that genre selected, over the track facet when there
     * is one.
     */
    private fun genreCarouselFunction(facet: Facet?, callbacks: MainActivityCallbacks?, genre: PopularGenre) {
        // With no track facet available, a new TRACK facet with no groups is used instead.
        val genreFacet = facet?.clone() ?: Facet(SearchType.TRACK, arrayListOf())
        // An existing GENRE group is reused; otherwise an empty one is added to the facet.
        val group = genreFacet.groupFilters.firstOrNull { it.filterType == FilterType.GENRE }
            ?: GroupFilter(FilterType.GENRE, mutableListOf()).also { genreFacet.groupFilters.add(it) }
        // A filter is matched by name against the genre's value, so tapping the same genre twice
        // selects one entry instead of adding a duplicate.
        val filter = group.filters.firstOrNull { it.name == genre.genreType.value }
            ?: Filter(genre.genreType.value).also { group.filters.add(it) }
        filter.isSelected = true
        // The new search starts from an empty result, over the track type, with the genre already
        // selected in the facet.
        callbacks?.pushFragment(SearchFragment.newInstance(SearchResult("", 0, 0), SearchType.TRACK, genreFacet))
    }

    override fun getModel(): CarouselType {
        return carouselType
    }

    /**
     * Rebuilds the child holders from the current carousel list. Call it whenever the carousel or
     * its list changes, because bindViewHolder only attaches the adapter and never fills it.
     */
    fun updateAdapter() {
        val callbacks = activity as? MainActivityCallbacks
        // Looked up once per rebuild and shared by every genre tile's click handler.
        val facet = SearchManager.instance.facetList.firstOrNull { it.searchType == SearchType.TRACK }
        // Only the first ten items of the carousel are shown.
        val holders = this.carousel?.list?.take(10)?.mapNotNull { item ->
            when (carouselType) {
                // Items that are not PopularGenre become null and are dropped by mapNotNull.
                CarouselType.POPULAR_GENRE -> {
                    val genre = item as? PopularGenre ?: return@mapNotNull null
                    ImagesCarouselHolder(genre) { this.genreCarouselFunction(facet, callbacks, genre) }
                }
                CarouselType.NOTABLE -> {
                    if (item !is TrackSearch) return@mapNotNull null
                    TrackCarouselHolder(
                        activity,
                        item,
                        this,
                        false,
                        isOwnerTracks,
                        sizeView,
                        rxDisposer
                    )
                }
                // A history item must implement all six presentation and media interfaces; lacking
                // any one of them, the item is skipped.
                CarouselType.HISTORY -> {
                    if (item !is SimpleMusicianLabelPresentation
                        || item !is SimplePlayerTitlePresentation
                        || item !is AvatarPresentation
                        || item !is Playable
                        || item !is MediaInterface
                        || item !is GroupBadgePresentation
                    ) return@mapNotNull null
                    TrackCarouselHolder(
                        activity,
                        item,
                        this,
                        false,
                        isOwnerTracks,
                        sizeView,
                        rxDisposer
                    )
                }

                else -> when {
                    // For other carousel types, the holder is picked by the item's class, and the
                    // first matching branch wins.
                    item is PlaylistSearch -> PlaylistHolder(
                        callbacks,
                        item,
                        sizeView,
                        true,
                        isOwnerTracks
                    )
                    item is TrackSearch -> TrackCarouselHolder(
                        activity,
                        item,
                        this,
                        false,
                        isOwnerTracks,
                        sizeView,
                        rxDisposer
                    )
                    item is Member -> MusicianHolder(callbacks, item, sizeView)
                    item is AlbumSearch -> AlbumHolder(
                        callbacks,
                        item,
                        sizeView,
                        true,
                        isOwnerTracks,
                        rxDisposer
                    )
                    // The view passed here is null when there is no fragment or no parent
                    // fragment.
                    item is SoundKitSearch -> SoundKitHolder(
                        activity,
                        fragment?.parentFragment?.view,
                        item,
                        sizeView,
                        true,
                        isOwnerTracks,
                        rxDisposer
                    )
                    // An ad's holder depends on the carousel's search type, not on the item.
                    // transformData turns the ad's payload into the matching search model and
                    // returns null for any other payload type. Ads in carousels of other search
                    // types are dropped.
                    item is AdModel -> when(carouselType.getSearchType()) {
                        SearchType.TRACK -> TrackCarouselAdHolder(
                            activity,
                            item,
                            transformData = {
                                (it as? TrackAPI)?.let { track ->
                                    TrackSearch.initWithSafe(track)
                                }
                            },
                            queueCallbacks = this,
                            rxDisposer = rxDisposer
                        )
                        SearchType.MEMBER -> MusicianAdHolder(
                            mainActivityCallbacks = callbacks,
                            adModel = item,
                            sizeView = SizeView.SMALL,
                            transformData = {
                                (it as? ProfileAPI)?.let { profile ->
                                    Member.initWithSafe(profile)
                                }
                            }
                        )
                        SearchType.ALBUM -> AlbumAdHolder(
                            mainActivityCallbacks = callbacks,
                            adModel = item,
                            sizeView = SizeView.SMALL,
                            rxDisposer = rxDisposer,
                            transformData = {
                                (it as? AlbumAPI)?.let { album ->
                                    AlbumSearch.initWithSafe(album)
                                }
                            }
                        )
                        else -> null
                    }
                    else -> null
                }
            }
        }
        // The adapter is cleared first, so repeated calls replace the items instead of appending
        // to them.
        carouselsAdapter.clear()
        holders?.forEach { carouselsAdapter.addItem(it) }

        // The "more" tile is added after the items, so it always sits at the end of the carousel
        // and reuses the same show-all callback.
        if (carousel?.hasEmptyBrowserMore == true) {
            carouselsAdapter.addItem(
                EmptyMoreCarouselHolder(LabelData(carouselType.getSearchMoreCarouselLabelRes()), carouselType, handleShowAll)
            )
        }
    }

    /**
     * Builds the play queue when a carousel item is played. With no selected playable there is no
     * queue.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val tracks = selectedPlayable ?: return null
        // Reads the adapter at call time, so the queue starts with the playables shown now;
        // holders whose model is not a Playable, such as the "more" tile, are left out.
        fun tracksFromHolders() = carouselsAdapter.currentItems
            .filterIsInstance<IHolder<*>>()
            .mapNotNull { it.model as? Playable }

        return when (carouselType) {
            // Each call gets a new random queue id, so every play creates a separate queue.
            CarouselType.HISTORY -> TracksSingleQueue(
                "QUEUE_ID" + UUID.randomUUID(),
                tracks,
                tracksFromHolders(),
                false,
                MeRequestsV2.Params.build {
                    // Paging starts at page 0 with eight tracks per page.
                    setPage(0)
                    setSize(8)
                },
                true,
                request = functionBuilder@{ params ->
                    val p = params as? MeRequestsV2.Params ?: return@functionBuilder Single.just(
                        emptyList()
                    )
                    MeRequestsV2.getHistory(p).subscribeOn(Schedulers.io())
                        .map { it.mapNotNull { track -> TrackSearch.initWithSafe(track) } }
                }
            )


            CarouselType.RELATED_TRACK -> TracksSingleQueue(
                "QUEUE_ID" + UUID.randomUUID(),
                tracks,
                tracksFromHolders(),
                false,
                AlgoliaRequests.TrackSearchParams.build {
                    // Related tracks are looked up for the track that was selected, narrowed by
                    // this carousel's filter.
                    trackID = tracks.playableItemId
                    setPage(0)
                    setSize(8)
                    filter = this@SearchCarouselHolder.filter
                },
                false,
                request = { params ->
                    val p = params as? AlgoliaRequests.TrackSearchParams ?: return@TracksSingleQueue Single.just(
                        emptyList()
                    )
                    AlgoliaRequests.searchRelatedTracks(p).subscribeOn(Schedulers.io())
                        .map { relatedTracks ->
                            relatedTracks.hits.mapNotNull { track -> TrackSearch.initWithSafe(track) }
                        }
                }
            )

            else -> TracksSingleQueue(
                "QUEUE_ID" + UUID.randomUUID(),
                tracks,
                tracksFromHolders(),
                false,
                AlgoliaRequests.SearchParams.build {
                    // An empty keyword turns this into a browse of the carousel rather than a text
                    // search.
                    currentSearchWord = ""
                    searchKeyword = ""
                    searchType = SearchType.TRACK
                    setPage(0)
                    setSize(8)
                    // Only NOTABLE uses personalization and the notable index; every other type
                    // queries the general index.
                    isEnabledPersonalization = carouselType == CarouselType.NOTABLE
                    algoliaIndexType =
                        if (carouselType == CarouselType.NOTABLE) AlgoliaIndexType.NOTABLE
                        else AlgoliaIndexType.GENERAL
                    // A missing filter is sent as an empty string.
                    filters = this@SearchCarouselHolder.filter ?: ""
                },
                false,
                request = { params ->
                    val p = params as? AlgoliaRequests.SearchParams ?: return@TracksSingleQueue Single.just(
                            emptyList()
                    )
                    AlgoliaRequests.getCarouselSearch(carouselType.getAlgoliaQueryType(), p).subscribeOn(Schedulers.io())
                        .map { carouselTracks ->
                            carouselTracks.hits.mapNotNull { track -> TrackSearch.initWithSafe(track) }
                        }
                }
            )
        }
    }

    /**
     * Binds the header layout, keeps the data handed over by update, and receives both the
     * carousel's snap events and the show-all taps.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(
        view,
        adapter
    ), HorizontalCarouselRecyclerView.OnSnapPositionChangeListener {
        val binding: RecyclerviewSearchHeaderSectionBinding = RecyclerviewSearchHeaderSectionBinding.bind(view)

        /**
         * Holds the same Carousel object as the item, so a position written here is what
         * bindViewHolder restores later.
         */
        private var carousel: Carousel<Identifiable>? = null

        private var carouselType: CarouselType? = null
        private var handleShowAll: ((CarouselType) -> Unit)? = null

        /**
         * Nothing is saved until update has supplied a carousel.
         */
        override fun onSnapPositionChange(position: Int) {
            carousel?.let { it.position = position }
        }

        /**
         * Listeners are registered once per view holder; the row-specific data they use arrives
         * later through update.
         */
        init {
            binding.searchCarousel.also {
                it.onSnapPositionChangeListener = this
            }
            binding.searchSectionShowAllTextView.apply {
                setOnClickListener(this@ViewHolder)
            }
            binding.searchSectionShowImageView.apply {
                setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            carousel: Carousel<Identifiable>?,
            carouselType: CarouselType,
            handleShowAll: ((CarouselType) -> Unit)
        ) {
            this.handleShowAll = handleShowAll
            this.carousel = carousel
            this.carouselType = carouselType
        }

        /**
         * super.onClick keeps FlexibleViewHolder's own click handling. Only the show-all text and
         * image go on to call the callback, and before the first update, when carouselType is
         * null, nothing happens.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            if (
                view?.id != R.id.searchSectionShowAllTextView &&
                        view?.id != R.id.searchSectionShowImageView
            ) return

            carouselType?.let {
                handleShowAll?.invoke(it)
            }
        }
    }
}
