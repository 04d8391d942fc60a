/*
 * Builds the full-screen player panel and keeps it in step with the player. The constructor
 * inflates the layout and registers this view as listener for the seek bar and each control
 * button, while the host wires in callbacks with setPlayerCallbacks and the menu with setToolbar.
 * The host pushes state in through the update methods, and user input flows back to the player
 * held by PlayerCallbacks. Seek drags preview times locally and only seek on release. Carousel
 * listeners are detached during programmatic scrolls and re-attached afterwards, so a snap from
 * the host's own scroll is not read as a user request to play that queue position.
 */
package com.galvoto.mobile.player.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar

import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.millisToMinutesLabel
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.postDelayed
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.PlayerCartButton
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.QueueFragment
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.NavigationBasicCallbacks
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.views.FullscreenPlayerSubtitleTextView
import com.galvoto.playerviews.views.FullscreenPlayerTitleTextView
import com.galvoto.views.components.HorizontalCarouselRecyclerView
import com.galvoto.views.components.RxDisposer
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own listener for toolbar menu clicks, carousel snap and scroll-state events, seek
 * bar changes and button clicks, so every input is routed to a method of this class.
 */
class FullPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs),
        Toolbar.OnMenuItemClickListener,
        HorizontalCarouselRecyclerView.OnSnapPositionChangeListener,
        HorizontalCarouselRecyclerView.OnStateChangeListener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    companion object {
        /**
         * Log tag passed to logD and logW throughout this view.
         */
        const val TAG = "FULL_PLAYER_VIEW"
        private const val TRANSITION_ANIMATION_TIMER = 500
    }

    private var playerFullContainerConstraintLayout: ConstraintLayout? = null
    private var fullscreenPlayerTitleTextView: FullscreenPlayerTitleTextView? = null
    private var fullscreenSubtitleTextView: FullscreenPlayerSubtitleTextView? = null
    private var likeButton: LikeButton? = null
    private var cartButton: PlayerCartButton? = null
    private var seekProgress: SeekBar? = null
    private var currentTimeTextView: AppCompatTextView? = null
    private var durationTimeTextView: AppCompatTextView? = null

    private var repeatButton: AppCompatImageButton? = null
    private var dotRepeatImageView: AppCompatImageView? = null

    private var previousButton: AppCompatImageButton? = null
    private var playBigButton: AppCompatImageButton? = null
    private var nextBigButton: AppCompatImageButton? = null

    private var shuffleButton: AppCompatImageButton? = null
    private var dotShuffleImageView: AppCompatImageView? = null

    private var adTextView: AppCompatTextView? = null
    private var lyricsButton: AppCompatButton? = null
    private var recordButton: AppCompatButton? = null
    /**
     * Internal so other code in the module can reach the toolbar; setToolbar fills its menu, and
     * updateSeekProgress looks up the queue action in it.
     */
    internal var toolbar: Toolbar? = null

    private var queueCarousel: HorizontalCarouselRecyclerView? = null

    /**
     * Passed to each PlayableAction and used to open pages and fragments; cleared in
     * onDestroyView, after which those calls become no-ops.
     */
    internal var activity: Activity? = null
    internal var playerPanelCallbacks: PlayerPanelCallbacks? = null

    /**
     * Source of the player for every control; while it is null, onClick, seek release and snap
     * handling return without doing anything.
     */
    private var playerCallbacks: PlayerCallbacks? = null
    private var navigationBasicCallbacks: NavigationBasicCallbacks? = null

    private var recordDisposable: Disposable? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so other code can tell that
     * the user is dragging the seek bar.
     */
    var isSeeking: Boolean = false
        private set

    /**
     * The toolbar menu listener and the carousel listeners are not set here; setToolbar and
     * addCarouselListeners attach those.
     */
    init {
        val view = R.layout.view_player_full.idToLayout(context, this)
        playerFullContainerConstraintLayout = view.findViewById(R.id.playerFullContainer)
        fullscreenPlayerTitleTextView = view.findViewById(R.id.fullscreenPlayerTitleTextView)
        fullscreenSubtitleTextView = view.findViewById(R.id.fullscreenSubtitleTextView)
        likeButton = view.findViewById(R.id.likeButton)
        cartButton = view.findViewById(R.id.cartButton)
        seekProgress = view.findViewById(R.id.seekProgress)
        currentTimeTextView = view.findViewById(R.id.currentTimeTextView)
        durationTimeTextView = view.findViewById(R.id.durationTimeTextView)
        repeatButton = view.findViewById(R.id.repeatButton)
        dotRepeatImageView = view.findViewById(R.id.dotRepeatImageView)
        previousButton = view.findViewById(R.id.previousButton)
        playBigButton = view.findViewById(R.id.playBigButton)
        nextBigButton = view.findViewById(R.id.nextBigButton)
        shuffleButton = view.findViewById(R.id.shuffleButton)
        dotShuffleImageView = view.findViewById(R.id.dotShuffleImageView)
        adTextView = view.findViewById(R.id.adTextView)
        lyricsButton = view.findViewById(R.id.lyricsButton)
        recordButton = view.findViewById(R.id.recordButton)
        toolbar = view.findViewById(R.id.toolbar)
        queueCarousel = view.findViewById(R.id.queueCarousel)

        seekProgress?.setOnSeekBarChangeListener(this)
        cartButton?.setOnClickListener(this)
        likeButton?.setOnClickListener(this)
        lyricsButton?.setOnClickListener(this)
        recordButton?.setOnClickListener(this)
        repeatButton?.setOnClickListener(this)
        previousButton?.setOnClickListener(this)
        playBigButton?.setOnClickListener(this)
        nextBigButton?.setOnClickListener(this)
        shuffleButton?.setOnClickListener(this)
    }

    // TODO When opening toolbar, if we need both our navigationBasicCallbacks and PlayerCallbacks to be non-null,
    //  we should tease that out, set them here, and then ensure that all downstream functions reflect null safety
    fun setPlayerCallbacks(activity: Activity?, navigationBasicCallbacks: NavigationBasicCallbacks?, playerCallbacks: PlayerCallbacks?, playerPanelCallbacks: PlayerPanelCallbacks?) {
        // Only stores the references. Controls stay inert until a non-null playerCallbacks is
        // given, because each handler fetches the player from it first.
        this.activity = activity
        this.playerCallbacks = playerCallbacks
        this.playerPanelCallbacks = playerPanelCallbacks
        this.navigationBasicCallbacks = navigationBasicCallbacks
    }

    /**
     * With no player the flag falls back to false, so the repeat dot becomes INVISIBLE.
     */
    fun updateRepeatMode() {
        val enable = playerCallbacks?.player?.isRepeatModeEnable() ?: false
        dotRepeatImageView?.setVisibility(if (enable) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Clearing the menu before inflating keeps repeated calls from stacking duplicate items. The
     * navigation click collapses the panel after a 100 ms delay, and only if the toolbar is still
     * visible at that moment.
     */
    fun setToolbar() {
        toolbar?.apply {
            menu.clear()
            inflateMenu(R.menu.menu_fullscreen_player)
            setOnMenuItemClickListener(this@FullPlayerView)
            setNavigationIcon(R.drawable.ic_direction_bottom_24)
            title = ""
            setNavigationOnClickListener {
                activity?.postDelayed(100) {
                    if (toolbar != null && toolbar?.visibility == View.VISIBLE) {
                        playerPanelCallbacks?.slidePlayer(SlidingUpPanelLayout.PanelState.COLLAPSED)
                    }
                }
            }
        }
    }

    /**
     * Recording is offered only when the feature is on and the track is free to download or
     * already bought. For example, enabled with no free download but purchased gives true;
     * disabled gives false whatever the other two are.
     */
    fun setVolocoButtonVisibility(isVolocoEnabled: Boolean, trackHasFreeDownload: Boolean, isPurchased: Boolean) {
        recordButton?.changeVisibility((isVolocoEnabled && (trackHasFreeDownload || isPurchased)))
    }

    /**
     * Item prefetch is turned off before the adapter is attached. All current items are then
     * marked changed so existing holders rebind; with an empty list the range has zero items.
     */
    @MainThread
    fun loadCarousel(adapter: GalvoToAdapter<*>) {
        queueCarousel?.apply {
            layoutManager?.isItemPrefetchEnabled = false
            this@apply.adapter = adapter
        }
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * Hiding the carousel before beginDelayedTransition and showing it after lets the transition
     * animate its appearance. Nothing happens if the container was not found.
     */
    @MainThread
    fun animateCarousel() {
        playerFullContainerConstraintLayout?.let { parent ->
            queueCarousel?.visibility = View.INVISIBLE
            TransitionManager.beginDelayedTransition(parent)
            queueCarousel?.visibility = View.VISIBLE
        }
    }

    /**
     * Must be re-attached after every programmatic scroll; while detached, snaps do not start
     * playback.
     */
    fun addCarouselListeners() {
        queueCarousel?.apply {
            setOnSnapPositionChangeListener(this@FullPlayerView)
            setOnStateChangeListener(this@FullPlayerView)
        }
    }

    fun removeCarouselListeners() {
        queueCarousel?.apply {
            setOnSnapPositionChangeListener(null)
            setOnStateChangeListener(null)
        }
    }

    /**
     * While updatePlayableFlag is set, the action controls and toolbar are dimmed to half opacity.
     * Cart and like use INVISIBLE rather than GONE when their action is absent, so they keep their
     * layout space.
     */
    fun setPlayable(playable: Playable, rxDisposer: RxDisposer) {
        fullscreenPlayerTitleTextView?.setPlayable(activity, playable, Styles.playerHighLightTitle(context))
        fullscreenSubtitleTextView?.setPlayable(playable, activity)

        // change alpha for all actions depending on updatePlayableFlag
        val alpha = if (playable.updatePlayableFlag) 0.5f else 1f
        cartButton?.alpha = alpha
        likeButton?.alpha = alpha
        lyricsButton?.alpha = alpha
        recordButton?.alpha = alpha
        toolbar?.alpha = alpha

        // Combines the user's A/B feature flag, the playable's own permission and purchase state;
        // see setVolocoButtonVisibility for how they combine.
        setVolocoButtonVisibility(MainUser.getInstance()
                .hasAnyAbFeature(AbFeature.VOLOCO_P1_5), playable.allowsVolocoFeature(),
                PurchasedTracksManager.isItemPurchased(playable.objectId))

        if (playable.actions[ActionKey.CART] != null) {
            cartButton?.visibility = View.VISIBLE
            cartButton?.bindCart(playable.objectId)
        } else {
            cartButton?.visibility = View.INVISIBLE
        }

        if (playable.actions[ActionKey.LIKE] != null) {
            logD(TAG, "Social Interaction OBS: Is Liked" + playable.isLiked)
            likeButton?.update(playable.isLikedObserver, playable.isLiked, rxDisposer)
            likeButton?.visibility = View.VISIBLE
        } else {
            likeButton?.visibility = View.INVISIBLE
        }
    }

    /**
     * Each dot has three states: INVISIBLE when the mode is disabled for this player, VISIBLE when
     * on, and GONE when available but off. With no player the method returns and the dots keep
     * their state.
     */
    fun updateRepeatAndShuffleControls() {
        val player = playerCallbacks?.player ?: return

        dotRepeatImageView?.visibility = when {
            player.isRepeatDisable -> View.INVISIBLE
            player.isRepeatModeEnable() -> View.VISIBLE
            else -> View.GONE
        }

        dotShuffleImageView?.visibility = when {
            player.isShuffleDisable -> View.INVISIBLE
            player.isShuffleModeEnable() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * At the end of the queue the next button is dimmed to 0.2 opacity, and the previous button is
     * dimmed the same way at the start.
     */
    fun updateNextAndPreviousControls(isFirstPosition: Boolean, isLastPosition: Boolean) {
        nextBigButton?.alpha = if (isLastPosition) 0.2f else 1f
        updatePreviousControls(isFirstPosition)
    }

    fun updatePreviousControls(isFirstPosition: Boolean) {
        previousButton?.alpha = if (isFirstPosition) 0.2f else 1f
    }

    /**
     * The seek handlers read progress as thousandths of the duration, so callers should pass it on
     * that scale.
     */
    fun updateProgressTimeAndDuration(progress: Int, currentLabel: String, durationLabel: String) {
        seekProgress?.progress = progress
        currentTimeTextView?.text = currentLabel
        durationTimeTextView?.text = durationLabel
    }

    /**
     * Buffering counts as playing, so the button shows pause while loading; every other state
     * shows play.
     */
    fun updatePlayerState(playerState: PlayerState) {
        when (playerState) {
            PlayerState.PLAYING, PlayerState.BUFFERING -> updatePlayResource(R.drawable.ic_player_pause_solid_24)
            else -> updatePlayResource(R.drawable.ic_player_play_solid_24)
        }
    }

    fun updatePlayResource(@DrawableRes playResource: Int) {
        playBigButton?.setImageResource(playResource)
    }

    /**
     * At zero or below only the ad label is shown. Otherwise the skip countdown is appended, e.g.
     * 5 fills the format's placeholder with 5.
     */
    fun updateADTextView(timeRemaining: Int) {
        val text = if (timeRemaining <= 0) {
            R.string.lb_ad.idToString(context)
        } else {
            "${R.string.lb_ad.idToString(context)}  •  ${String.format(R.string.lb_you_can_skip_in_x_sec.idToString(context), timeRemaining)}"
        }
        adTextView?.text = text
    }

    /**
     * Switches the seek bar between the ad and normal drawables, and during ads shows the ad
     * label, removes the lyrics button and hides the queue action. The queue item only exists
     * after setToolbar has inflated the menu; if it is missing, that step is skipped.
     */
    fun updateSeekProgress(isAdPlaying: Boolean) {
        val progressDrawableStyleResource: Int = if (isAdPlaying) R.drawable.pg_full_player_ad else R.drawable.pg_full_player
        val thumbResource: Int = if (isAdPlaying) R.drawable.tb_seek_ad else R.drawable.tb_seek

        seekProgress?.apply {
            progressDrawable = progressDrawableStyleResource.idToDrawable(context)
            thumb = thumbResource.idToDrawable(context)
        }

        adTextView?.visibility = if (isAdPlaying) View.VISIBLE else View.GONE
        lyricsButton?.visibility = if (!isAdPlaying) View.VISIBLE else View.GONE

        toolbar?.let {
            val actionOpenQueue = it.menu.findItem(R.id.actionOpenQueue)
            actionOpenQueue?.actionView?.let { view ->
                (view as? TextAsyncButtonView)?.visibility = if (isAdPlaying) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    fun updateFullPlayerSubtitle(playable: Playable) {
        fullscreenSubtitleTextView?.setPlayable(playable, activity)
    }

    /**
     * Out-of-range indexes are ignored. The step count picks the scroll style: current 3 to index
     * 4 is one step and scrolls smoothly, while 3 to 7 jumps. When nothing is selected
     * (NO_POSITION, -1) and the index is 0, the count is null and it jumps, because otherwise -1
     * and 0 would differ by one and pick the smooth scroll.
     */
    fun scrollToPosition(adapter: GalvoToAdapter<*>, index: Int) {
        logD(TAG, "scrollToPosition::adapter:size: ${adapter.itemCount}::index:$index")
        if (index > -1 && adapter.itemCount > index) {
            val numOfSteps = queueCarousel?.let { carousel ->
                val currentItem = carousel.currentPosition
                logD(TAG, "scrollToPosition::currentItem: $currentItem, index: $index")
                if (currentItem != RecyclerView.NO_POSITION || index != 0) Math.abs(currentItem - index) else null
            }
            when (numOfSteps) {
                0 -> logW(TAG, "Carousel is already in required position. numOfSteps: $numOfSteps")
                1 -> smoothScrollToPosition(index)
                else -> scrollToPosition(index)
            }

        }
    }

    /**
     * Releases the cart binding, listeners, callbacks and adapter. After this, handlers return
     * early and the update methods only touch views.
     */
    fun onDestroyView() {
        cartButton?.unBind()
        removeCarouselListeners()
        setOnApplyWindowInsetsListener(null)
        activity = null
        playerCallbacks = null
        playerPanelCallbacks = null
        navigationBasicCallbacks = null
        toolbar?.setOnMenuItemClickListener(null)
        queueCarousel?.adapter = null
    }

    /**
     * Listeners are removed at once, but the scroll and re-attach run in a later main-thread
     * dispatch, after this call returns. A snap caused by the jump therefore does not trigger
     * play.
     */
    @MainThread
    fun scrollToPosition(index: Int) {
        removeCarouselListeners()
        CoroutineScope(Dispatchers.Main).launch {
            queueCarousel?.scrollToPosition(index)
            addCarouselListeners()
        }
    }

    /**
     * Listeners are re-attached after a fixed 550 ms, giving the smooth scroll time to settle; a
     * snap after that delay would reach onSnapPositionChange.
     */
    private fun smoothScrollToPosition(index: Int) {
        removeCarouselListeners()
        queueCarousel?.apply {
            smoothScrollToPosition(index)
            postDelayed({
                addCarouselListeners()
            }, 550)
        }
    }

    /**
     * Playback is paused first. A connected user gets a link built after VolocoUtils.getOTT
     * completes, and a toast is shown if no link results. Otherwise the item is stored and the
     * get-started screen opens, but only if the activity implements MainActivityCallbacks.
     */
    private fun handleRecordButtonClick(playableItem: Playable){
        playerCallbacks?.player?.pause()
        val itemData =  SimpleVolocoItemData(playableItem.objectId, playableItem.isAD)
        if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
            VolocoUtils.getOTT {
                val link = VolocoUtils.generateVolocoLink(itemData)
                if (link != null) {
                    activity?.openWebPage(link)
                } else {
                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.getInformationMessageBuilder()
                                    .setTitle(R.string.lb_something_went_wrong)
                    )
                }
            }
        } else {
            VolocoUtils.setVolocoItemData(itemData)
            // TODO Add our own interface rather than depend on MainActivityCallbacks
            //  Or, update VolocoGetStartedNavFragment to depend on PlayerCallbacks
            (activity as? MainActivityCallbacks)?.showFragment(
                    VolocoGetStartedNavFragment.newInstance(VolocoFromType.PLAYER, itemData))
        }
    }

    /**
     * Only user drags are handled, and only the labels change; the player is not sought until
     * release. For example, a duration of 200000 ms at progress 250 gives 50000 played and 150000
     * left.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        logD(TAG, "onProgressChanged::Executed")
        if (!fromUser) return

        val player = playerCallbacks?.player ?: return

        val duration = player.getPlayableDuration()
        val timePlaying = duration * progress / 1000
        val timeLeft = duration - timePlaying
        currentTimeTextView?.text = timePlaying.toLong().millisToMinutesLabel()
        durationTimeTextView?.text = context.let { context ->
            String.format(R.string.lb_minus_x.idToString(context), timeLeft.toLong().millisToMinutesLabel())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeeking = true
    }

    /**
     * The flag is cleared before the player check, so a release with no player still ends the
     * seeking state.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        logD(TAG, "onStopTrackingTouch::Executed")
        isSeeking = false
        val player = playerCallbacks?.player ?: return
        seekBar?.let {
            val progress = it.progress
            // The same thousandths conversion as onProgressChanged, so the sought position matches
            // the label last shown.
            player.seek(player.getPlayableDuration() * progress / 1000)
        }
    }

    /**
     * With no current playable, or a NullPlayable, the click is not consumed. Returning true for
     * the two known items marks the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val playable = BasePlayer.currentPlayableObservable.getValue() as? Playable
        if (playable == null || playable is NullPlayable) return false

        return when (item.itemId) {
            R.id.actionMoreOptions -> {
                (playable.actions[ActionKey.MORE_OPTIONS] as? PlayableAction)?.action?.invoke(activity)
                true
            }
            R.id.actionOpenQueue -> {
                navigationBasicCallbacks?.pushFragment(QueueFragment.newInstance())
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * A snap starts playback of that queue position unless it is already playing or is
     * NO_POSITION.
     */
    override fun onSnapPositionChange(position: Int) {
        logD(TAG, "onSnapPositionChange::position: $position")
        val player = playerCallbacks?.player ?: return

        if (player.isPositionPlaying(position)) return

        if (position == RecyclerView.NO_POSITION) return

        player.play(position)
    }

    override fun onStartScroll() {
        logD(TAG, "onStartScroll::executed")
    }

    /**
     * The snap listener is re-registered each time a scroll ends.
     */
    override fun onEndScroll() {
        logD(TAG, "onEndScroll::executed")
        queueCarousel?.setOnSnapPositionChangeListener(this)
    }

    /**
     * Every button needs both a player and a real current playable; otherwise the click is
     * dropped.
     */
    override fun onClick(v: View?) {
        val player = playerCallbacks?.player ?: return
        val playable = BasePlayer.currentPlayableObservable.getValue() as? Playable
        if (playable == null || playable is NullPlayable) return

        when (v?.id) {
            R.id.lyricsButton -> (playable.actions[ActionKey.LYRICS] as? PlayableAction)?.action?.invoke(activity)
            R.id.cartButton -> (playable.actions[ActionKey.CART] as? PlayableAction)?.action?.invoke(activity)
            R.id.previousButton -> player.playPrevious()
            R.id.nextBigButton -> player.playNext()
            // Toggling repeat can change whether the player counts as being at the last position,
            // so the next button's dimming is recomputed right after.
            R.id.repeatButton -> {
                if (player.isRepeatDisable) return
                val enable = !player.isRepeatModeEnable()
                dotRepeatImageView?.setVisibility(if (enable) View.VISIBLE else View.INVISIBLE)
                player.setRepeatModeEnable(enable)
                nextBigButton?.alpha = if (player.isLastPosition()) 0.2f else 1f
            }
            R.id.playBigButton -> player.switchPlay()
            R.id.recordButton -> {
                handleRecordButtonClick(playable)
            }
            // Disabled shuffle ignores the click; otherwise the mode flips and the dot follows the
            // new value.
            R.id.shuffleButton -> {
                if (player.isShuffleDisable) return
                val enable = !player.isShuffleModeEnable()
                player.setShuffleModeEnable(enable)
                dotShuffleImageView?.setVisibility(if (enable) View.VISIBLE else View.INVISIBLE)
            }
            R.id.likeButton -> (playable.actions[ActionKey.LIKE] as? PlayableAction)?.action?.invoke(activity)
        }
    }
}
