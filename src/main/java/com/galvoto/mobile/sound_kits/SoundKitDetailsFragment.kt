/*
 * Shows the details screen for one sound kit. It fetches the kit and its first comments together,
 * then fills a recycler adapter with rows for the header, social actions, purchase, samples,
 * stats, about, tags and collaborators, followed by the comments. getData zips the kit request
 * with the comment request so that both results reach the main thread before populateView builds
 * the rows and addComments appends the comments. The loaded kit is kept in the soundKit field,
 * which the cart binding, player queue, more-options sheet and buy button all read, and each of
 * them does nothing until that field is set. A cart subscription keeps the price button label and
 * the cart icon in line with the cart, and replies posted elsewhere are copied into the matching
 * comment rows and the comment count.
 */
package com.galvoto.mobile.sound_kits

import android.os.Bundle
import android.view.View

import com.galvoto.api.enums.Endpoint
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.cart.stores.CartStore
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.files.forms.holders.SimpleAudioFileHolder
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.buttons.SecondaryConfirmButtonHolder
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.extensions.toDateMonthDayFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.downloads.FreeDownloadFragment
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.sound_kits.extensions.getMarkdownHolders
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.sheets.SoundKitMoreOptionsSheetFragment
import com.galvoto.mobile.sound_kits.store.SoundKitStore
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.LabelData
import com.galvoto.models.player.AssetsQueue
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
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
import com.galvoto.views.holders.details.DetailsViewMoreHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.models.DataCurrencyButton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

/**
 * Also implements QueueCallbacks, so the sample audio rows added in populateView can ask this
 * fragment for a playback queue through getQueue.
 */
class SoundKitDetailsFragment : SuperMediaDetailsFragment(), QueueCallbacks {
    override var isCommentFloating = false
    /**
     * Layout IDs of the free-download button, social action row, media header and price button,
     * which are rows this screen itself adds.
     */
    override var viewsIDForScroll =
        arrayOf(
            SecondaryConfirmButtonHolder.LAYOUT_ID,
            R.layout.recyclerview_social_media_action,
            R.layout.recyclerview_details_media_header,
            PriceCurrencyButtonHolder.LAYOUT_ID
        )

    /**
     * Null until populateView receives a kit. The more-options sheet, getQueue, socialMediaAction,
     * openCart and the cart binding all return early or do nothing while it is null.
     */
    private var soundKit : SoundKit? = null
    override var endpoint = Endpoint.SOUND_KIT
    /**
     * Set in populateView from the kit's profile idV2, not from the kit's own id.
     */
    override var dataId: Int? = null
    override var valueId: Int? =
        -1
    /**
     * Taken from the loaded kit. onCommentAddedObservable increments its comment count and calls
     * update, and the stats tiles subscribe to the same object.
     */
    override var statsObs: Variable<Stats>? = null
    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Shown through messagePlaceholder. Its retry action calls onRefresh, so the user can request
     * the screen again after a failed load.
     */
    override var placeholder = Placeholder(
        R.drawable.ic_sound_kit_line_24,
        R.string.lb_you_have_no_sound_kits,
        actionLabelData = LabelData(R.string.lb_retry),
        action = {
            onRefresh()
        }
    )

    /**
     * Created in onCreate for mediaId. getData returns without doing anything while this is still
     * null.
     */
    private var soundKitStore: SoundKitStore? = null

    /**
     * The adapter is created and configured before super.onCreate. getData is called last, after
     * soundKitStore exists, because getData returns early while the store is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        adapter = GalvoToAdapter(emptyList())
        adapter?.setLoadingMoreAtStartUp(false)
        adapter?.setEndlessScrollThreshold(10)
        // This fragment is the endless-scroll listener, and a LoaderHolder serves as the loading
        // row shown while more items are fetched.
        adapter?.setEndlessScrollListener(this, LoaderHolder())
        super.onCreate(savedInstanceState)
        messagePlaceholder = MessagePlaceHolder(placeholder)
        // Subscribes to comment additions for as long as onCreateCompositeDisposable lives.
        onCommentAddedObservable()

        soundKitStore = SoundKitStore(
            SoundKitRequestsApollo.Params.build {
                soundKitId = mediaId
            }
        )

        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(R.string.lb_sound_kit.idToString(context))
        getData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // If the kit loaded before the view was created, its title is reused. Otherwise the
        // generic sound kit label is shown until populateView replaces it.
        super.onViewCreated(
            view,
            savedInstanceState
        )
        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(
            soundKit?.title ?: R.string.lb_sound_kit.idToString(context)
        )

        // This subscription goes into onCreateViewCompositeDisposable, so it is tied to the view's
        // lifetime rather than the fragment's.
        bindToCart()
    }

    /**
     * Appends every row in a fixed order: header, social actions, free download, price, samples,
     * details title, stats, about, tags, collaborators. Rows are added after whatever the adapter
     * already holds, and nothing here clears the adapter first.
     */
    private fun populateView(data: SoundKit?) {
        // A null kit leaves the screen and the soundKit field untouched.
        val soundKit = data ?: return
        // Cart state is read only once here, for the initial label and icon. Later cart changes
        // reach the price row through bindToCart.
        val mediaIsInCart = checkMediaIsInCart(soundKit.id)

        this.soundKit = soundKit
        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(soundKit.title)

        // One lifecycle-bound disposer is shared by the header and the social action row. The
        // price row and each sample row get their own disposers.
        val disposer = RxDisposer().apply { bind(lifecycle) }
        statsObs = soundKit.statsObs
        dataId = soundKit.profile.idV2

        adapter?.run {
            // The last argument is true only when the kit has at least one sample.
            detailsHolder = DetailsHeaderMediaHolder(
                activity,
                disposer,
                soundKit.getDetailsHeader(requireContext()),
                this@SoundKitDetailsFragment,
                mediaId,
                !soundKit.samples.isNullOrEmpty()
            )
            detailsHolder?.let { addItem(it) }

            // The comment action opens the comment writer with argument 0.
            addItem(SocialMediaActionHolder(activity, soundKit, false, disposer) { writeComment(0) })

            // For free kits, a download button pushes FreeDownloadFragment for this kit's id.
            if (soundKit.isFreeDownload) {
                addItem(SecondaryConfirmButtonHolder(DataButtonForm(
                    titleString = R.string.lb_download_for_free.idToString(context),
                    drawableIcon = R.drawable.ic_download_01_line_24,
                    marginBottom = R.dimen.trackButtonMarginBottom
                )
                ) {
                    (mainCallbacks as? NavigationCallbacks)?.pushFragment(
                        FreeDownloadFragment.newInstance(
                            soundKit.id
                        )
                    )
                }
                )
            }

            // A price button is added only for a valid price. This same check decides whether the
            // floating cart button may be shown in handleCommentButtonVisibility.
            if (soundKit.itemPrice.isValidPrice()) {
//                Base button
                val bellIcon =
                    if (MainUser.instance.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount && soundKit.isSoundKitProKit) R.drawable.bt_pro_kit else R.drawable.bt_app_interactive_loud

                // The label has three cases: "in cart" if the kit is already in the cart, the
                // free-with-PRO text for an eligible pro kit, and otherwise the buy-from text with
                // the formatted price. bindToCart repeats these rules and must be kept in sync.
                val labelText = if (mediaIsInCart) R.string.lb_in_cart.idToString(context)
                else {
                    if (MainUser.instance.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount && soundKit.isSoundKitProKit)
                        String.format(
                            R.string.lb_free_with_x.idToString(context),
                            R.string.lb_pro.idToString(context).uppercase(Locale.ROOT)
                        )
                    else String.format(
                        R.string.lb_buy_from_x.idToString(context),
                        soundKit.itemPrice.toMoneyFormatCurrency()
                    )
                }

                val priceButtonModel = DataCurrencyButton(
                    price = soundKit.itemPrice,
                    titleLabel = LabelData(label = labelText),
                    drawableIcon = R.drawable.ic_cart_01_solid_24,
                    backgroundDrawableRes = bellIcon
                )

                val priceDisposer = RxDisposer().apply {
                    bind(lifecycle)
                }

                // The click goes to openCart through a function reference, leaving its price
                // parameter at the default null.
                addItem(
                    PriceCurrencyButtonHolder(
                        priceButtonModel, priceDisposer, ::openCart
                    )
                )
            }

            if (!soundKit.samples.isNullOrEmpty()) {
                // The title counts the samples with singular and plural strings. For example, with
                // 3 samples quantityFormatter picks the plural resource.
                addItem(
                    DetailsMediaTitleHolder(
                        title = soundKit.samples?.size?.quantityFormatter(
                            context,
                            R.string.lb_x_sample_audio,
                            R.string.lb_x_samples_audio
                        )
                    )
                )
            }

            // Only the first two samples are shown inline. Each one's file presentationName is
            // overwritten with the generic sample label, which changes the model object itself.
            // Each row gets its own lifecycle-bound disposer and an empty click handler.
            soundKit.samples?.take(2)?.forEach { asset ->
                asset.file.presentationName = R.string.lb_sample_audio.idToString(context)
                addItem(
                    SimpleAudioFileHolder(
                        activity,
                        asset,
                        RxDisposer().apply {
                            bind(lifecycle)
                        },
                        this@SoundKitDetailsFragment
                    ) {

                    }
                )
            }

            // A "show all samples" row appears only above two samples. For example, with 5
            // samples, 2 are shown inline and this row opens the sample list for the kit id with
            // count 5; with exactly 2 samples it is not added.
            if ((soundKit.samples?.size ?: 0) > 2) {
                addItem(
                    DetailsViewMoreHolder(LabelData(R.string.lb_show_all_samples)) {
                        (mainCallbacks as? NavigationCallbacks)?.pushFragment(
                            SoundKitSampleListFragment.newInstance(
                                soundKit.id,
                                soundKit.samples?.size ?: 0
                            )
                        )
                    }
                )
            }

            addItem(
                DetailsMediaTitleHolder(
                    R.string.lb_sound_kit_details.idToString(context)
                )
            )

            addItem(DetailsMediaSectionHeaderHolder(R.string.lb_stats))
            // Adds the five-tile stats carousel under the Stats header.
            getSocialDetailsCarousel(data)

            // The About section appears only for a non-empty description, which is rendered as
            // markdown rows.
            if (soundKit.description.isNotEmpty()) {
                addItem(DetailsMediaSectionHeaderHolder(R.string.lb_about))
                soundKit.description.getMarkdownHolders(activity).forEach { addItem(it) }
            }

            if (soundKit.tags.isNotEmpty()) {
                // Tapping a tag opens a sound kit search whose facet holds one TAGS group
                // containing only the tapped tag, starting from an empty SearchResult.
                addItem(TagsHolder(soundKit.tags, mainCallbacks) {
                    val facets = Facet(
                        searchType = SearchType.SOUND_KIT,
                        arrayListOf(
                            GroupFilter(
                                filterType = FilterType.TAGS,
                                mutableListOf(Filter(it, true, null, false))
                            )
                        )
                    )

                    (mainCallbacks as? NavigationCallbacks)?.pushFragment(
                        SearchFragment.newInstance(
                            SearchResult("", 0, 0),
                            searchType = SearchType.SOUND_KIT,
                            facets
                        )
                    )
                }
                )
            }

            // One extra-small musician row is built per collaborator. The header and carousel are
            // added only if the list is non-empty.
            val musicianHolders =
                soundKit.collaborators.map { user ->
                    MusicianHolder(
                        mainCallbacks,
                        user,
                        SizeView.EXTRA_SMALL
                    )
                }

            if (musicianHolders.isNotEmpty()) {
                addItem(DetailsMediaSectionHeaderHolder(R.string.lb_collaborators))
                addItem(CarouselHolder(Carousel("", musicianHolders.toMutableList())))
            }

            // Scrolls back to the top after the rows are appended, so the header is what the user
            // first sees.
            fragmentRecyclerView?.scrollToPosition(0)

            // Sets the initial cart icon: remove-from-bag if the kit is already in the cart,
            // add-to-bag otherwise.
            fragmentAddFloatingActionButton?.setImageResource(
                when {
                    mediaIsInCart -> R.drawable.ic_shopping_bag_remove_line_24
                    else -> R.drawable.ic_shopping_bag_add_line_24
                }
            )
        }
    }

    /**
     * Does nothing until the kit has loaded, since the sheet needs the kit itself.
     */
    override fun onMoreOptionsPressed() {
        soundKit?.let {
            mainCallbacks?.showBottomSheet(
                SoundKitMoreOptionsSheetFragment.newInstance(it, true)
            )
        }
    }

    /**
     * Until both the parent's comment store and soundKitStore exist, calling this has no effect.
     */
    override fun getData() {
        if (dataStore == null || soundKitStore == null) {
            return
        }

        // The header has already been built, so later calls, such as loading more comments, go to
        // the parent implementation instead.
        if (!isToGetHeader) {
            super.getData()
            return
        }

        // The flag is cleared before the request starts, so only one call builds the header and
        // any repeat call falls through to the parent.
        isToGetHeader = false

        // Zip waits for both the kit and the comment list. A failed comment call becomes an empty
        // list, so only a failed kit request reaches OnErrorResponse. Both sources are moved to
        // the main thread, so the combining block runs there and can touch the adapter.
        val request = Single.zip(
            soundKitStore!!.getSoundKit().observeOn(AndroidSchedulers.mainThread()),
            dataStore!!.fetchDataAsyncSingle()
                .onErrorResumeNext {
                    // if the comment call fails, we want to continue filling up the details
                    Single.just(listOf())
                }
                .observeOn(AndroidSchedulers.mainThread())
        ) { soundKit, comments ->
            populateView(
                soundKit
            )

            // The comment header is added after every detail row, so comments come below the
            // details. The comment list is then passed on to onSuccess.
            addCommentHeader()

            comments
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                OnSuccessResponse(
                    pullToRefresh = fragmentPullRefresh,
                    dataIds = dataIds,
                    errorMessageCallbacks = this,
                    onSuccess = { comments ->
                        addComments(comments)
                        adapter?.run {
                            loadPosition(currentItems.size)
                        }
                        hideFragmentLoader()
                    }
                ),
                OnErrorResponse(
                    fragmentPullRefresh,
                    null,
                    this,
                    onError = {
                        showMessage()
                        hideFragmentLoader()
                    }
                )
            )

        // Held by onCreateCompositeDisposable, so the request is disposed along with that
        // composite.
        onCreateCompositeDisposable?.add(request)
    }

    //region Ui
    private fun getSocialDetailsCarousel(media: SoundKit?) {
        // With no kit, no carousel is added.
        if (media == null) {
            return
        }
        val disposer = RxDisposer().apply {
            bind(lifecycle)
        }

        adapter?.run {
            // Five tiles in this order: published date, likes, number of sounds, reposts and
            // comments. All of them share one lifecycle-bound disposer.
            val items = ArrayList<SocialMediaInformationHolder>()

            items.add(
                SocialMediaInformationHolder(
                    disposer,
                    MediaDetailsInformation(
                        R.string.lb_published.idToString(context),
                        media.localTimestamp.toDateMonthDayFormat(),
                        R.drawable.ic_calendar_date_line_24,
                        media.id
                    )
                )
            )

            // The likes tile follows statsObs for live updates and reports taps to
            // socialMediaAction.
            items.add(
                SocialMediaInformationHolder(
                    disposer,
                    MediaDetailsInformation(
                        R.string.lb_like.idToString(context),
                        media.stats.likes.toNumberFormat(),
                        R.drawable.ic_heart_line_24,
                        media.id
                    ),
                    media.statsObs,
                    Stats.Type.LIKES,
                    ::socialMediaAction
                )
            )

            items.add(
                SocialMediaInformationHolder(
                    disposer,
                    MediaDetailsInformation(
                        R.string.lb_number_of_sounds.idToString(context),
                        media.numberOfSound.toString(),
                        R.drawable.ic_music_note_01_line_24,
                        media.id
                    )
                )
            )

            items.add(
                SocialMediaInformationHolder(
                    disposer,
                    MediaDetailsInformation(
                        R.string.lb_repost.idToString(context),
                        media.stats.reposts.toNumberFormat(),
                        R.drawable.ic_repost_line_24,
                        media.id
                    ),
                    media.statsObs,
                    Stats.Type.REPOSTS,
                    ::socialMediaAction
                )
            )

            // The comments tile follows statsObs but has no tap action. onCommentAddedObservable
            // drives its count.
            items.add(
                SocialMediaInformationHolder(
                    disposer,
                    MediaDetailsInformation(
                        R.string.lb_comments.idToString(context),
                        media.stats.comments.toNumberFormat(),
                        R.drawable.ic_message_square_line_24,
                        media.id
                    ),
                    media.statsObs,
                    Stats.Type.COMMENTS
                )
            )

            addItem(DetailsCarouselHolder(Carousel("", items)))
        }
    }
    //endregion

    private fun onCommentAddedObservable() {
        // Each event is a pair: the first value is the parent comment's id, which may be null, and
        // the second is the new reply.
        SuperCommentsFragment.onCommentAdded.addObservable(
            onCreateCompositeDisposable
        ) {
            adapter?.run {
                // A null parent id becomes -1, so it matches only a comment row whose id is -1.
                val id = it.first ?: -1
                // Only the first comment row with a matching id gets the reply appended, and only
                // that row is redrawn.
                currentItems?.filterIsInstance<CommentHolder>()?.find { holder ->
                    holder.model.id == id
                }?.let { holder ->
                    holder.model.replies.add(it.second)
                    notifyItemChanged(
                        getGlobalPositionOf(holder)
                    )
                }
            }

            // The comment count goes up on every event, even when no row matched.
            statsObs?.run {
                value.comments++
                update()
            }
        }
    }

    /**
     * Returns null until the kit has loaded. Inside the run block, return null is a non-local
     * return, so it exits getQueue itself after showing the toast.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val media = this.soundKit ?: return null

        return selectedPlayable?.run {
            // A selected file with zero duration or an empty URL cannot be played, so the user
            // sees a "not available" message instead of a queue.
            if (durationMillis == 0L || urlToPlay.isEmpty()) {
                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.informationMessageBuilder
                        .setTitle(R.string.txt_audio_file_not_available)
                )
                return null
            }
            // The queue starts at the selected file and holds every sample file with a non-empty
            // URL. Durations are not checked here. hasMore is false, so no further pages are
            // expected.
            AssetsQueue(
                this,
                media.samples?.map { it.file }
                    ?.filter { file -> file.urlToPlay.isNotEmpty() }
                    ?: listOf()).apply {
                hasMore = false
            }
        } ?: let {
//                The playable is null so we have to get the first audio file available
            val first = media.samples?.firstOrNull()

            // With no selection, only the first sample is checked. If it is missing, has zero
            // duration or has no URL, the toast is shown and null is returned without trying later
            // samples.
            if (first == null || first.file.durationMillis == 0L || first.file.urlToPlay.isEmpty()) {
                // there is no valid file so we show a message
                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.informationMessageBuilder
                        .setTitle(R.string.txt_audio_file_not_available)
                )
                return null
            }

            // The queue is built the same way as above, but starts at the first sample's file.
            AssetsQueue(first.file, media.samples?.map { it.file }
                ?.filter { file -> file.urlToPlay.isNotEmpty() }
                ?: listOf()).apply {
                hasMore = false
            }
        }
    }

    //region ActionCallbacks
    internal fun socialMediaAction(type: Stats.Type?) {
        // Taps before the kit loads are ignored.
        val soundKit = soundKit ?: return

        when (type) {
            // Reposts and likes both open the same FansFragment for this kit. Every other type
            // does nothing.
            Stats.Type.REPOSTS -> {
                (mainCallbacks as? NavigationCallbacks)?.pushFragment(
                    FansFragment.newInstance(TypeMedia.SOUND_KIT, soundKit.id)
                )
            }

            Stats.Type.LIKES -> {
                (mainCallbacks as? NavigationCallbacks)?.pushFragment(
                    FansFragment.newInstance(TypeMedia.SOUND_KIT, soundKit.id)
                )
            }

            else -> {
            }
        }
    }

    private fun bindToCart() {
        // Every emission from the cart details observable re-evaluates whether this kit is in the
        // cart.
        val cartOfUser = CartStore.instance.details.observable

        // Emits false while the kit has not loaded. The map runs on the io scheduler, and the UI
        // updates happen on the main thread.
        onCreateViewCompositeDisposable?.add(
            cartOfUser
                .map { cartDetails ->
                    soundKit?.id?.let { soundKitId ->
                        cartDetails.isItemAddedInTheCart(soundKitId)
                    } ?: false
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ isInCart ->
                    adapter?.run {
                        // Only the first price button row is updated. When the price is invalid
                        // there is no such row, and nothing changes.
                        currentItems?.filterIsInstance<PriceCurrencyButtonHolder>()
                            ?.firstOrNull()?.let { holder ->
                                soundKit?.let { soundKit ->
                                    val title = when {
                                        // Same three-way label rule as in populateView: in cart,
                                        // then free with PRO for an eligible pro kit, then buy
                                        // from the formatted price.
                                        isInCart -> R.string.lb_in_cart.idToString(context)

                                        MainUser.instance.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount
                                                && soundKit.isSoundKitProKit ->
                                            String.format(
                                                R.string.lb_free_with_x.idToString(context),
                                                R.string.lb_pro.idToString(context)
                                                    .uppercase(Locale.ROOT)
                                            )

                                        else -> String.format(
                                            R.string.lb_buy_from_x.idToString(context),
                                            soundKit.itemPrice.toMoneyFormatCurrency()
                                        )
                                    }
                                    // The label is replaced on the holder's model and the row is
                                    // redrawn with notifyItemChanged below.
                                    holder.model.titleLabel = LabelData(
                                        label = title
                                    )
                                    binding?.commentCartDetailsFloatingActionButton?.setImageResource(
                                        when {
                                            isInCart -> R.drawable.ic_shopping_bag_remove_line_24
                                            else -> R.drawable.ic_shopping_bag_add_line_24
                                        }
                                    )
                                    this.notifyItemChanged(getGlobalPositionOf(holder))
                                }
                            }
                    }
                }
        )
    }
    //endregion
    override fun floatingActionButtonPressed() {
        // The floating cart button does the same thing as the price button.
        openCart()
    }

    internal fun openCart(price: Double? = null) {
        // Nothing happens until the kit has loaded.
        val kit = soundKit ?: return

        // The cart check here uses objectId, and the kit is added by id. If the kit is already in
        // the cart, MainActivity opens the cart screen. Otherwise the store adds it, passing the
        // pro-kit flag.
        if (checkMediaIsInCart(kit.objectId)) {
            (activity as? MainActivity)?.openCartFragment()
        } else {
            soundKitStore?.handleAddSoundKitInCart(
                kit.id,
                activity,
                kit.isSoundKitProKit
            )
        }
    }

    override fun handleCommentButtonVisibility(visibility: Int) {
        // The floating button is forced to GONE unless the kit has a valid price. This includes
        // when the kit is null, because the comparison with true then fails.
        val finalVisibility = if (soundKit?.itemPrice?.isValidPrice() == true) visibility else View.GONE

        // Visibility is assigned only when it actually changes.
        if (fragmentAddFloatingActionButton?.visibility != finalVisibility)
            fragmentAddFloatingActionButton?.visibility = finalVisibility
    }

    companion object {
        private const val NAME = "SoundKitDetailsScreen"
        private const val TAG = "SOUND_KIT_DETAILS_FRAG"

        fun newInstance(
            soundKitId: String
        ): SoundKitDetailsFragment {
            // Arguments are built by the parent's getBundle from the kit id and false. onCreate
            // then reads mediaId when it creates the store.
            return SoundKitDetailsFragment().apply {
                arguments = SuperMediaDetailsFragment.getBundle(soundKitId, false)
            }
        }
    }
}
