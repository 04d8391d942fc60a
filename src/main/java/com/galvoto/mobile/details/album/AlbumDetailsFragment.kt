/*
 * Builds an album details screen as a list of adapter items: a media header, a social action row,
 * an optional buy button, a stats carousel, the about text, collaborators, tags and the loaded
 * tracks, followed by comments. onCreate creates an AlbumStore from mediaId and calls getData,
 * whose first call fetches the album, its tracks and the comments together, passes the album to
 * populateView and then appends the comment header and comments. The album field set by
 * populateView is shared state: the cart binding, the floating button, the more-options sheet, the
 * social actions and the play queue all read it and do nothing while it is null. Cart changes from
 * CartStore rewrite the buy-button label and the floating icon. Replies announced through
 * SuperCommentsFragment.onCommentAdded are attached to their parent comment, and the comment
 * counter goes up by one.
 */
package com.galvoto.mobile.details.album

import android.os.Bundle
import android.view.View

import com.galvoto.api.enums.Endpoint
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.cart.stores.CartStore
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toDateMonthDayFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.marketplaceapi.albums.AlbumsRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.AlbumMoreOptionsSheetFragment
import com.galvoto.mobile.feed.store.AlbumStore
import com.galvoto.mobile.global.checkMediaIsInCart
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
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.PriceCurrencyButtonHolder
import com.galvoto.views.holders.TagsHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.models.DataCurrencyButton

import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

/**
 * Implements QueueCallbacks so that the header holder and each TrackHolder can ask this fragment
 * for a play queue through getQueue.
 */
class AlbumDetailsFragment : SuperMediaDetailsFragment(), QueueCallbacks {

    companion object {
        private const val TAG = "ALBUM_DETAILS_FRAG"
        private const val NAME = "AlbumDetailsScreen"

        /**
         * Packs albumId and isSponsored into the arguments through the shared getBundle helper.
         * isSponsored defaults to false, and getData later copies the inherited isSponsored onto
         * the loaded album.
         */
        fun newInstance(albumId: String, isSponsored: Boolean = false): AlbumDetailsFragment {
            val fragment = AlbumDetailsFragment()
            fragment.arguments = SuperMediaDetailsFragment.getBundle(albumId, isSponsored)
            return fragment
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override var statsObs: Variable<Stats>? = null

    override var dataId: Int? = null

    override var valueId: Int? = -1

    override var endpoint = Endpoint.ALBUM

    override var isCommentFloating: Boolean = false

    /**
     * Lists the layout ids of the social action row, the media header and the price-currency
     * button.
     */
    override var viewsIDForScroll: Array<Int> = arrayOf(
        R.layout.recyclerview_social_media_action,
        R.layout.recyclerview_details_media_header,
        PriceCurrencyButtonHolder.LAYOUT_ID
    )

    /**
     * The retry action calls onRefresh; a MessagePlaceHolder wraps this placeholder in onCreate.
     */
    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_disk_02_line_24,
        title = R.string.txt_no_album,
        actionLabelData = LabelData(R.string.lb_retry),
        action = { onRefresh() }
    )

    /**
     * Assigned only in populateView, so it stays null until the first album load succeeds; every
     * reader below either returns early or falls back when it is null.
     */
    private var album: Album? = null

    /**
     * Created once in onCreate. getData returns without doing anything until it exists, and
     * getQueue copies its params.
     */
    private var albumStore: AlbumStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter is assigned before super.onCreate runs, so it already exists while the
        // superclass's onCreate executes. Endless scrolling starts 10 items before the end, uses
        // this fragment as the listener and a LoaderHolder as the loading row, and does not load
        // more at start-up.
        adapter = GalvoToAdapter<IFlexible<*>>(emptyList()).apply {
            setLoadingMoreAtStartUp(false)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@AlbumDetailsFragment, LoaderHolder())
        }

        super.onCreate(savedInstanceState)

        messagePlaceholder = MessagePlaceHolder(placeholder)

        // Subscribed in onCreate and kept in onCreateCompositeDisposable, so replies are tracked
        // for the fragment's whole life, not just the view's.
        onCommentAddedObservable()

        // The title stays blank until a title is known; onViewCreated and populateView set it
        // later.
        mainCallbacks?.setNavigationTitle(text = "")

        // The store is keyed by mediaId, which comes from the arguments given in newInstance. It
        // must be built before getData, which returns early without a store.
        albumStore = AlbumStore(
            params = AlbumsRequestsApollo.Params.build {
                albumId = mediaId
            }
        )

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the album title when the album has already been loaded, for example when the view
        // is recreated, and otherwise the generic album-details label.
        mainCallbacks?.setNavigationTitle(
            text = album?.details?.title
                ?: R.string.lb_album_details.idToString(context)
        )

        // The cart subscription is tied to the view's disposable, unlike the data and comment
        // subscriptions made in onCreate.
        bindToCart()
    }

    /**
     * A null album leaves the screen untouched. Otherwise items are appended to the adapter in
     * display order, so reordering the addItem calls reorders the screen.
     */
    fun populateView(data: Album?) {

        val album = data ?: return

        // Read once here for the initial label and icon; later cart changes reach the screen only
        // through bindToCart.
        val isAlbumAlreadyInCart = checkMediaIsInCart(album.id)

        this.album = album

        mainCallbacks?.setNavigationTitle(text = album.details.title)

        // One lifecycle-bound disposer is shared by the header, the social action row and every
        // track holder.
        val disposer = RxDisposer().also {
            it.bind(lifecycle)
        }

        // This is the stats object that onCommentAddedObservable increments when a reply arrives.
        statsObs = album.statsObs

        dataId = album.details.musician.profile.idV2

        // If the adapter is null, no items are added, although album, statsObs and dataId have
        // already been set above.
        adapter?.let { onlyAdapter ->

            this.detailsHolder =
                DetailsHeaderMediaHolder(
                    activity = activity,
                    rxDisposer = disposer,
                    detailsHeader = album.getDetailsHeader(requireContext()),
                    queueCallbacks = this,
                    queueId = mediaId
                )

            // detailsHolder is assigned just before the inherited populateHeader call.
            populateHeader()

            // The comment action calls writeComment with 0.
            onlyAdapter.addItem(
                SocialMediaActionHolder(
                    media = album,
                    rxDisposer = disposer,
                    activity = activity,
                    commentAction = { writeComment(0) },
                )
            )

            // The buy button exists only for a valid minPrice. handleCommentButtonVisibility
            // applies the same check to hide the floating button.
            if (album.minPrice.isValidPrice()) {

                // Example: when the album is already in the cart, the label is lb_in_cart.
                // Otherwise lb_buy_from_x is filled with minPrice formatted as money. bindToCart
                // later rewrites this same label when the cart changes.
                val price = DataCurrencyButton(
                    price = album.minPrice,
                    titleLabel = LabelData(
                        label = if (isAlbumAlreadyInCart) {
                            R.string.lb_in_cart.idToString(context)
                        } else {
                            String.format(
                                R.string.lb_buy_from_x.idToString(context),
                                album.minPrice.toMoneyFormatCurrency()
                            )
                        }
                    ),
                    drawableIcon = R.drawable.ic_cart_01_solid_24
                )

                // This button gets its own lifecycle-bound disposer. Its action forwards to
                // openCart, which opens license selection for the album's objectId.
                onlyAdapter.addItem(
                    PriceCurrencyButtonHolder(
                        model = price,
                        disposer = RxDisposer().also { it.bind(lifecycle) },
                        onAction = {
                            openCart(it)
                        }
                    )
                )
            }

            onlyAdapter.addItem(
                DetailsMediaTitleHolder(
                    title = R.string.lb_album_details.idToString(context)
                )
            )

            // The stats header is added just before getSocialDetailsCarousel, so the carousel it
            // appends sits directly under it.
            onlyAdapter.addItem(
                DetailsMediaSectionHeaderHolder(
                    R.string.lb_stats
                )
            )

            getSocialDetailsCarousel(data)

            if (album.details.description.isNotEmpty()) {
                // When "view more" is pressed, the first MediaAboutHolder found in the adapter is
                // updated.
                onlyAdapter.addItem(
                    MediaAboutHolder(
                        aboutTitle = R.string.lb_about,
                        aboutDescription = album.details.description,
                        handleViewMore = {
                            onlyAdapter.currentItems.filterIsInstance<MediaAboutHolder>()
                                .firstOrNull()?.update()
                        }
                    )
                )
            }

            // Each collaborator becomes an extra-small MusicianHolder; with no collaborators,
            // neither the header nor the carousel is added.
            val collaborators = album.collaborators.map {
                MusicianHolder(
                    mainActivityCallbacks = mainCallbacks,
                    data = it,
                    sizeView = SizeView.EXTRA_SMALL
                )
            }

            if (collaborators.isNotEmpty()) {
                onlyAdapter.addItem(
                    DetailsMediaSectionHeaderHolder(
                        R.string.lb_collaborators
                    )
                )

                onlyAdapter.addItem(
                    CarouselHolder(
                        Carousel<IFlexible<*>>(
                            "",
                            collaborators.toMutableList()
                        )
                    )
                )
            }

            // The search lambda builds an album facet with a single tags group holding one filter
            // for the tapped tag. It pushes a SearchFragment that starts from an empty
            // SearchResult.
            if (album.tags.isNotEmpty()) {
                // Opens an album search filtered by the selected tag
                val search: (String) -> Unit = {tagName: String ->
                    val facet = Facet(SearchType.ALBUM, arrayListOf(
                        GroupFilter(FilterType.TAGS, mutableListOf(
                            Filter(tagName, true, null, false)
                        ))
                    ))
                    mainCallbacks?.pushFragment(SearchFragment.newInstance(SearchResult("", 0, 0), SearchType.ALBUM, facet))
                }
                onlyAdapter.addItem(
                    TagsHolder(
                        tags = album.tags,
                        mainCallbacks = mainCallbacks,
                        onTagSelectionCallback = search
                    )
                )
            }

            // The singular or plural form comes from quantityFormatter. "Show all" appears only
            // when numOfTracks is above 3 and some tracks were loaded. Example: 12 tracks with 3
            // loaded shows it; 3 tracks hides it; 12 tracks with none loaded hides it.
            onlyAdapter.addItem(
                DetailsMediaTitleHolder(
                    title = album.details.numOfTracks.quantityFormatter(
                        context, R.string.lb_x_track, R.string.lb_x_tracks
                    ),
                    isShowAllVisible = album.details.numOfTracks > 3 && album.tracks.isNotEmpty(),
                    showAllAction = {
                        mainCallbacks?.pushFragment(
                            AlbumTrackListFragment.newInstance(
                                albumId = album.id,
                                numberOfTracks = album.details.numOfTracks))
                    }
                )
            )

            // Adds only the tracks attached by getData, not numOfTracks rows. getQueue later reads
            // these holders back as the queue content.
            for (track in album.tracks) {

                onlyAdapter.addItem(
                    TrackHolder(
                        activity = activity,
                        data = track,
                        queueCallbacks = this,
                        rxDisposer = disposer
                    )
                )

            }

            // Scrolls back to the top after the list is filled and picks the floating icon from
            // the cart state read at the start.
            fragmentRecyclerView?.scrollToPosition(0)
            fragmentAddFloatingActionButton?.setImageResource(
                if (isAlbumAlreadyInCart) R.drawable.ic_shopping_bag_remove_line_24 else R.drawable.ic_shopping_bag_add_line_24
            )
        }

    }

    /**
     * Returns null when mediaId is empty, when there is no album store, or when no Playable can be
     * found. The queue content is every adapter item that is an IHolder with a Playable model,
     * kept in adapter order.
     */
    override fun getQueue(selectPlayable: Playable?): Queue? {
        if (selectPlayable == null) {
            // The album's play callback runs only when no specific item was chosen, which happens
            // before any of the null checks below.
            this.album?.playCallback?.let { it() }
        }

        val albumId = mediaId
        if (albumId.isEmpty()) return null

        val baseParams = albumStore?.params ?: return null

        val items = adapter?.currentItems
            ?.filterIsInstance<IHolder<*>>()
            ?.mapNotNull { (it.model as? Playable) }

        // Falls back to the first playable in the list. Example: a request with no selection on an
        // album whose three tracks are shown starts at the first of those tracks.
        val selected = selectPlayable ?: items?.firstOrNull() ?: return null

        // The random UUID suffix makes each returned queue's id different, even for the same
        // album.
        return TracksSingleQueue(
            queueId = "QUEUE_ID${UUID.randomUUID()}",
            playable = selected,
            playableContent = items ?: emptyList(),
            request = { params ->
                val albumParams = params as? AlbumsRequestsApollo.Params
                if (albumParams == null) {
                    // Params that are not album params produce an empty page rather than an error.
                    Single.just(emptyList())
                } else {
                    // Each page's entries are turned into tracks; entries without a usable track
                    // fragment are dropped, and a missing content list becomes empty.
                    AlbumsRequestsApollo.getAlbumTracksDetails(params = albumParams).map { page ->
                        page.content?.mapNotNull { Track.initWithSafe(it?.albumAssetListFragment?.track?.trackFragment) } ?: emptyList()
                    }
                }
            },
            params = AlbumsRequestsApollo.Params {
                // Copies size, page, filters and albumId from the store's params into a new Params
                // object, so the queue's params are a separate object from the store's.
                this.size = baseParams.size
                this.page = baseParams.page
                this.filters = baseParams.filters
                this.albumId = baseParams.albumId
            }
        )
    }

    /**
     * Nothing is shown until the album has loaded. The sheet is opened with the "go to fans"
     * option enabled.
     */
    override fun onMoreOptionsPressed() {
        album?.let {
            mainCallbacks?.showBottomSheet(
                AlbumMoreOptionsSheetFragment.newInstance(
                    album = it,
                    isGoToFanAvailable = true
                )
            )
        }

    }

    /**
     * Returns without doing anything if either the data store or the album store is missing.
     */
    override fun getData() {
        val myDataStore = dataStore ?: return

        val albumStore = albumStore ?: return

        // Only the first call with isToGetHeader set loads the album. The flag is cleared before
        // subscribing, so every later call goes to super.getData.
        if (!isToGetHeader) {
            super.getData()
            return
        }

        isToGetHeader = false

        // The three requests are zipped: failures of the track or comment requests become empty
        // lists, but a failed album request fails the whole zip and reaches OnErrorResponse. Each
        // source is observed on the main thread, so the combiner can touch views. Example: if only
        // the tracks fail, the album is shown with no track rows.
        val disposable = Single.zip(
            albumStore.getAlbum()
                .observeOn(AndroidSchedulers.mainThread()),
            albumStore.getAlbumTracks()
                .onErrorResumeNext { Single.just( emptyList() ) }
                .observeOn(AndroidSchedulers.mainThread()),
            myDataStore.fetchDataAsyncSingle()
                .onErrorResumeNext { Single.just( emptyList() ) }
                .observeOn(AndroidSchedulers.mainThread()),
        ) { album, tracks, comments ->
            album.isSponsored = isSponsored
            // Tracks must be attached before populateView, which builds the track rows and the
            // "show all" check from album.tracks.
            album.tracks = tracks.toMutableList()
            populateView(album)
            // The comment header is added after populateView, so it follows the track rows; the
            // comments are then passed on to the success callback.
            addCommentHeader()
            comments
        }.observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            OnSuccessResponse( fragmentPullRefresh, dataIds, this ) { comments ->
                addComments(comments)
                // Passes the adapter's item count, taken after the comments have been added, to
                // loadPosition.
                adapter?.let { it.loadPosition(it.currentItems.size) }
                hideFragmentLoader()
            },
            OnErrorResponse( fragmentPullRefresh, null, this ){
                hideFragmentLoader()
            }
        )

        // Kept in the onCreate-scoped disposable.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Appends one carousel of five entries: published date, likes, number of tracks, reposts and
     * comments. Likes, reposts and comments are bound to statsObs with their stat type. Only likes
     * and reposts get socialMediaAction as their tap action.
     */
    private fun getSocialDetailsCarousel(media: Album?) {
        val media = media ?: return
        // Uses its own lifecycle-bound disposer, separate from the one in populateView.
        val disposer = RxDisposer().also {
            it.bind(lifecycle)
        }

        adapter?.let { onlyAdapter ->

            val list = mutableListOf<SocialMediaInformationHolder>()

            list.add(
                SocialMediaInformationHolder(
                    rxDisposer = disposer,
                    detailsInformation = MediaDetailsInformation(
                        title = R.string.lb_published.idToString(context),
                        value = media.details.localTimestamp.toDateMonthDayFormat(),
                        icon = R.drawable.ic_calendar_date_line_24,
                        id = media.id
                    )
                )
            )

            list.add(
                SocialMediaInformationHolder(
                    rxDisposer = disposer,
                    detailsInformation = MediaDetailsInformation(
                        title = R.string.lb_like.idToString(context),
                        value = media.stats.likes.toNumberFormat(),
                        icon = R.drawable.ic_heart_line_24,
                        id = media.id
                    ),
                    stats = media.statsObs,
                    typeStatsView = Stats.Type.LIKES,
                    action = ::socialMediaAction
                )
            )

            list.add(
                SocialMediaInformationHolder(
                    rxDisposer = disposer,
                    detailsInformation = MediaDetailsInformation(
                        title = R.string.lb_number_of_tracks.idToString(context),
                        value = media.details.numOfTracks.toString(),
                        icon = R.drawable.ic_music_note_01_line_24,
                        id = media.id
                    )
                )
            )

            list.add(
                SocialMediaInformationHolder(
                    rxDisposer = disposer,
                    detailsInformation = MediaDetailsInformation(
                        title = R.string.lb_repost.idToString(context),
                        value = media.stats.reposts.toNumberFormat(),
                        icon = R.drawable.ic_repost_line_24,
                        id = media.id
                    ),
                    stats = media.statsObs,
                    typeStatsView = Stats.Type.REPOSTS,
                    action = ::socialMediaAction
                )
            )

            list.add(
                SocialMediaInformationHolder(
                    rxDisposer = disposer,
                    detailsInformation = MediaDetailsInformation(
                        title = R.string.lb_comments.idToString(context),
                        value = media.stats.comments.toNumberFormat(),
                        icon = R.drawable.ic_message_square_line_24,
                        id = media.id
                    ),
                    stats = media.statsObs,
                    typeStatsView = Stats.Type.COMMENTS
                )
            )

            onlyAdapter.addItem(
                DetailsCarouselHolder(
                    carousel = Carousel<IFlexible<*>>(
                        "",
                        list
                    )
                )
            )
        }
    }

    /**
     * Each event pairs a parent comment id with the new reply. If no CommentHolder in the adapter
     * has that id, the event is ignored and the counter is not incremented.
     */
    private fun onCommentAddedObservable() {
        val disposable = SuperCommentsFragment.onCommentAdded.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->

                val myAdapter = this@AlbumDetailsFragment.adapter ?: return@subscribe

                // A reply was added: attach it to its parent comment and bump the counter
                val commentHolder = myAdapter.currentItems
                    ?.filterIsInstance(CommentHolder::class.java)
                    ?.firstOrNull { it.model.id == result.first } ?: return@subscribe

                commentHolder.model.replies.add(result.second)

                statsObs?.let {

                    val value = it.value

                    // The stored Stats value is changed in place, and update() is then called on
                    // the variable.
                    value.comments += 1

                    it.update()
                }

                // Redraws only the parent comment's row, found by its global position.
                myAdapter.notifyItemChanged(myAdapter.getGlobalPositionOf(commentHolder))

            }, {
                // An error is only logged. Under Rx rules it also ends this subscription, so later
                // replies are no longer tracked.
                logD(TAG, "Error onCommentAddedObservable")
            })

        onCreateCompositeDisposable?.add(disposable)

    }

    /**
     * Likes and reposts open the fans list for this album; any other type, or null, does nothing.
     * Nothing happens before the album has loaded.
     */
    fun socialMediaAction(type: Stats.Type?) {
        val album = album ?: return
        when (type) {
            Stats.Type.LIKES, Stats.Type.REPOSTS -> {
                mainCallbacks?.pushFragment(FansFragment
                    .newInstance(
                        TypeMedia.ALBUM,
                        album.id
                    )
                )
            }
            else -> {}
        }
    }

    private fun bindToCart() {
        // Each cart emission is reduced to whether this album is in the cart. This is false while
        // the album is still null.
        val disposable = CartStore.instance.details.observable
            .map { cartDetails ->
                album?.id?.let { cartDetails.isItemAddedInTheCart(it) } ?: false
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // While the album is null, neither the label nor the icon is updated.
                val album = album ?: return@subscribe

                adapter?.let { onlyAdapter ->

                    val price = onlyAdapter.currentItems?.filterIsInstance<PriceCurrencyButtonHolder>()
                        ?.firstOrNull()

                    price?.let { holder ->

                        holder.model.apply {

                            // Uses the same label rule as populateView: lb_in_cart when in the
                            // cart, otherwise the formatted lb_buy_from_x.
                            titleLabel = LabelData(
                                label = if (it) {
                                    R.string.lb_in_cart.idToString(context)
                                } else {
                                    String.format(
                                        R.string.lb_buy_from_x.idToString(context),
                                        album.minPrice.toMoneyFormatCurrency()
                                    )
                                }
                            )
                        }

                        onlyAdapter.notifyItemChanged(onlyAdapter.getGlobalPositionOf(holder))
                    }

                }

                binding?.commentCartDetailsFloatingActionButton?.setImageResource(
                    if (it) R.drawable.ic_shopping_bag_remove_line_24 else R.drawable.ic_shopping_bag_add_line_24
                )
            }

        // Registered with the view-scoped disposable, so the binding is made again each time
        // onViewCreated runs.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Does nothing before the album has loaded; license selection is keyed by the album's
     * objectId, not its id.
     */
    fun openCart(price: Double? = null) {
        val album = album ?: return

        mainCallbacks?.openSelectLicenseFragment(album.objectId)
    }

    /**
     * The floating button takes the same path as the buy button, without a price.
     */
    override fun floatingActionButtonPressed() {
        openCart()
    }

    /**
     * Without a valid price, the floating button is hidden whatever visibility was requested. For
     * example, VISIBLE becomes GONE when minPrice is not valid, or while the album is still
     * null.
     */
    override fun handleCommentButtonVisibility(visibility: Int) {
        val hasValidPrice = album?.let { it.minPrice.isValidPrice() } ?: false

        var visibilityState = visibility

        if (!hasValidPrice) {
            visibilityState = View.GONE
        }

        // Nothing happens when there is no floating button view.
        fragmentAddFloatingActionButton?.let {
            if (it.visibility != visibilityState) {
                it.visibility = visibilityState
            }
        }
    }
}
