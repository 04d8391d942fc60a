/*
 * Shows one track's details screen as a list of row holders in an adapter, filled in stages.
 * getData first fetches the track by mediaId, then populateView inserts the header rows, and only
 * after that are comments fetched and added through addComments. getRelatedTracks runs a separate
 * search whose carousel is slotted in below the tags whenever it returns. getQueue builds a play
 * queue that extends itself through the same related-tracks search, using the filter string that
 * getRelatedTracks stored. A long-lived subscription to comment-added events attaches replies to
 * visible comment rows and bumps the shared comment count in statsObs.
 */
package com.galvoto.mobile.details

import android.os.Bundle
import android.util.Log

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.enums.Endpoint
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.buttons.SecondaryConfirmButtonHolder
import com.galvoto.forms.holders.TitleHeaderHolder
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.fragment.TrackFragment
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.fragments.store.DetailsStore
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.downloads.FreeDownloadFragment
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.content.KeyNote
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.tracks.MediaType
import com.galvoto.search.SearchFragment
import com.galvoto.search.TracksSingleQueue
import com.galvoto.search.holders.SearchCarouselHolder
import com.galvoto.search.models.CarouselType
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.SearchResult
import com.galvoto.search.store.SearchRelatedTrackStore
import com.galvoto.views.holders.CarouselHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.TagsHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.mobile.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.UUID

/**
 * Members used here but not declared here, such as adapter, mediaId, dataStore, superParams,
 * isToGetHeader and mainCallbacks, are inherited from the superclass.
 */
class TrackDetailsFragment : SuperMediaDetailsFragment<Track, TrackFragment>(), QueueCallbacks {
    private val NAME = "TrackDetailsScreen"
    private val TAG = "TRACK_DETAILS_FRAG"

    /**
     * The last track given to populateView; it stays null until the first successful load, so
     * onMoreOptionsPressed does nothing before then.
     */
    private var track: Track? = null
    /**
     * Written by getRelatedTracks and read by getQueue; a queue built before the related-tracks
     * request has started carries a null filter.
     */
    internal var filter: String? = null

    override var statsObs: Variable<Stats>? = null
    /**
     * Set in populateView to the musician profile's idV2, not to the track's own id.
     */
    override var dataId: Int? = null
    override var valueId: Int? = -1
    override var endpoint: Endpoint = Endpoint.TRACK
    /**
     * Raw items from the details endpoint are turned into Track objects through
     * Track.initWithSafe.
     */
    override var store: DetailsStore<Track, TrackFragment> =
        DetailsStore(MediaType.TRACK) { Track.initWithSafe(it) }
    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Used only in getData, to fetch the header track by mediaId.
     */
    private val trackStore = TrackStore()

    /**
     * Not-found state; its retry action calls onRefresh to start loading again.
     */
    override var placeholder: Placeholder = Placeholder(
        R.drawable.ic_tracks_64,
        R.string.txt_track_not_found,
        actionTitle = R.string.lb_retry,
        action = ::onRefresh
    )

    /**
     * The adapter is assigned before super.onCreate runs, so it already exists during the base
     * class's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        adapter = GalvoToAdapter(emptyList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            // This fragment becomes the load-more listener, with a LoaderHolder as the loading row
            // and loading shown from startup.
            setEndlessScrollListener(this@TrackDetailsFragment, LoaderHolder())
        }
        super.onCreate(savedInstanceState)
        // Subscribed once per onCreate; the subscription is held in onCreateCompositeDisposable.
        onCommentAddedObservable()
        messagePlaceholder = MessagePlaceHolder(placeholder, emptyLayout = true)
    }

    /**
     * Null data returns with nothing changed. Every addItem below uses index 0, so each new row
     * lands above the earlier ones. Top-down, the result is the social action row, the
     * free-download button, the buy button, the title header, the stats header, the stats
     * carousel, the about text, the collaborators header, the collaborators carousel and the tags.
     */
    override fun populateView(data: Track?) {
        val track = data ?: return
        this.track = track

        statsObs = track.statsObs
        dataId = track.details.musician.profile.idV2

        adapter?.apply {
            // Clears a placeholder left by an earlier failed load before the real rows are added.
            removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)

            setDetailsHolder(
                DetailsHeaderMediaHolder(
                    activity,
                    track.getDetailsHeader(context),
                    this@TrackDetailsFragment
                )
            )

            // A null or empty tag list adds no tags row, and without that row the related-tracks
            // carousel is never shown.
            track.tags?.apply {
                if (this.isNotEmpty()) {
                    addItem(
                        0,
                        TagsHolder(
                            this,
                            mainCallbacks
                        ) {
                            // Tapping a tag opens a track search filtered to just that tag; it is
                            // the only filter in a single TAGS group.
                            val facet = Facet(
                                SearchType.TRACK,
                                arrayListOf(
                                    GroupFilter(
                                        FilterType.TAGS,
                                        mutableListOf(
                                            Filter(it, true, null, false)
                                        )
                                    )
                                )
                            )

                            // The search starts from an empty result with zero counts and is left
                            // to load on its own.
                            mainCallbacks?.pushFragment(
                                SearchFragment.newInstance(
                                    SearchResult("", 0, 0),
                                    SearchType.TRACK,
                                    facet
                                )
                            )
                        }
                    )
                }
            }

            // A null collaborators list skips this block; an empty one maps to an empty list and
            // adds nothing.
            track.details.collaborators?.map { collaborator ->
                MusicianHolder(
                    mainCallbacks,
                    collaborator,
                    sizeView = SizeView.EXTRA_SMALL
                )
            }?.apply {
                if (this.isNotEmpty()) {
                    // The carousel is added before its section header, so the header ends up
                    // directly above it.
                    addItem(0, CarouselHolder(Carousel("", this)))
                    addItem(
                        0,
                        DetailsMediaSectionHeaderHolder(
                            R.string.lb_collaborators
                        )
                    )
                }
            }

            if (track.details.description.isNotEmpty()) {
                addItem(
                    0,
                    MediaAboutHolder(
                        R.string.lb_about,
                        track.details.description
                    )
                )
            }

            // The stats carousel is inserted here, so it sits above the about text and below the
            // stats header added next.
            getSocialDetailsCarousel(data)

            addItem(0, DetailsMediaSectionHeaderHolder(R.string.lb_stats))
            addItem(
                0,
                TitleHeaderHolder(
                    DataTitleHeaderForm(R.string.lb_track_details, DataTitleHeaderForm.Type.DEFAULT)
                )
            )

            // The buy button appears for offer-only tracks or any track with a positive minPrice2.
            // Offer-only wins even when there is a price. A priced track with minPrice2 of 25 gets
            // the lb_buy_from_x text filled with 25.toMoneyFormat().
            if (track.verifyIfIsOfferOnly() || track.minPrice2 > 0) {
                val lbPurchase =
                    if (track.verifyIfIsOfferOnly()) {
                        R.string.lb_make_offer.idToString(context)
                    } else {
                        String.format(
                            R.string.lb_buy_from_x.idToString(context),
                            track.minPrice2.toMoneyFormat()
                        )
                    }
                val buyForm = DataButtonForm(
                    lbText2 = lbPurchase,
                    icon = R.drawable.ic_cart_buy_16,
                    marginBottomRes = R.dimen.trackButtonMarginBottom
                )
                addItem(
                    0,
                    ConfirmButtonHolder(buyForm) {
                        // Licensing is opened with the track's objectId, while the free download
                        // below uses idV2.
                        mainCallbacks?.showFragment(
                            LicenseNavDialogFragment.newInstance(track.objectId)
                        )
                    }
                )
            }

            if (track.isFreeDownload) {
                val secondaryForm = DataButtonForm(
                    lbText2 = R.string.lb_download_for_free.idToString(context),
                    icon = R.drawable.ic_download_16,
                    marginBottomRes = R.dimen.trackButtonMarginBottom
                )
                addItem(
                    0,
                    SecondaryConfirmButtonHolder(secondaryForm) {
                        mainCallbacks?.pushFragment(
                            FreeDownloadFragment.newInstance(
                                track.idV2
                            )
                        )
                    }
                )
            }

            // Inserted last among these rows, so it ends up topmost; its callback forwards to
            // floatingActionButtonPressed.
            addItem(
                0,
                SocialMediaActionHolder(
                    activity,
                    this@TrackDetailsFragment,
                    track
                ) {
                    floatingActionButtonPressed()
                }
            )

            populateHeader()

            // The related-tracks search is asynchronous, so its carousel arrives after this method
            // has finished.
            getRelatedTracks(track)
        }

        // Scrolls to the top, where all the new rows were inserted.
        fragmentRecyclerView?.scrollToPosition(0)
    }

    /**
     * Returns null when nothing is selected. Otherwise the queue starts with only the selected
     * item, and its id is made unique with a random UUID. The first page is 10 related items from
     * pointer 0, with the filter captured at the moment of the call.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val currentMedia = selectedPlayable ?: return null
        val params = AlgoliaRequests.TrackSearchParams.build {
            trackID = currentMedia.playableItemId
            pointer = 0
            limit = 10
            filter = this@TrackDetailsFragment.filter
        }

        return TracksSingleQueue(
            "QUEUE_ID${UUID.randomUUID()}",
            currentMedia,
            listOf(currentMedia),
            superParams = params,
            loadMore = {
                // Further queue items come from the related-tracks search
                val trackParam = (it as? AlgoliaRequests.TrackSearchParams)
                if (trackParam == null) {
                    // Parameters of any other type give an empty page instead of an error.
                    Single.just(emptyList())
                } else {
                    // Runs the search on the IO scheduler. Hits that cannot be parsed become an
                    // empty search, and items that are not Playable are dropped, so a page can
                    // hold fewer items than the limit.
                    AlgoliaRequests.searchRelatedTracks(trackParam)
                        .subscribeOn(Schedulers.io())
                        .map { pagination ->
                            val search =
                                NewDefaultSearch.initWithSafe(pagination.hits) ?: NewDefaultSearch(mutableListOf())
                            search.searchItems.mapNotNull { item -> item as? Playable }
                        }
                }
            }
        )
    }

    /**
     * Nothing opens until a track has been loaded into this.track.
     */
    override fun onMoreOptionsPressed() {
        val track = this.track ?: return

        mainCallbacks?.showBottomSheet(TrackMoreOptionsSheetFragment.newInstance(track))
    }

    /**
     * Requests the first 10 tracks related to this one, matched on its idV2, its genre keys and
     * its tags.
     */
    private fun getRelatedTracks(track: Track) {
        val params = AlgoliaRequests.TrackSearchParams.build {
            trackID = track.idV2
            pointer = 0
            limit = 10
            genres = track.genres.map { it.key }
            tags = track.tags
        }
        // The generated filter string is kept for getQueue and is also handed to the carousel's
        // browse action.
        filter = params.filters

        SearchRelatedTrackStore(params).fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ carouselItem ->
                if (carouselItem.isEmpty()) return@subscribe

                adapter?.apply {
                    // The related tracks carousel goes right below the tags
                    val globalPosition = currentItems
                        .filterIsInstance<TagsHolder>()
                        .firstOrNull()
                        ?.let { getGlobalPositionOf(it) }
                        ?.plus(1) ?: return@subscribe

                    addItem(
                        globalPosition,
                        SearchCarouselHolder(
                            activity,
                            Carousel(
                                CarouselType.RELATED_TRACK.titleRes.idToString(context),
                                carouselItem
                            ),
                            useContrastBackground = true,
                            titleButtonRes = R.string.lb_browse,
                            carouselType = CarouselType.RELATED_TRACK,
                            filter = params.filters,
                            onTitleButtonClicked = {
                                mediaId.replace("TK", "").toIntOrNull()?.let {
                                    mainCallbacks?.pushFragment(
                                        RelatedTracksFragment.newInstance(
                                            it,
                                            ""
                                        )
                                    )
                                }
                            }).apply {
                            updateAdapter()
                        })
                }
            }, {
                // A failed related-tracks request shows an error message but leaves the rest of
                // the screen as it is.
                CommonMessagesManager.show(
                    activity,
                    it.getLocalizedMessage(context),
                    CommonMessagesManager.Type.ERROR
                )
            }).apply {
                // Kept in the composite so the request is disposed together with the fragment's
                // other subscriptions.
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Builds the stats carousel in a fixed order: published, likes, key, genre, BPM, plays,
     * comments, reposts. Likes, comments and reposts also receive statsObs and their Stats.Type,
     * tying those cells to the shared stats object that onCommentAddedObservable updates.
     */
    private fun getSocialDetailsCarousel(media: Track?) {
        val media = media ?: return
        val items = mutableListOf<SocialMediaInformationHolder>()
        val fragment = this

        items.add(
            SocialMediaInformationHolder(
                fragment,
                MediaDetailsInformation(
                    R.string.lb_published.idToString(context),
                    media.details.releaseDate.orEmpty(),
                    R.drawable.ic_calendar_16
                )
            )
        )

        items.add(
            SocialMediaInformationHolder(
                fragment,
                MediaDetailsInformation(
                    R.string.lb_like.idToString(context),
                    media.stats.likes.toNumberFormat(),
                    R.drawable.ic_like
                ),
                media.statsObs,
                Stats.Type.LIKES
            )
        )

        // The key cell is skipped when there is no key note or when its key equals that of
        // KeyNote.NONE.
        if (media.details.keyNote != null && media.details.keyNote?.key != KeyNote.NONE.key) {
            items.add(
                SocialMediaInformationHolder(
                    fragment,
                    MediaDetailsInformation(
                        R.string.lb_key.idToString(context),
                        media.details.keyNote?.value.orEmpty(),
                        R.drawable.ic_keys_16
                    )
                )
            )
        }

        // Only the first genre is shown, even when the track has several.
        if (media.genres.isNotEmpty()) {
            items.add(
                SocialMediaInformationHolder(
                    fragment,
                    MediaDetailsInformation(
                        R.string.lb_genre.idToString(context),
                        media.genres.firstOrNull()?.value.orEmpty(),
                        R.drawable.ic_genre_16
                    )
                )
            )
        }

        // A BPM of exactly 0.0 leaves the cell out.
        if (media.bpm != 0.0) {
            items.add(
                SocialMediaInformationHolder(
                    fragment,
                    MediaDetailsInformation(
                        R.string.lb_bpm.idToString(context),
                        media.bpm.toNumberFormat(),
                        R.drawable.ic_bpm_16
                    )
                )
            )
        }

        items.add(
            SocialMediaInformationHolder(
                fragment,
                MediaDetailsInformation(
                    R.string.lb_plays.idToString(context),
                    media.stats.plays.toNumberFormat(),
                    R.drawable.ic_plays_16
                )
            )
        )

        items.add(
            SocialMediaInformationHolder(
                fragment,
                MediaDetailsInformation(
                    R.string.lb_comments.idToString(context),
                    media.stats.comments.toNumberFormat(),
                    R.drawable.ic_comment_16
                ),
                media.statsObs,
                Stats.Type.COMMENTS
            )
        )

        items.add(
            SocialMediaInformationHolder(
                fragment,
                MediaDetailsInformation(
                    R.string.lb_repost.idToString(context),
                    media.stats.reposts.toNumberFormat(),
                    R.drawable.ic_repost
                ),
                media.statsObs,
                Stats.Type.REPOSTS
            )
        )

        // The whole carousel is a single row, inserted at 0 like the others.
        adapter?.apply {
            addItem(
                0,
                DetailsCarouselHolder(
                    Carousel(
                        "",
                        items
                    )
                )
            )
        }
    }

    /**
     * Each event is a pair of a comment id and a reply. The first CommentHolder whose model id
     * matches gets the reply appended, the shared comment count rises by one and is pushed with
     * update, and that row is redrawn. With no matching holder nothing changes, and errors are
     * only logged.
     */
    private fun onCommentAddedObservable() {
        SuperCommentsFragment
            .onCommentAdded
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val items = adapter?.currentItems?.filterIsInstance<CommentHolder>()
                items?.firstOrNull { holder -> holder.model.id == it.first }
                    ?.apply {
                        val reply = it.second
                        model.replies.add(reply)
                        statsObs?.value?.apply {
                            comments += 1
                            // update is what lets holders bound to statsObs, such as the comments
                            // cell, see the new count.
                            statsObs?.update()
                        }
                        adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) ?: 0)
                    }
            }, {
                Log.d(TAG, "Error onCommentAddedObservable")
            }).apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    /**
     * Without a dataStore nothing loads. Once the header has been loaded, calls go to
     * super.getData for further pages. The first call fetches the track, fills the header, and
     * only then fetches comments.
     */
    override fun getData() {
        val mediaStore = dataStore ?: return

        if (!isToGetHeader) {
            super.getData()
            return
        }

        // Cleared before the request starts, so a second call during loading goes to super.getData
        // instead of fetching the track again.
        isToGetHeader = false
        trackStore.getTrack(mediaId)
            .doOnDispose(CancelLoadMore(adapter))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The sponsored flag comes from the fragment, not from the fetched track.
                it.isSponsored = this.isSponsored
                isToGetHeader = false
                addCommentHeader()
                populateView(it)
                val params = superParams
                // When superParams is missing or its id is -1, an empty comment list is passed on
                // instead of querying the store.
                if (params == null || params.id == -1) {
                    Single.just(emptyList())
                } else {
                    mediaStore.fetchDataAsyncSingle()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnSuccessResponse(
                fragmentPullRefresh,
                dataIds,
                this,
                onNextAction = {
                    addComments(it)
                    hideFragmentLoader()
                }),
                OnErrorResponse(
                    fragmentPullRefresh,
                    null,
                    this,
                    onErrorAction = {
                        showMessage()
                        hideFragmentLoader()
                    }))
            .apply {
                // The whole chain is disposed with the fragment's composite, and disposal also
                // triggers CancelLoadMore on the adapter.
                onCreateCompositeDisposable?.add(this)
            }
    }

    companion object {
        /**
         * The track id and sponsored flag travel in the fragment arguments built by getBundle;
         * isSponsored defaults to false.
         */
        fun newInstance(trackId: String, isSponsored: Boolean = false) =
            TrackDetailsFragment().apply {
                arguments = getBundle(trackId, isSponsored)
            }
    }
}
