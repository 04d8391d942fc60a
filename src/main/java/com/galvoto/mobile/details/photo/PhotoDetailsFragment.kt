/*
 * Builds a photo details screen as one adapter list: a header, a social action row, a title, a
 * stats section header and a carousel of published date, likes, reposts and comment counts,
 * followed by the comments. onCreate sets up the adapter, takes the numeric photo id from mediaId
 * into params and calls getData. The first getData call waits for both the photo and the first
 * page of comments, adds the photo rows and then the comment header, and only then appends the
 * comments. Later calls go to the superclass. A listener on added comments attaches replies to the
 * matching comment row and raises the comment count in statsObs, which the count entries also
 * receive.
 */
package com.galvoto.mobile.details.photo

import android.os.Bundle
import android.view.View
import com.galvoto.api.enums.Endpoint
import com.galvoto.api.photos.PhotosRequestsV2
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.comments.models.Comment
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import eu.davidea.flexibleadapter.items.IFlexible
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMonthDayFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsHeaderMediaHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.photo.dialogs.PhotoDialogFragment
import com.galvoto.mobile.details.photo.store.PhotoStore
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.sheets.PhotoMoreOptionsSheetFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class PhotoDetailsFragment : SuperMediaDetailsFragment() {

    companion object {

        private const val TAG = "PHOTO_DETAILS_FRAG"
        private const val NAME = "PhotoDetailsScreen"

        /**
         * The photo id is passed to getBundle with false, and the result becomes the fragment's
         * arguments.
         */
        fun newInstance(photoId: String): PhotoDetailsFragment {
            val fra = PhotoDetailsFragment()
            val bundle = getBundle(photoId, false)
            fra.arguments = bundle
            return fra
        }

    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Stays null until populateView sets it to the profile's idV2 from the loaded photo.
     */
    override var dataId: Int? = null

    /**
     * Taken from the loaded photo; the like, repost and comment entries get the same Variable, and
     * onCommentAddedObservable raises its comment count.
     */
    override var statsObs: Variable<Stats>? = null
    override var valueId: Int? = -1
    override var endpoint: Endpoint = Endpoint.PHOTO

    /**
     * The retry action calls onRefresh; onCreate wraps this placeholder in the MessagePlaceHolder.
     */
    override var placeholder: Placeholder = Placeholder(
        R.drawable.ic_placeholder_error_64,
        R.string.lb_something_went_wrong,
        actionLabelData = LabelData(R.string.lb_retry),
        action = this::onRefresh
    )

    private var photo: Photo? = null
    /**
     * Asks for the DETAILS fields; onCreate sets the id before the first getData call.
     */
    private var params = PhotosRequestsV2.Params.build {
        this.fields = listOf(PhotosRequestsV2.Fields.DETAILS)
    }
    private var photoStore = PhotoStore()

    override fun onCreate(savedInstanceState: Bundle?) {

        // The adapter is built and assigned before super.onCreate, with loading more turned off at
        // startup, an endless-scroll threshold of 10 and a LoaderHolder as the loading row.
        val adapter = GalvoToAdapter(emptyList())
        adapter.setLoadingMoreAtStartUp(false)
        adapter.setEndlessScrollThreshold(10)
        adapter.setEndlessScrollListener(this, LoaderHolder())
        this.adapter = adapter
        super.onCreate(savedInstanceState)
        messagePlaceholder = MessagePlaceHolder(placeholder)

        onCommentAddedObservable()
        // The first two characters of mediaId are dropped and the rest is parsed, so "xx42" gives
        // 42, and text that is not a number gives null and then -1. mediaId must have at least two
        // characters, or substring throws.
        val mediaId = mediaId.substring(2, mediaId.length).toIntOrNull()

        params.id = mediaId ?: -1
        mainCallbacks?.setNavigationTitle(idToString(R.string.lb_photo, context))
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the photo is already loaded, for example when the view is rebuilt, its title is used;
        // otherwise the generic photo label is shown.
        val title = photo?.title() ?: idToString(R.string.lb_photo, context)
        mainCallbacks?.setNavigationTitle(title)
    }

    /**
     * A null photo changes nothing. Each call makes a new RxDisposer bound to the lifecycle and
     * appends its rows to the end of the adapter, so calling it twice would add the rows twice.
     */
    private fun populateView(data: Photo?) {
        if (null == data) return
        photo = data

        mainCallbacks?.setNavigationTitle(data.title() ?: idToString(R.string.lb_photo, context))
        val compositeDisposable = RxDisposer()
        compositeDisposable.bind(lifecycle)

        statsObs = data.statsObs
        dataId = data.details.profile.idV2

        // photo, statsObs and dataId are set even when there is no adapter; only the rows are
        // skipped.
        if (null != adapter) {
            detailsHolder = DetailsHeaderMediaHolder(
                activity,
                rxDisposer = compositeDisposable,
                detailsHeader = data.getDetailsHeader(requireContext()),
                globalHeaderAction = {
                    mainCallbacks?.showFragment(PhotoDialogFragment.newInstance(data))
                }
            )

            detailsHolder?.let { adapter?.addItem(it) }

            adapter?.addItem(
                SocialMediaActionHolder(
                    activity,
                    data,
                    rxDisposer = compositeDisposable,
                    commentAction = this::floatingActionButtonPressed
                )
            )

            adapter?.addItem(
                DetailsMediaTitleHolder(
                    idToString(R.string.lb_photo_details, context)
                )
            )

            adapter?.addItem(DetailsMediaSectionHeaderHolder(R.string.lb_stats))

            getSocialDetailsCarousel(data)
            fragmentRecyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Builds four entries. The published date is a fixed text, while likes, reposts and comments
     * start from media.st and also get statsObs and their own Stats.Type, which the date entry
     * does not.
     */
    private fun getSocialDetailsCarousel(media: Photo?) {
        if (null == media) return
        val compositeDisposable = RxDisposer()
        compositeDisposable.bind(lifecycle)

        if (null != adapter) {
            val items: ArrayList<SocialMediaInformationHolder> = arrayListOf()
            items.add(
                SocialMediaInformationHolder(
                    compositeDisposable, MediaDetailsInformation(
                        idToString(R.string.lb_published, context),
                        media.details.getLocalTimestamp().toDateMonthDayFormat(),
                        R.drawable.ic_calendar_date_line_24,
                        mediaId
                    )
                )
            )

            items.add(
                SocialMediaInformationHolder(
                    compositeDisposable, MediaDetailsInformation(
                        idToString(R.string.lb_like, context),
                        media.st.likes.toNumberFormat(),
                        R.drawable.ic_heart_line_24,
                        mediaId
                    ),
                    media.statsObs,
                    typeStatsView = Stats.Type.LIKES
                )
            )

            items.add(
                SocialMediaInformationHolder(
                    compositeDisposable, MediaDetailsInformation(
                        idToString(R.string.lb_repost, context),
                        media.st.reposts.toNumberFormat(),
                        R.drawable.ic_repost_line_24,
                        mediaId
                    ),
                    media.statsObs,
                    typeStatsView = Stats.Type.REPOSTS
                )
            )

            items.add(
                SocialMediaInformationHolder(
                    compositeDisposable, MediaDetailsInformation(
                        idToString(R.string.lb_comments, context),
                        media.st.comments.toNumberFormat(),
                        R.drawable.ic_message_square_line_24,
                        mediaId
                    ),
                    media.statsObs,
                    typeStatsView = Stats.Type.COMMENTS
                )
            )

            // The four entries go into one carousel row with an empty tagName, added after the
            // stats section header.
            adapter?.addItem(DetailsCarouselHolder(Carousel<IFlexible<*>>(tagName = "", list = items), true))

        }

    }

    /**
     * Does nothing until a photo has loaded.
     */
    override fun onMoreOptionsPressed() {
        val photo = photo ?: return
        mainCallbacks?.showBottomSheet(
            PhotoMoreOptionsSheetFragment.newInstance(
                photo,
                true
            )
        )
    }

    /**
     * Returns without loading when dataStore is null. While isToGetHeader is false, loading goes
     * to the superclass. It is cleared before the request starts, so later calls, such as
     * endless-scroll loads, fetch only further comments.
     */
    override fun getData() {
        val dataStore = dataStore ?: return
        if (!isToGetHeader) {
            super.getData()
            return
        }

        isToGetHeader = false

        // zip waits for both requests. A failed comments request becomes an empty list, so only a
        // failed photo request reaches OnErrorResponse, which shows the message placeholder. The
        // zip function adds the photo rows and the comment header before the comments are handed
        // to onSuccess, so the comments always come below them.
        val disposable = Single.zip(
            photoStore.getPhoto(params)
                .observeOn(AndroidSchedulers.mainThread()),

            dataStore.fetchDataAsyncSingle().onErrorResumeNext { Single.just(emptyList()) }
                .observeOn(AndroidSchedulers.mainThread()),

            { photo, comments ->
                populateView(photo)
                addCommentHeader()
                comments
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnSuccessResponse(
                pullToRefresh = fragmentPullRefresh,
                dataIds = dataIds,
                errorMessageCallbacks = this,
                onSuccess = { comments ->
                    addComments(comments)
                    adapter?.let { it.loadPosition(it.currentItems.size) }
                    hideFragmentLoader()
                }), OnErrorResponse(
                pullToRefresh = fragmentPullRefresh,
                loaderProgressCircular = null,
                errorMessageCallbacks = this,
                onError = {
                    showMessage()
                    hideFragmentLoader()
                }
            )
            )

        // Tying the request to onCreateCompositeDisposable gives it the same lifetime as the
        // comment-added listener.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Each event is a pair: the first value is the id of the parent comment, or null, and the
     * second is the new comment. A null parent becomes -1 before the lookup. Each event raises the
     * shared comment count by one, whether or not a matching row is found.
     */
    private fun onCommentAddedObservable() {
        SuperCommentsFragment.onCommentAdded.addObservable(
            onCreateCompositeDisposable, {
                (adapter as? GalvoToAdapter)?.let { localAdapter ->
                    val replyId = it.first ?: -1
                    // Only CommentHolder rows are searched, and find stops at the first one whose
                    // model id matches.
                    val holder = localAdapter.currentItems?.filterIsInstance(CommentHolder::class.java)
                        ?.find { holder ->
                            holder.model.id == replyId
                        }

                    holder?.let { cHolder ->
                        cHolder.getModel().replies.add(it.second)
                        // The row is refreshed at its global position so its replies are drawn
                        // again.
                        localAdapter.notifyItemChanged(localAdapter.getGlobalPositionOf(cHolder))
                    }
                }

                statsObs?.let { stat ->
                    stat.value.apply {
                        // The count is changed inside the current value rather than by setting a
                        // new value, and update() is called afterwards.
                        comments += 1
                    }
                    stat.update()
                }
            }
        )
    }

}
