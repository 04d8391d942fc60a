/*
 * Shows one video's details screen as a single list. onCreate builds the adapter, takes the
 * numeric id out of mediaId and calls getData. The first getData call fetches the video and the
 * first page of comments together. It then fills the list with header rows, a stats carousel, an
 * optional description, a comment header and the comments. populateView stores the loaded video,
 * statsObs and dataId, which the more-options sheet and the comment-added listener read later, and
 * the listener appends replies and raises the shared comment count.
 */
package com.galvoto.mobile.details.video

import android.os.Bundle
import android.view.View

import com.galvoto.api.enums.Endpoint
import com.galvoto.api.videos.VideosRequestsV2
import com.galvoto.comments.SuperCommentsFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.comments.models.Comment
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMonthDayFormat
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.models.MediaDetailsInformation
import com.galvoto.mobile.common.views.details.DetailsCarouselHolder
import com.galvoto.mobile.common.views.details.DetailsMediaSectionHeaderHolder
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.common.views.details.MediaAboutHolder
import com.galvoto.mobile.common.views.details.SocialMediaActionHolder
import com.galvoto.mobile.common.views.details.SocialMediaInformationHolder
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.details.video.holders.VideoDetailsHolder
import com.galvoto.mobile.details.video.store.VideoStore
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.feed.sheets.VideoMoreOptionsSheetFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.Stats
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class VideoDetailsFragment : SuperMediaDetailsFragment() {

    companion object {
        /**
         * The video id goes into the arguments bundle built by the base class's getBundle, with
         * its flag set to false.
         */
        fun newInstance(videoId: String): VideoDetailsFragment {
            val frag = VideoDetailsFragment()
            frag.arguments = SuperMediaDetailsFragment.getBundle(videoId, false)
            return frag
        }

        private const val TAG = "VIDEO_DETAILS_FRAG"
        private const val NAME = "VideoDetailsScreen"
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    /**
     * Stays null until populateView assigns the loaded video's statsObs, so a comment added before
     * then changes no count.
     */
    override var statsObs: Variable<Stats>? = null

    /**
     * Set in populateView from the video's musician idV2.
     */
    override var dataId: Int? = null

    override var valueId: Int? = -1

    override var endpoint: Endpoint = Endpoint.VIDEO

    /**
     * The retry action on the error placeholder calls onRefresh.
     */
    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_placeholder_error_64,
        title = R.string.lb_something_went_wrong,
        actionLabelData = LabelData(R.string.lb_retry),
        action = ::onRefresh
    )

    private var video: Video? = null
    /**
     * Asks for both DETAILS and STATS, because the carousel reads stats and the header reads
     * details; the id is filled in during onCreate.
     */
    private var params: VideosRequestsV2.Params = VideosRequestsV2.Params.build {
        fields = listOf(VideosRequestsV2.Fields.DETAILS, VideosRequestsV2.Fields.STATS)
    }
    private var videoStore: VideoStore = VideoStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate. No load runs at startup; endless scrolling fires when the
        // list nears its last 10 items and shows a LoaderHolder meanwhile.
        adapter = GalvoToAdapter(emptyList()).apply {
            setLoadingMoreAtStartUp(false)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@VideoDetailsFragment, LoaderHolder())
        }
        super.onCreate(savedInstanceState)
        messagePlaceholder = MessagePlaceHolder(placeholder)
        onCommentAddedObservable()
        // Media ids carry a two-character prefix before the numeric id
        params.id = this.mediaId.substring(2, this.mediaId.length).toIntOrNull() ?: -1
        mainCallbacks?.setNavigationTitle(R.string.lb_video.idToString(context))
        // Runs in onCreate, before any view exists, so the request is already under way by the
        // time the list is shown.
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view is rebuilt after loading, the video title is reused; otherwise the generic
        // video label shows.
        mainCallbacks?.setNavigationTitle(video?.title() ?: R.string.lb_video.idToString(context))
    }

    /**
     * A null video is ignored. The order of the addItem calls sets the list layout: details,
     * social actions, title, stats header, carousel, then an optional description.
     */
    private fun populateView(data: Video?) {
        data ?: return
        video = data

        mainCallbacks?.setNavigationTitle(data.title() ?: R.string.lb_video.idToString(context))

        // Bound to the lifecycle, so the social-action holder's subscriptions are disposed along
        // with it.
        val compositeDisposable = RxDisposer()
            .apply { bind(lifecycle) }

        statsObs = data.statsObs
        dataId = data.details.musician.idV2

        adapter?.let { adp ->
            detailsHolder = VideoDetailsHolder(activity, data)
            detailsHolder?.let { adp.addItem(it) }
            adp.addItem(SocialMediaActionHolder(activity, data, rxDisposer = compositeDisposable) {
                floatingActionButtonPressed()
            })
            adp.addItem(DetailsMediaTitleHolder(R.string.lb_video_details.idToString(context)))
            adp.addItem(DetailsMediaSectionHeaderHolder(R.string.lb_stats))
            // Called here so the carousel lands directly below the stats header.
            getSocialDetailsCarousel(data)

            if (data.details.description.isNotEmpty()) {
                // The expand callback looks up the first MediaAboutHolder in the adapter and asks
                // it to update; only one is ever added here.
                adp.addItem(MediaAboutHolder(R.string.lb_description, data.details.description, fun() {
                    adp.currentItems.filterIsInstance<MediaAboutHolder>()
                        .firstOrNull()?.update()
                }))
            }

            // Returns to the top once the header rows are in place.
            fragmentRecyclerView?.scrollToPosition(0)
        }
    }

    override fun onMoreOptionsPressed() {
        // The sheet needs the loaded video, so the button does nothing until populateView has run.
        val media = video ?: return
        mainCallbacks?.showBottomSheet(VideoMoreOptionsSheetFragment.newInstance(media, true))
    }

    /**
     * Only the first call, while isToGetHeader is true, loads the video and header. Once the flag
     * is cleared, every later call goes to the base implementation.
     */
    override fun getData() {
        val dataStore = dataStore ?: return
        if (!isToGetHeader) {
            super.getData()
            return
        }

        // Cleared before subscribing, so a second call while this request is running does not
        // fetch the header again.
        isToGetHeader = false

        // zip waits for both sources. A failed comments fetch becomes an empty list, so the header
        // still shows, while a failed video fetch fails the whole zip and reaches OnErrorResponse.
        // Both sources move to the main thread, so the combiner can change the adapter.
        Single.zip(videoStore.getVideo(params).observeOn(AndroidSchedulers.mainThread()),
            dataStore.fetchDataAsyncSingle()
                .onErrorResumeNext { Single.just(emptyList()) }
                .observeOn(AndroidSchedulers.mainThread()),
            BiFunction<Video, List<Comment>, List<Comment>>  { video, comments ->
                populateView(video)
                // The comment header is added after the video rows and before the comments that
                // addComments appends.
                addCommentHeader()

                return@BiFunction comments
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnSuccessResponse(
                fragmentPullRefresh,
                dataIds,
                this
            ) { comments ->
                addComments(comments)
                adapter?.let {
                    // Gets the item count taken after the comments are added.
                    it.loadPosition(it.currentItems.size)
                }
                hideFragmentLoader()
            }, OnErrorResponse(
                fragmentPullRefresh,
                null,
                this
            ) {
                // Shows the message placeholder built in onCreate, whose action retries through
                // onRefresh.
                showMessage()
                hideFragmentLoader()
            }).let { onCreateCompositeDisposable?.add(it) }
    }

    /**
     * Adds four info cells: the published date, plus likes, reposts and comments. The last three
     * also receive statsObs and their Stats.Type, while the date has neither.
     */
    private fun getSocialDetailsCarousel(media: Video?) {
        val video = media ?: return

        // A second lifecycle-bound disposer, shared by all four cells.
        val compositeDisposable = RxDisposer()
            .apply { bind(lifecycle) }
        adapter?.let {
            val holders = arrayListOf<SocialMediaInformationHolder>()
            holders.add(
                SocialMediaInformationHolder(
                    compositeDisposable,
                    MediaDetailsInformation(
                        R.string.lb_published.idToString(context),
                        video.details.localTimestamp.toDateMonthDayFormat(),
                        R.drawable.ic_calendar_date_line_24,
                        this.mediaId
                    )
                )
            )
            // The likes, reposts and comments counts are formatted from the stats already loaded
            // with the video.
            holders.add(
                SocialMediaInformationHolder(
                    compositeDisposable,
                    MediaDetailsInformation(
                        R.string.lb_like.idToString(context),
                        video.stats.likes.toNumberFormat(),
                        R.drawable.ic_heart_line_24,
                        this.mediaId
                    ),
                    video.statsObs,
                    Stats.Type.LIKES
                )
            )
            holders.add(
                SocialMediaInformationHolder(
                    compositeDisposable,
                    MediaDetailsInformation(
                        R.string.lb_repost.idToString(context),
                        video.stats.reposts.toNumberFormat(),
                        R.drawable.ic_repost_line_24,
                        this.mediaId
                    ),
                    video.statsObs,
                    Stats.Type.REPOSTS
                )
            )
            holders.add(
                SocialMediaInformationHolder(
                    compositeDisposable,
                    MediaDetailsInformation(
                        R.string.lb_comments.idToString(context),
                        video.stats.comments.toNumberFormat(),
                        R.drawable.ic_message_square_line_24,
                        this.mediaId
                    ),
                    video.statsObs,
                    Stats.Type.COMMENTS
                )
            )
            val carousel = Carousel<IFlexible<*>>("", holders)
            it.addItem(DetailsCarouselHolder(carousel, true))
        }
    }

    private fun onCommentAddedObservable() {
        // The subscription is kept in onCreateCompositeDisposable. Each event is a pair whose
        // first value is the parent comment id and whose second value is the new comment.
        SuperCommentsFragment.onCommentAdded.addObservable(onCreateCompositeDisposable) {
            adapter?.let { adapter ->
                // Handle replies
                val index = it.first ?: -1
                val holder = adapter.currentItems?.filterIsInstance<CommentHolder>()
                    ?.firstOrNull { item -> item.model.id == index }
                holder?.apply {
                    model.replies.add(it.second)
                    // The row is refreshed at its global adapter position so that the added reply
                    // is drawn.
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
                }
            }

            statsObs?.let { obs ->
                obs.value.comments = obs.value.comments + 1
                obs.update()
            }
        }
    }
}
