/*
 * Shows one track's details as a single recycler list. getData loads the track, then populateView
 * appends the header, social actions, an optional buy button, secondary buttons, a stats carousel,
 * the description, collaborators and tags, and finally the comments are fetched and appended.
 * Related tracks load separately and are inserted right after the tags row. A cart observer
 * started in onViewCreated rewrites the buy label and the floating button icon whenever the cart
 * changes. getQueue builds a player queue whose items come from the same related-tracks search,
 * reusing the filter string that getRelatedTracks stores.
 */
package com.galvoto.mobile.details.track

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.enums.Endpoint
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.cart.stores.CartStore
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.comments.models.Comment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.buttons.SecondaryConfirmButtonHolder
import com.galvoto.forms.holders.TitleHeaderHolder
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.details.track.holders.TrackDetailsSecondaryButtonsHolder
import com.galvoto.mobile.details.track.store.SearchRelatedTrackStore
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.models.tracks.KeyNote
import com.galvoto.search.SearchFragment
import com.galvoto.search.holders.SearchCarouselHolder
import com.galvoto.search.models.CarouselType
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.SearchResult
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.CarouselHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.PriceCurrencyButtonHolder
import com.galvoto.views.holders.TagsHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.models.DataCurrencyButton

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * Track version of the shared media details screen. It also implements QueueCallbacks, so the
 * player can ask it for a queue through getQueue.
 */
class TrackDetailsFragment : SuperMediaDetailsFragment(),
    QueueCallbacks {

    companion object {
        /**
         * Packs the track id and the sponsored flag with the base class's getBundle. getData later
         * copies isSponsored onto the loaded track.
         */
        fun newInstance(trackId: String, isSponsored: Boolean = false) = TrackDetailsFragment().apply {
            arguments = SuperMediaDetailsFragment.getBundle(trackId, isSponsored)
        }
    }

    /**
     * NAME is exposed as propertyName. TAG is exposed as tagName and is also the log tag for
     * comment-stream errors.
     */
    private val NAME = "TrackDetailsScreen"
    private val TAG = "TRACK_DETAILS_FRAG"

    /**
     * Set only by populateView, and only with a non-null value. Every action handler and the cart
     * observer return early while it is null.
     */
    private var track: Track? = null
    /**
     * Used only by getData to fetch the track for mediaId.
     */
    private val trackStore = TrackStore()
    override var dataId: Int? = null
    override var statsObs: Variable<Stats>? = null
    override val tagName = TAG
    override val propertyName: String = NAME
    override var isCommentFloating = false

    override var valueId: Int? = -1
    override var endpoint: Endpoint = Endpoint.TRACK
    /**
     * Written by getRelatedTracks from its search params and copied into getQueue's params. A
     * queue built before related tracks are requested therefore carries a null filter.
     */
    var filter: String? = null

    /**
     * Layout ids of the header-area rows (secondary confirm button, social actions, media header,
     * price button) that the base class uses for its scroll handling.
     */
    override var viewsIDForScroll: Array<Int> = arrayOf(
        SecondaryConfirmButtonHolder.LAYOUT_ID,
        R.layout.recyclerview_social_media_action,
        R.layout.recyclerview_details_media_header,
        PriceCurrencyButtonHolder.LAYOUT_ID
    )

    /**
     * Used as the full-height message placeholder when the track cannot be shown. Its action
     * retries through onRefresh.
     */
    override var placeholder: Placeholder = Placeholder(
        R.drawable.ic_music_note_01_line_24,
        R.string.txt_track_not_found,
        actionLabelData = LabelData(R.string.lb_retry),
        action = { onRefresh() }
    )

    /**
     * The adapter is assigned before super.onCreate runs, so it is already in place during the
     * base setup. Endless scrolling triggers more loading when the user is within 10 items of the
     * end, showing a LoaderHolder row meanwhile.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val adapter = GalvoToAdapter<IFlexible<*>>(emptyList())
        adapter.setEndlessScrollThreshold(10)
        adapter.setEndlessScrollListener(this, LoaderHolder())
        this.adapter = adapter
        super.onCreate(savedInstanceState)

        // Starts matching replies posted from the comments screen to the comment rows here; see
        // onCommentAddedObservable.
        onCommentAddedObservable()

        // populateView removes any row of this layout before adding content, so a retry that
        // succeeds clears the not-found message.
        messagePlaceholder = com.galvoto.views.holders.MessagePlaceHolder(placeholder, isFullHeight = true)
        // Loading begins in onCreate, before a view exists. For that reason populateView reaches
        // views only through nullable references such as fragmentRecyclerView.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(track?.title ?: R.string.lb_track.idToString(context))
        // The cart subscription reads the track field on every emission. Until populateView sets
        // that field, cart changes update nothing.
        bindToCart()
    }

    /**
     * Null data leaves the screen untouched. Rows are appended in a fixed order. getRelatedTracks
     * places its carousel after the TagsHolder row, so a track with no tags never shows related
     * tracks.
     */
    fun populateView(data: Track?) {
        this.track = data ?: return
        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(data.title)
        this.statsObs = data.statsObs
        // dataId becomes the musician profile's idV2, not the track id.
        this.dataId = data.details.musician.profile.idV2
        // The cart state is read once here for the initial label and icon. bindToCart keeps both
        // current afterwards.
        val isInCart = checkMediaIsInCart(data.id)

        // One lifecycle-bound disposer is shared by the header and the social-actions row.
        val rxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        adapter?.let { adapter ->
            adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)

            /**
             * Header
             */
            val detailsHeaderHolder =
                DetailsHeaderMediaHolder(
                    activity,
                    rxDisposer,
                    data.getDetailsHeader(requireContext()),
                    this
                )
            // Stored in the base class field before populateHeader is called.
            this.detailsHolder = detailsHeaderHolder
            populateHeader()

            /**
             * Social actions
             */
            adapter.addItem(
                SocialMediaActionHolder(
                    activity,
                    data,
                    rxDisposer = rxDisposer
                ) { writeComment(0) }
            )

            /**
             * Buy button
             */
            if (data.verifyIfIsOfferOnly() || data.itemPrice.isValidPrice()) {

                // The label reads "in cart" when the track is already in the cart. Otherwise it is
                // the buy-from text filled with the price in currency format; for example, a price
                // of 9.99 fills the placeholder with its formatted form. bindToCart rewrites this
                // same label later.
                var text = if (isInCart) R.string.lb_in_cart.idToString(context)
                else String
                    .format(
                        R.string.lb_buy_from_x.idToString(context),
                        data.itemPrice.toMoneyFormatCurrency()
                    )

                // The last argument passes the offer-only flag. The row is added when the track is
                // offer-only, even if its price is not valid.
                val model = DataCurrencyButton(
                    data.itemPrice,
                    LabelData(label = text),
                    R.drawable.ic_cart_01_solid_24,
                    data.verifyIfIsOfferOnly()
                )
                // Tapping the button opens license selection for the track through openCart.
                adapter.addItem(PriceCurrencyButtonHolder(model,
                    disposer = RxDisposer().apply { bind(lifecycle) },
                    onAction = {
                        openCart(it)
                    }
                ))
            }

            adapter.addItem(
                TrackDetailsSecondaryButtonsHolder(
                    data,
                    activity,
                    mainCallbacks
                )
            )

            adapter.addItem(
                TitleHeaderHolder(
                    DataTitleHeaderForm(
                        R.string.lb_track_details,
                        DataTitleHeaderForm.Type.DEFAULT
                    )
                )
            )

            /**
             * Stats
             */
            adapter.addItem(DetailsMediaSectionHeaderHolder(R.string.lb_stats))
            // The stats carousel is appended directly under its section header; see
            // getSocialDetailsCarousel.
            getSocialDetailsCarousel(data)

            /**
             * Description
             */
            if (data.details.description.isNotEmpty()) {
                // Added only for a non-empty description.
                adapter.addItem(
                    MediaAboutHolder(
                        R.string.lb_about,
                        data.details.description
                    ) {
                        // The expand callback looks up the first MediaAboutHolder currently in the
                        // adapter and calls its update, instead of holding a reference to the row.
                        adapter.currentItems.filterIsInstance<MediaAboutHolder>().firstOrNull()?.update()
                    }
                )
            }

            /**
             * Collaborators
             */

            val collaborators = data.details.collaborators?.map {
                // A null collaborator list maps to null, and an empty list maps to an empty one.
                MusicianHolder(
                    mainCallbacks,
                    it,
                    SizeView.EXTRA_SMALL
                )
            }

            // The header and carousel are added only when there is at least one collaborator.
            if (!collaborators.isNullOrEmpty()) {
                adapter.addItem(DetailsMediaSectionHeaderHolder(R.string.lb_collaborators))

                // The collaborator carousel has an empty title because the section header above
                // already labels it.
                val carouselCollab = Carousel<IFlexible<*>>(
                    "",
                    collaborators.toMutableList()
                )

                val carouselHolder = CarouselHolder(carouselCollab)
                adapter.addItem(carouselHolder)
            }

            /**
             * Tags
             */

            if (data.tags.isNotEmpty()) {
                // The tags row also serves as the anchor where the related-tracks carousel is
                // later inserted.
                adapter.addItem(
                    TagsHolder(
                        data.tags,
                        mainCallbacks
                    ) {
                        // A tag tap builds a track-search facet with one tag group that holds only
                        // the tapped tag.
                        val facet = Facet(
                            searchType = SearchType.TRACK, arrayListOf(
                                GroupFilter(
                                    FilterType.TAGS,
                                    mutableListOf(
                                        Filter(
                                            it,
                                            true,
                                            null,
                                            false
                                        )
                                    )
                                )
                            )
                        )
                        // Opens track search with that facet, starting from an empty result with
                        // zero counts.
                        mainCallbacks?.pushFragment(SearchFragment.newInstance(SearchResult("", 0, 0), SearchType.TRACK, facet))
                    }
                )
            }

            /**
             * Related tracks
             */
            getRelatedTracks(data)
        }

        // Scrolls back to the top so the header shows after the rows are added.
        fragmentRecyclerView?.scrollToPosition(0)

        // Shows the remove-bag icon when the track is in the cart and the add-bag icon otherwise.
        // bindToCart applies the same choice.
        fragmentAddFloatingActionButton?.setImageResource(
            if(isInCart) R.drawable.ic_shopping_bag_remove_line_24 else R.drawable.ic_shopping_bag_add_line_24
        )
    }

    /**
     * Queue
     */

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // Without a selected playable no queue is built, and null is returned.
        val playable = selectedPlayable ?: return null
        // The first page is 0, with 10 items, related to the selected playable's id. It reuses the
        // filter saved by getRelatedTracks.
        val params = AlgoliaRequests.TrackSearchParams.build {
            trackID = playable.playableItemId
            page = 0
            size = 10
            filter = this@TrackDetailsFragment.filter
        }

        // A random UUID suffix gives each call a distinct queue id. The queue starts with only the
        // selected playable, and request supplies further items.
        return TracksSingleQueue(
            queueId = "QUEUE_ID${UUID.randomUUID()}",
            playable = playable,
            playableContent = listOf(playable),
            params = params,
            request = { superParams ->

                val params = superParams as? AlgoliaRequests.TrackSearchParams
                if(params == null) {
                    // Params of any other type produce an empty list rather than an error.
                    Single.just(emptyList<Playable>())
                } else {
                    // The search runs on the io scheduler. Hits become a NewDefaultSearch, which
                    // falls back to an empty search when there are no hits or initWithSafe returns
                    // null, and only its Playable items are kept.
                    AlgoliaRequests.searchRelatedTracks(params)
                        .subscribeOn(Schedulers.io())
                        .map { pagination ->
                            val search = if(pagination.hits.isNotEmpty()) {
                                NewDefaultSearch.initWithSafe(pagination.hits) ?: NewDefaultSearch(ArrayList())
                            } else {
                                NewDefaultSearch(ArrayList())
                            }
                            return@map search.searchItems.filterIsInstance<Playable>()
                        }
                }
            }
        )
    }

    /**
     * More options bottom sheet
     */

    override fun onMoreOptionsPressed() {
        // Does nothing until a track is loaded.
        val track = this.track ?: return
        mainCallbacks?.showBottomSheet(
            TrackMoreOptionsSheetFragment.newInstanceFromDetails(track, true)
        )
    }

    /**
     * Related tracks
     */
    private fun getRelatedTracks(track: Track) {
        // The params are built from the track's idV2, its genre keys and its tags, with page 0 and
        // size 10. getQueue instead uses the playable's own item id.
        val params = AlgoliaRequests.TrackSearchParams.build {
            trackID = track.idV2
            page = 0
            size = 10
            genres = track.genres.map { it.key }
            this.tags = track.tags
        }
        // The filter is saved as soon as the params are built, before the request returns, so
        // getQueue can use it.
        this.filter = params.filters
        val store = SearchRelatedTrackStore(params)
        // Results are handled on the main thread. An empty list adds nothing, and an error only
        // shows a toast with its localized message.
        val disposable =
            store.fetchDataAsyncSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tracks ->
                    if(tracks.isEmpty()) return@subscribe

                    // If the adapter has no TagsHolder, the result is dropped.
                    adapter?.let { adapter ->
                        val tagsHolder = adapter.currentItems
                            .filterIsInstance<TagsHolder>()
                            .firstOrNull() ?: return@subscribe

                        // The carousel goes directly after the tags row. For example, tags at
                        // position 7 give index 8, and rows already there, such as the comments,
                        // shift down by one.
                        var index = adapter.getGlobalPositionOf(tagsHolder) + 1

                        val carousel = Carousel<Identifiable>(
                            CarouselType.RELATED_TRACK.getTitleRes().idToString(context),
                            tracks.toMutableList()
                        )

                        // The carousel's browse action passes the same filters, and the holder
                        // gets its own lifecycle-bound disposer.
                        val holder = SearchCarouselHolder(
                            activity,
                            this,
                            carousel,
                            true,
                            R.string.lb_browse,
                            CarouselType.RELATED_TRACK,
                            params.filters,
                            rxDisposer = RxDisposer().apply { bind(lifecycle) },
                            handleShowAll = { type ->
                                val relatedId = mediaId.replace("TK", "").toIntOrNull()
                                relatedId?.let {
                                    // Every "TK" is removed from mediaId before parsing it as an
                                    // Int. For example, "TK123" gives 123, while an id with other
                                    // non-digits parses to null and nothing opens.
                                    mainCallbacks?.pushFragment(RelatedTracksFragment.newInstance(relatedId, ""))
                                }
                            }
                        )
                        // The holder's adapter is prepared before the row is inserted.
                        holder.updateAdapter()


                        adapter.addItem(index, holder)
                    }

                }, { error ->
                    ToastMessageManager.instance.showMessage(this.context, this.view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(error.getLocalizedMessage(context)))
                })

        // The request is held in the onCreate composite with the other loads.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Stats Carousel
     */

    private fun getSocialDetailsCarousel(media: Track?) {
        // With no track, the stats section header stays without a carousel.
        val track = media ?: return

        // The stat rows share one disposer bound to the lifecycle.
        val rxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        // Stat order is published, plays, genre, likes, BPM, reposts, key and comments, with
        // genre, BPM and key optional. Likes, reposts and comments follow statsObs for their stat
        // type. Only likes and reposts get a tap handler.
        adapter?.let { adapter ->
            val items : MutableList<AbstractFlexibleItem<*>> = mutableListOf()

            // Published

            items.add(
                SocialMediaInformationHolder(
                    rxDisposer,
                    MediaDetailsInformation(
                        R.string.lb_published.idToString(context),
                        track.details.releaseDate ?: "",
                        R.drawable.ic_calendar_date_line_24, track.id
                    )
                )
            )

            // Plays

            items.add(
                SocialMediaInformationHolder(
                    rxDisposer,
                    MediaDetailsInformation(
                        R.string.lb_plays.idToString(context),
                        track.stats.plays.toNumberFormat(),
                        R.drawable.ic_player_play_line_24, track.id
                    )
                )
            )

            // Genre

            if(track.genres.isNotEmpty()) {
                // Only the first genre is shown.
                items.add(
                    SocialMediaInformationHolder(
                        rxDisposer,
                        MediaDetailsInformation(
                            R.string.lb_genre.idToString(context),
                            track.genres.firstOrNull()?.value ?: "",
                            R.drawable.ic_headphones_solid_24, track.id
                        )
                    )
                )
            }

            // Likes

            items.add(
                SocialMediaInformationHolder(
                    rxDisposer,
                    MediaDetailsInformation(
                        R.string.lb_like.idToString(context),
                        track.stats.likes.toNumberFormat(),
                        R.drawable.ic_heart_line_24, track.id
                    ),
                    track.statsObs,
                    Stats.Type.LIKES,
                    { socialMediaAction(it) }
                )
            )

            // BPM

            if(track.bpm != 0.0) {
                // The row appears when track.bpm is not 0.0. Its text comes from details.bpm.
                items.add(
                    SocialMediaInformationHolder(
                        rxDisposer,
                        MediaDetailsInformation(
                            R.string.lb_bpm.idToString(context),
                            track.details.bpm.toNumberFormat(),
                            R.drawable.ic_bpm_line_24, track.id
                        )
                    )
                )
            }

            // Reposts

            items.add(
                SocialMediaInformationHolder(
                    rxDisposer,
                    MediaDetailsInformation(
                        R.string.lb_repost.idToString(context),
                        track.stats.reposts.toNumberFormat(),
                        R.drawable.ic_repost_line_24, track.id
                    ),
                    track.statsObs,
                    Stats.Type.REPOSTS,
                    { socialMediaAction(it) }
                )
            )

            // Key Note

            if(track.details.keyNote != null && track.details.keyNote?.key != KeyNote.NONE.key) {
                // Skipped when there is no key note or its key equals KeyNote.NONE's key.
                items.add(
                    SocialMediaInformationHolder(
                        rxDisposer,
                        MediaDetailsInformation(
                            R.string.lb_key.idToString(context),
                            track.details.keyNote?.value ?: "",
                            R.drawable.ic_keys_line_24, track.id
                        )
                    )
                )
            }

            // Comments

            items.add(
                SocialMediaInformationHolder(
                    rxDisposer,
                    MediaDetailsInformation(
                        R.string.lb_comments.idToString(context),
                        track.stats.comments.toNumberFormat(),
                        R.drawable.ic_message_square_line_24, track.id
                    ),
                    track.statsObs,
                    Stats.Type.COMMENTS
                )
            )

            // All stat rows are wrapped in one untitled carousel row.
            adapter.addItem(
                DetailsCarouselHolder(
                    Carousel<IFlexible<*>>("", items)
                )
            )
        }
    }

    /**
     * Opens the fans list for likes and reposts
     */
    fun socialMediaAction(type: Stats.Type?) {

        // Ignored until a track is loaded.
        val track = this.track ?: return

        // Likes and reposts open the fans list for track.id. Every other type, including null and
        // comments, does nothing.
        when(type) {
            Stats.Type.LIKES, Stats.Type.REPOSTS -> {
                mainCallbacks?.pushFragment(FansFragment.newInstance(TypeMedia.TRACK, track.id))
            }

            else -> {}
        }
    }

    /**
     * Each event pairs a parent comment id with a newly posted reply. The subscription runs for
     * the fragment's create lifetime, and stream errors are only logged.
     */
    private fun onCommentAddedObservable() {
        val disposable : Disposable = SuperCommentsFragment
                .onCommentAdded
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Events that arrive before the adapter exists are dropped.
                    val adapter = adapter ?: return@subscribe
                    val parentId = it.first
                    val comment = it.second

                    val currentComments = adapter.currentItems ?: return@subscribe

                    // Only the first CommentHolder whose model id equals the parent id is updated.
                    // A reply whose parent is not among the current rows is ignored.
                    val parentViewHolder = currentComments
                        .filterIsInstance<CommentHolder>()
                        .firstOrNull { parentId == it.getModel().id } ?: return@subscribe

                    val model = parentViewHolder.getModel()
                    // The reply is appended to the model's replies list in place, so the redraw
                    // below shows it.
                    model.replies.add(comment)

                    // Increments the shared comment count and pushes it through statsObs, which
                    // refreshes the Comments stat row bound to it.
                    statsObs?.value?.let { value ->
                        value.comments++
                        statsObs?.update()
                    }
                    // Only the parent row is redrawn.
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(parentViewHolder))
                }, {logD(TAG, "Error onCommentAddedObservable")})
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * The first call loads the track and the first comments together. Later calls, such as loading
     * more comments, go straight to the base getData.
     */
    override fun getData() {

        // Nothing loads when the base class has no dataStore.
        val dataStore = dataStore ?: return
        if(!isToGetHeader) {
            super.getData()
            return
        }
        // The flag is cleared before the request, so a call made while loading goes to the base
        // path instead of fetching the track twice.
        isToGetHeader = false
        val observable = trackStore.getTrack(mediaId)
            .doOnDispose(CancelLoadMore(adapter))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The sponsored flag from the arguments is copied onto the loaded track.
                it.isSponsored = isSponsored
                isToGetHeader = false
                // The track rows and the comment header are added on the main thread inside
                // flatMap, before the comments are requested.
                populateView(it)
                addCommentHeader()
                // When the comment params are missing or their id is -1, the chain continues with
                // an empty comment list.
                if (superParams == null || superParams?.id == -1) {
                    Single.just(listOf<Comment>())
                } else {
                    dataStore.fetchDataAsyncSingle()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // On success the comments are appended and the loader hides. On failure the message
        // placeholder is shown, and the loader also hides.
        val disposable = observable.subscribe(
            OnSuccessResponse(
                pullToRefresh = fragmentPullRefresh,
                dataIds = dataIds,
                errorMessageCallbacks = this,
                onSuccess = {
                    addComments(it)
                    hideFragmentLoader()
                }
            ),
            OnErrorResponse(
                pullToRefresh = fragmentPullRefresh,
                errorMessageCallbacks = this,
                loaderProgressCircular = null,
                onError = {
                    showMessage()
                    hideFragmentLoader()
                }
            ))

        // The subscription is disposed along with the other onCreate work.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Keeps the buy label and the floating button icon in step with the cart.
     */
    private fun bindToCart() {
        val disposable: Disposable = CartStore.instance
            .details
            .observable
            .map {
                // Maps each cart emission to whether the current track is in it. It yields false
                // while no track is loaded.
                this.track?.id?.let { trackId -> it.isItemAddedInTheCart(trackId) } ?: false
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                    // The value means the track is in the cart, not that it is a favorite.
                    isFavorite ->

                val track = this.track ?: return@subscribe

                adapter?.let { adapter ->
                    adapter
                        .currentItems
                        ?.filterIsInstance<PriceCurrencyButtonHolder>()
                        ?.firstOrNull()
                        ?.let { holder ->

                        var text = if(isFavorite) R.string.lb_in_cart.idToString(context)
                        else
                            String.format(
                                R.string.lb_buy_from_x.idToString(context),
                                track.itemPrice.toMoneyFormatCurrency()
                            )

                        // Only the first PriceCurrencyButtonHolder gets the new label, then that
                        // row is redrawn. When no buy row exists, only the icon changes.
                        holder.getModel().titleLabel = LabelData(label = text)
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
                    }

                }

                // Same icon choice as in populateView.
                fragmentAddFloatingActionButton?.setImageResource(
                    if(isFavorite) R.drawable.ic_shopping_bag_remove_line_24 else R.drawable.ic_shopping_bag_add_line_24
                )

            }

        // Held in the view-level composite, apart from the onCreate subscriptions.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * License selection is opened with the track's objectId, not its id. Nothing happens before a
     * track loads.
     */
    fun openCart(price: Double? = null) {
        val track = this.track ?: return
        mainCallbacks?.openSelectLicenseFragment(track.objectId)
    }

    /**
     * Unless the track is offer-only, the button is forced to GONE when there is no track, no
     * price, or a price that is not valid. For example, a loaded track with an invalid price hides
     * the button whatever visibility is requested.
     */
    override fun handleCommentButtonVisibility(visibility: Int) {

        var visibility = visibility

        if(track?.verifyIfIsOfferOnly() != true) {
            val price = track?.itemPrice

            if(track == null || price == null || !price.isValidPrice()) {
                visibility = View.GONE
            }
        }

        fragmentAddFloatingActionButton?.let {
            // The visibility is written only when it differs from the current value.
            if(it.visibility != visibility) {
                it.visibility = visibility
            }
        }
    }

    /**
     * The floating button opens license selection just like the buy row.
     */
    override fun floatingActionButtonPressed() {
        openCart()
    }

}
