/*
 * Hosts the mini and full-screen player inside a MotionLayout whose progress follows the sliding
 * panel, and keeps both views in step with the player. In onCreate it subscribes to seven player
 * streams, most of them from PlayerObservablesHandler as maps read by string keys. It holds them
 * in one CompositeDisposable until onDestroy, so they outlive each view instance. onViewCreated
 * finds the views, paints them once from BasePlayer's current values and registers listeners;
 * onDestroyView unhooks and nulls those references, which is why every stream handler reaches the
 * views through null-safe calls. The cover carousel adapter is created in onCreate and survives
 * view recreation, and loadedQueueID records which queue it mirrors.
 */
package com.galvoto.mobile.player

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.ColorUtils
import com.galvoto.api.app.enums.ActionType
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.millisToMinutesLabel
import com.galvoto.global.extensions.setBottomNavBarColor
import com.galvoto.global.listeners.TopPaddingOnApplyWindowInsetsListener
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.holders.CoverHolder
import com.galvoto.mobile.player.views.FullPlayerView
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.player.PlayerObservablesHandler
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.NullQueue
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.fragments.SuperPlayerFragment
import com.galvoto.playerviews.views.MiniPlayerView
import com.galvoto.search.models.TrackSearch
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.gradient.FullscreenColorLayerGradientView
import com.galvoto.views.store.AlgoliaEventStore
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PlayerFragment : SuperPlayerFragment(), View.OnClickListener,
                       MotionLayout.TransitionListener {

    /**
     * View references are assigned in onViewCreated and set back to null in onDestroyView, so they
     * are non-null only while a view exists, even though the stream handlers that read them live
     * from onCreate to onDestroy.
     */
    internal var playerContainerMotionLayoutView: MotionLayout? = null
    internal var miniPlayerView: MiniPlayerView? = null
    internal var fullPlayerView: FullPlayerView? = null

    /**
     * Holds every stream subscription made in addPlayerObservables; it is disposed and nulled in
     * onDestroy, after which the null-safe add calls do nothing.
     */
    private var compositeDisposable: CompositeDisposable? = null
    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false
    private var colorGradientView: FullscreenColorLayerGradientView? = null
    /**
     * Created in onCreate rather than with the view, so the carousel contents persist across view
     * recreation and are ready before the queue observer reads itemCount.
     */
    private lateinit var adapter: GalvoToAdapter<CoverHolder>
    /**
     * Id of the queue whose contents the adapter currently holds; the queue observer compares each
     * emitted queue against it to choose between skipping, appending and a full reload.
     */
    private var loadedQueueID = ""
    private var playerHandler: PlayerObservablesHandler = PlayerObservablesHandler()
    private val trackStore = TrackStore()
    /**
     * Applied to the full player view in setupAndUpdateUI so that view receives top padding from
     * window insets.
     */
    private var topPaddingOnApplyWindowInsetsListener: TopPaddingOnApplyWindowInsetsListener =
        TopPaddingOnApplyWindowInsetsListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before addPlayerObservables: the queue and playable observers read adapter, and
        // a lateinit property read before assignment throws.
        adapter = GalvoToAdapter(listOf())
        addPlayerObservables()
        onUpdateCurrency()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return R.layout.fragment_player.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerContainerMotionLayoutView = view.findViewById(R.id.playerContainerMotionLayoutView)
        miniPlayerView = view.findViewById(R.id.miniPlayerView)
        fullPlayerView = view.findViewById(R.id.fullscreenPlayerView)
        colorGradientView = view.findViewById(R.id.colorGradientView)

        // Paints the views first and only then registers click and transition listeners on them.
        setupAndUpdateUI()
        loadListeners()

        // Restores the layout to match the panel: if the panel is already expanded, the
        // MotionLayout jumps to its end state, which is the full player; any other state,
        // including a null callback, leaves the start state and only logs.
        when (val slideStatePlayer = playerPanelCallbacks?.slideStatePlayer) {
            SlidingUpPanelLayout.PanelState.EXPANDED ->
                playerContainerMotionLayoutView?.transitionToEnd()
            else -> logD(TAG, "Panel State: " + slideStatePlayer)
        }
    }

    override fun onDestroyView() {
        // Listeners are removed and references nulled before super so that the long-lived
        // subscriptions cannot touch a destroyed view through these fields.
        colorGradientView?.setOnClickListener(null)
        playerContainerMotionLayoutView?.removeTransitionListener(this)
        playerContainerMotionLayoutView?.setOnClickListener(null)
        fullPlayerView?.onDestroyView()
        miniPlayerView?.clearMiniPlayerListeners()
        miniPlayerView = null
        fullPlayerView = null
        colorGradientView = null
        playerContainerMotionLayoutView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Subscriptions start in onCreate, so they are ended here rather than in onDestroyView.
        clearPlayerObservables()
        super.onDestroy()
    }

    /**
     * Paints both player views once from the latest values held by BasePlayer's observables, so a
     * newly created view starts from the current player state. Missing values fall back to not
     * playing an ad and IDLE.
     */
    private fun setupAndUpdateUI() {

        val isAdPlaying = BasePlayer.isAdPlayingObservable.value ?: false
        val playerState = BasePlayer.onPlayerStateChangedObservable.value ?: PlayerState.IDLE
        val isFirstPosition = playerCallbacks?.player?.isFirstPosition() == true
        val isLastPosition = playerCallbacks?.player?.isLastPosition() == true
        // NullPlayable and NullQueue placeholders are turned into null here, so the later steps
        // skip a playable or queue that isn't real.
        val playable: Playable? =
            (BasePlayer.currentPlayableObservable.value as? Playable)?.takeIf { it !is NullPlayable }
        val queue: Queue? =
            (BasePlayer.currentQueueObservable.value as? Queue)?.takeIf { it !is NullQueue }

        // The index is -1 when there is no real playable or queue; otherwise it is whatever
        // queue.getIndex returns.
        val index = playable?.let { queue?.getIndex(it) } ?: -1

        // One lifecycle-bound disposer is shared by the setPlayable call below.
        val disposer = RxDisposer()
        disposer.bind(lifecycle)

        miniPlayerView?.let {
            it.setPlayerCallbacks(playerCallbacks, playerPanelCallbacks)
            it.updateFromStateObservable(playerState)
            it.updateProgress(isAdPlaying)
            it.updateNextButton()
            if (playable != null) {
                it.updatePlayable(playable)
            }
        }

        fullPlayerView?.let {
            it.setPlayerCallbacks(
                activity,
                navigationBasicCallbacks,
                playerCallbacks,
                playerPanelCallbacks
            )
            it.setToolbar()
            it.updateRepeatMode()
            it.loadCarousel(adapter)
            it.updatePlayerState(playerState)
            it.updateRepeatAndShuffleControls()
            it.updateNextAndPreviousControls(isFirstPosition, isLastPosition)
            it.updateSeekProgress(isAdPlaying)
            if (playable != null) {
                it.setPlayable(playable, disposer)
            }
            // With a known index the carousel scrolls to the current cover. With -1 it stays where
            // it is and only gets its listeners attached.
            if (index != -1) {
                it.scrollToPosition(adapter, index)
            } else {
                it.addCarouselListeners()
            }

            it.setOnApplyWindowInsetsListener(topPaddingOnApplyWindowInsetsListener)
            // Asks for insets to be dispatched again so the listener set just above runs for this
            // view instance.
            it.requestApplyInsets()
        }

        // Derives the panel colors from the cover: blendARGB moves each channel toward black by
        // the given fraction, so a channel of 200 becomes 100 at 0.5 and 56 at 0.72. The bottom
        // navigation bar is recolored only when the MotionLayout is more than 40 percent of the
        // way toward the full player.
        playable?.let {
            colorGradientView?.computeColorsForImage(playable.smallCover) { color, colorPrimary ->
                val primaryRGB = ColorUtils.blendARGB(color, Color.BLACK, 0.5f)
                val secondaryRGB = ColorUtils.blendARGB(colorPrimary, Color.BLACK, 0.72f)

                playerPanelCallbacks?.updatePlayerColors(primaryRGB, secondaryRGB)

                logD(TAG, "Executed Colors Computed")
                if ((playerContainerMotionLayoutView?.progress ?: 0F) > 0.4f) {
                    logD(TAG, "Executed Colors Changed")
                    activity?.setBottomNavBarColor(secondaryRGB)
                }
            }
        }
    }

    /**
     * Registering click listeners makes both views clickable, so they take taps that would
     * otherwise reach views behind them; onClick itself only logs.
     */
    private fun loadListeners() {
        colorGradientView?.setOnClickListener(this)
        playerContainerMotionLayoutView?.let {
            it.setOnClickListener(this)
            it.setTransitionListener(this)
        }
    }

    /**
     * Each helper subscribes one stream and adds it to the fresh CompositeDisposable created
     * first, so this must run before any helper adds to it.
     */
    private fun addPlayerObservables() {
        compositeDisposable = CompositeDisposable()
        addPlayerProgressObserver()
        addPlayerQueueObserver()
        addPlayerCurrentPlayableObserver()
        addCanSkipAdPlayingObservable()
        addPlayerStateAndADPlayingObserver()
        addTimeLineChangedObservable()
        setRecordButtonObservable()
    }

    private fun clearPlayerObservables() {
        compositeDisposable?.dispose()
        compositeDisposable?.clear()
        compositeDisposable = null
    }

    /**
     * Reacts to player state and ad playback together: both views refresh their state and progress
     * display, and the full view also refreshes repeat, shuffle and next/previous controls. An
     * emission without a PlayerState under "playerState" is ignored.
     */
    private fun addPlayerStateAndADPlayingObserver() {
        val disposable =
            playerHandler.playerStateAndADPlayingObservable(playerCallbacks).subscribe({
                logD(TAG, "${::addPlayerStateAndADPlayingObserver.name}::executed")

                val state = it["playerState"] as? PlayerState ?: return@subscribe
                val isAdPlaying = it["playerIsAdPlaying"] == true
                val isFirstPosition = it["playerIsFirstPosition"] == true
                val isLastPosition = it["playerIsLastPosition"] == true

                miniPlayerView?.let { miniPlayerView ->
                    miniPlayerView.updateFromStateObservable(state)
                    miniPlayerView.updateProgress(isAdPlaying)
                }

                fullPlayerView?.let { playerView ->
                    playerView.updatePlayerState(state)
                    playerView.updateRepeatAndShuffleControls()
                    playerView.updateNextAndPreviousControls(isFirstPosition, isLastPosition)
                    playerView.updateSeekProgress(isAdPlaying)
                }
            }, { throwable ->
                logE(TAG, "Error", throwable)
            })
        compositeDisposable?.add(disposable)
    }

    /**
     * On timeline changes only navigation controls are refreshed: repeat/shuffle and next/previous
     * on the full view, and the next button on the mini view.
     */
    private fun addTimeLineChangedObservable() {
        val disposable =
            playerHandler.timeLineChangedObservable(playerCallbacks).subscribe(
                {
                    logD(TAG, "${::addTimeLineChangedObservable.name}::executed")

                    val isFirstPosition = it["playerIsFirstPosition"] == 1
                    val isLastPosition = it["playerIsLastPosition"] == 1

                    fullPlayerView?.let { playerView ->
                        playerView.updateRepeatAndShuffleControls()
                        playerView.updateNextAndPreviousControls(isFirstPosition, isLastPosition)
                    }

                    miniPlayerView?.updateNextButton()
                },
                { throwable ->
                    logE(TAG, "Error", throwable)
                }
            )
        compositeDisposable?.add(disposable)
    }

    /**
     * While an ad plays, passes the skip countdown value to the full view's ad label, defaulting
     * to 0 when absent, and refreshes the navigation controls like the timeline handler.
     */
    private fun addCanSkipAdPlayingObservable() {
        val disposable =
            playerHandler.canSkipADPlayingObservable(playerCallbacks).subscribe(
                {
                    logE(TAG, "${::addCanSkipAdPlayingObservable.name}::executed")

                    val canSkipTime = it["playerCanSkipTime"] ?: 0
                    val isFirstPosition = it["playerIsFirstPosition"] == 1
                    val isLastPosition = it["playerIsLastPosition"] == 1

                    fullPlayerView?.let { playerView ->
                        playerView.updateADTextView(canSkipTime)
                        playerView.updateRepeatAndShuffleControls()
                        playerView.updateNextAndPreviousControls(isFirstPosition, isLastPosition)
                    }

                    miniPlayerView?.updateNextButton()
                },
                { throwable ->
                    logE(TAG, "Error", throwable)
                }
            )
        compositeDisposable?.add(disposable)
    }

    /**
     * Updates the progress bars and time labels on each progress tick, but skips ticks while the
     * user drags the seek bar, so the thumb is not pulled back under their finger.
     */
    private fun addPlayerProgressObserver() {
        val disposable =
            playerHandler.progressObservable(playerCallbacks).subscribe(
                {

                    val isSeeking = fullPlayerView?.isSeeking ?: false

                    if (isSeeking) {
                        return@subscribe
                    }
                    logE(TAG, "${::addPlayerProgressObserver.name}::executed")

                    val progress = it["playerProgress"] ?: 0
                    val timeRemaining = it["playerTimeRemaining"] ?: 0
                    val currentPosition = it["playerCurrentPosition"] ?: 0
                    val isFirstPosition = it["playerIsFirstPosition"] == 1

                    // Until playback has started (progress 0 or less), both the elapsed and
                    // remaining labels show the lb_init_time text. After that, elapsed is the
                    // current position and remaining is the time left formatted through
                    // lb_minus_x.
                    var time = R.string.lb_init_time.idToString(context)
                    val remaining = if (progress > 0) {
                        time = currentPosition.toLong().millisToMinutesLabel()
                        String.format(
                            R.string.lb_minus_x.idToString(
                                context
                            ), timeRemaining.toLong().millisToMinutesLabel()
                        )
                    } else {
                        time
                    }

                    fullPlayerView?.updatePreviousControls(isFirstPosition)
                    miniPlayerView?.updateProgress(progress)
                    fullPlayerView?.updateProgressTimeAndDuration(progress, time, remaining)
                },
                { throwable ->
                    logE(TAG, "Error", throwable)
                }
            )
        compositeDisposable?.add(disposable)
    }

    /**
     * Keeps the carousel in line with the current queue. If the size and id both match what is
     * loaded, nothing happens. A different id clears the adapter, refills it from the whole queue
     * and animates the carousel. The same id with a different size appends instead.
     */
    private fun addPlayerQueueObserver() {
        val disposable =
            playerHandler.queueObservable(playerCallbacks).subscribe({

                logD("PLAYER_FRAG", "${::addPlayerQueueObserver.name}::executed")
                val currentQueue = it["playerCurrentQueue"] as? Queue ?: return@subscribe

                val isFirstPosition = it["playerIsFirstPosition"] == true
                val isLastPosition = it["playerIsLastPosition"] == true
                val index = it["playerIndexForPlayable"] as? Int ?: 0

                val queueContentSize = currentQueue.content.size

                if (queueContentSize == adapter.itemCount && currentQueue.id == loadedQueueID) {
                    return@subscribe
                }

                logD("PLAYER_FRAG", "Passed thought here ... ${currentQueue.isEmpty()} Queue ID: ${currentQueue.id}")
                // Carousel listeners are detached before the adapter changes, so scroll callbacks
                // do not fire while items are replaced.
                fullPlayerView?.removeCarouselListeners()

                if (currentQueue.id == loadedQueueID) {
                    // Same queue grew: append only the new trailing elements
                    logD("PLAYER_FRAG", "Loaded New")
                    // Example: with 10 covers loaded, whatever getLastElements returns for 10 is
                    // inserted starting at position 10, the current end of the list.
                    val difference = adapter.itemCount
                    val filtered = currentQueue.getLastElements(adapter.currentItems.size)
                    adapter.addItems(difference, filtered.map { c -> CoverHolder(c) })
                } else {

                    logD("PLAYER_FRAG", "Loaded All")
                    adapter.clear()
                    adapter.addItems(0, currentQueue.content.map { c -> CoverHolder(c) })
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                    fullPlayerView?.animateCarousel()
                }

                // Recorded only after the adapter was updated, so the next emission of the same
                // queue at the same size is skipped by the check above.
                loadedQueueID = currentQueue.id

                miniPlayerView?.updateNextButton()
                fullPlayerView?.let { playerView ->
                    playerView.updateRepeatAndShuffleControls()
                    playerView.updateNextAndPreviousControls(isFirstPosition, isLastPosition)
                    // Scrolls to the index from the emission, which defaults to 0 when it is
                    // missing or not an Int.
                    playerView.scrollToPosition(index)
                }

            }, { throwable ->
                logE(TAG, "Error", throwable)
            })
        compositeDisposable?.add(disposable)
    }

    /**
     * Reacts to a change of the current playable: it shows the playable in both views, scrolls the
     * carousel to its index and recolors the panel from its cover the same way setupAndUpdateUI
     * does. The single disposer created here is reused for every emission of this subscription.
     */
    private fun addPlayerCurrentPlayableObserver() {
        val disposer = RxDisposer()
        disposer.bind(lifecycle)
        val disposable =
            playerHandler.playerCurrentPlayableObserver(playerCallbacks).subscribe({
                    logD("PLAYER_FRAG", "${::addPlayerCurrentPlayableObserver.name}::executed")

                    val currentPlayable = it["playerCurrentPlayable"] as? Playable ?: return@subscribe

                    val index = it["playerIndexForPlayable"] as? Int ?: 0

                    logD("PLAYER_FRAG", "Title: ${currentPlayable.title}")
                    logD("PLAYER_FRAG", "Artist: ${currentPlayable.artist}")

                    fullPlayerView?.let { playerView ->
                        playerView.setPlayable(currentPlayable, disposer)
                        playerView.scrollToPosition(adapter, index)
                    }

                    miniPlayerView?.updatePlayable(currentPlayable)

                    // Playables carrying updatePlayableFlag also get their full track fetched
                    // through updatePlayable.
                    if (currentPlayable.updatePlayableFlag) {
                        updatePlayable(currentPlayable)
                    }

                    colorGradientView?.computeColorsForImage(currentPlayable.smallCover) { color, colorPrimary ->
                        val primaryRGB = ColorUtils.blendARGB(color, Color.BLACK, 0.5f)
                        val secondaryRGB = ColorUtils.blendARGB(colorPrimary, Color.BLACK, 0.72f)

                        playerPanelCallbacks?.updatePlayerColors(primaryRGB, secondaryRGB)

                        logD("PLAYER_FRAG", "Executed Colors Computed")
                        if ((playerContainerMotionLayoutView?.progress ?: 0F) > 0.4f) {
                            logD("PLAYER_FRAG", "Executed Colors Changed")
                            activity?.setBottomNavBarColor(secondaryRGB)
                        }
                    }
                },
                { throwable ->
                    logE(TAG, "Error", throwable)
                }
            )
        compositeDisposable?.add(disposable)
    }

    /**
     * Each time PurchasedTracksManager reports an added item, the full view's record button
     * visibility is recomputed from three inputs. These are the user's VOLOCO_P1_5 AB feature,
     * whether the current playable allows the feature, and whether its objectId is purchased. The
     * subscription runs on the io scheduler and delivers on the main thread.
     */
    private fun setRecordButtonObservable() {
        val disposable = PurchasedTracksManager.listItemAdded.observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                PurchasedTracksManager.listItemAdded.observable.subscribe()
                playerCallbacks?.player?.currentPlayable?.let {
                    fullPlayerView?.setVolocoButtonVisibility(
                        MainUser.instance.hasAnyAbFeature(
                            AbFeature.VOLOCO_P1_5),
                        it.allowsVolocoFeature(),
                        PurchasedTracksManager.isItemPurchased(it.objectId))
                }
            }
        compositeDisposable?.add(disposable)
    }

    /**
     * Sends a PLAY personalization event, then fetches the track and applies it on the main
     * thread. The track's metadata replaces the old entry in the current queue, the track is
     * pushed as BasePlayer's current playable, and both views show it. Failures are passed to an
     * empty handler.
     */
    private fun updatePlayable(playable: Playable) {
        AlgoliaEventStore.generatePersonalizationEvent(
            playable.getEventData(
                ActionType.PLAY))
        trackStore.getTrack("TK" + playable.playableItemId, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(TAG, ::updatePlayable.name, { track ->
                    if (track.playableItemId != track.idV2) {
                        return@SuccessAndDisposeSingleObserver
                    }

                    // For search results the avatar is copied from the fetched track onto the old
                    // playable before the metadata swap. Afterwards the search query id, position
                    // and that avatar are copied onto the new track as artwork.
                    if (playable is TrackSearch) {
                        playable.avatar = track.avatar
                    }
                    (BasePlayer.currentQueueObservable.value as? Queue)?.replaceMetadata(playable,
                        track)
                    BasePlayer.currentPlayableObservable.onNext(track)
                    fullPlayerView?.let {
                        val disposer = RxDisposer()
                        disposer.bind(lifecycle)
                        it.setPlayable(track, disposer)
                    }

                    miniPlayerView?.updatePlayable(track)

                    if (playable is TrackSearch) {
                        track.queryId = playable.queryId
                        track.position = playable.position
                        track.details.artwork = playable.avatar
                    }
                }, {})
            )
    }

    /**
     * Drives the MotionLayout from the panel's slide fraction. Only NaN and values above 1 are
     * dropped; for example 0.5 places the layout halfway between mini and full player.
     */
    override fun animate(animationPercentage: Float) {
        if (animationPercentage.isNaN() || animationPercentage > 1) {
            return
        }
        playerContainerMotionLayoutView?.progress = animationPercentage
    }

    companion object {
        /**
         * Used as the log tag throughout and as tagName; NAME is exposed as propertyName.
         */
        const val TAG = "PLAYER_FRAG"
        private const val NAME = "PlayerScreen"
        fun newInstance(): PlayerFragment {
            return PlayerFragment()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.colorGradientView -> logW(TAG, "Don't do anything")
            R.id.playerContainerMotionLayoutView -> logW(TAG, "Don't do anything")
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
        logD(TAG, "${::onTransitionTrigger.name}::executed p1: $p1, p2: $p2, p3: $p3")
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, p1: Int, p2: Int) {
        logD(TAG, "${::onTransitionStarted.name}::executed p1: $p1, p2: $p2")
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, p1: Int, p2: Int, p3: Float) {
        logD(TAG, "${::onTransitionChange.name}::executed p1: $p1, p2: $p2, p3: $p3")
    }

    /**
     * targetPosition is 0 at the start state (mini player) and 1 at the end state (full player).
     * The carousel listens for scrolls only when the full player is shown; any other value leaves
     * the listeners unchanged.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, p1: Int) {
        logD(TAG, "${::onTransitionCompleted.name}::executed p1: $p1")
        val targetPosition = motionLayout?.targetPosition
        when (targetPosition) {
            0F -> fullPlayerView?.removeCarouselListeners()
            1F -> fullPlayerView?.addCarouselListeners()
        }
    }

    private fun onUpdateCurrency() {
    }
}
