/*
 * Turns a Queue of playables into ExoPlayer playback and publishes the player's state through
 * static RxJava subjects. Each playable's URL becomes an HLS or progressive media source appended
 * to one ConcatenatingMediaSource, so queue positions map to ExoPlayer window indices. Starting a
 * queue goes through setQueueAndPlay, then loadNewItems, then play(playable, source, index), which
 * prepares the player, requests audio focus and posts a ProgressRunnable on the main looper.
 * Pausing abandons focus, and the focus listener ducks, pauses or resumes the player. Subclasses
 * supply tagName and playerDispatcher.
 */
package com.galvoto.player.controler.players

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.media.AudioAttributesCompat

import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.models.player.MusicPlayerCallbacks
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.player.PlayerExceptions
import com.galvoto.player.PlayerWrapper
import com.galvoto.player.controler.PlayerDispatcher
import com.galvoto.player.extensions.isEqual
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.NullQueue
import com.galvoto.player.models.PlayerState
import com.galvoto.player.runnables.ProgressRunnable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Implements MusicPlayerCallbacks so that a queue handed to setQueueAndPlay can call loadNewItems
 * back on this player.
 */
abstract class BasePlayer(context: Context, applicationName: String) : MusicPlayerCallbacks {
    companion object {
        /**
         * Compared against the floored playback position, so at 5900 ms (5.9 s, floored to 5) the
         * position still counts as early, while at 6000 ms it does not.
         */
        const val PREVIOUS_GAP_SEC = 5f

        private const val MEDIA_VOLUME_DEFAULT = 1.0f
        /**
         * Applied on a transient loss that allows ducking; the AUDIOFOCUS_GAIN branch restores
         * MEDIA_VOLUME_DEFAULT.
         */
        private const val MEDIA_VOLUME_DUCK = 0.2f

        /**
         * These subjects live in the companion, so every BasePlayer instance shares them and they
         * keep their last value. Constructing a new instance overwrites the playable, queue, ad,
         * timeline and skip-counter values.
         */
        val onPlayerStateChangedObservable: BehaviorSubject<PlayerState> = BehaviorSubject.create()
        val progressObservable: BehaviorSubject<MutableMap<String, Int>> = BehaviorSubject.create()
        val currentPlayableObservable: BehaviorSubject<Playable> = BehaviorSubject.create()
        val currentQueueObservable: BehaviorSubject<Queue> = BehaviorSubject.create()
        val timeLineChangedObservable: BehaviorSubject<Int> = BehaviorSubject.create()
        val isAdPlayingObservable: BehaviorSubject<Boolean> = BehaviorSubject.create()
        val skipTimeCounterObservable: BehaviorSubject<Long> = BehaviorSubject.create()

        /**
         * Returns false until a playable has been emitted. The inner return exits
         * isCurrentPlayable directly with the isEqual result.
         */
        fun isCurrentPlayable(playable: Playable): Boolean {
            return currentPlayableObservable.value?.let { value ->
                return value.isEqual(playable)
            } ?: false
        }

        /**
         * Returns false until a queue has been emitted; otherwise it compares only the queue id.
         */
        fun isCurrentQueue(queueID: String): Boolean {
            return currentQueueObservable.value?.let { value ->
                return value.id == queueID
            } ?: false
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order. The subjects are
     * therefore reset to the null objects before the audio and ExoPlayer fields are built in the
     * later init.
     */
    init {
        currentPlayableObservable.onNext(NullPlayable())
        currentQueueObservable.onNext(NullQueue())
        isAdPlayingObservable.onNext(false)
        ProgressRunnable.reset()
    }

    open val currentQueue: Queue?
        get() = queue

    open val currentPlayable: Playable?
        get() {
            // Resolves the playable from ExoPlayer's current window index; this is null when no
            // queue is set.
            return queue?.getPlayable(exoPlayer.currentWindowIndex)
        }

    open val isRepeatDisable: Boolean = false

    open val isShuffleDisable: Boolean = false

    /**
     * Assigned by setQueueAndPlay and reset to null by clearItems. loadNewItems compares its id to
     * ignore loads meant for any other queue.
     */
    internal var queue: Queue? = null
        get() = field

    /**
     * Records whether playback was on when a transient loss paused it, so the next AUDIOFOCUS_GAIN
     * can resume; it is reset to false after every gain.
     */
    private var shouldPlayWhenReady: Boolean = false
    private val audioManager: AudioManager
    private val audioAttributes: AudioAttributesCompat
    /**
     * Built on first use, which only happens on API 26 and later. It is null when the compat
     * attributes do not unwrap to framework AudioAttributes.
     */
    private val audioFocusRequest: AudioFocusRequest? by lazy { buildFocusRequest() }

    // region Audio focus handler
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    logD(tagName, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK::Executed")
                    // Ducks only while playback is requested, so a paused player keeps its volume.
                    if (exoPlayer.playWhenReady) {
                        exoPlayer.volume = MEDIA_VOLUME_DUCK
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    logD(tagName, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT::Executed")
                    // Saved before pausing; otherwise the gain branch could not tell whether to
                    // resume.
                    shouldPlayWhenReady = exoPlayer.playWhenReady
                    exoPlayer.playWhenReady = false
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    logD(tagName, "AudioManager.AUDIOFOCUS_LOSS::Executed")
                    // shouldPlayWhenReady is not set here, so after a permanent loss playback does
                    // not resume on its own when focus returns.
                    pauseAbandonAudioFocus()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    logD(tagName, "AudioManager.AUDIOFOCUS_GAIN::Executed")
                    exoPlayer.run {
                        // Resumes if a transient loss paused playback or if play was already
                        // requested, and undoes any ducking. requestAudioFocus also calls this
                        // branch when focus is granted, which is how play() applies the default
                        // volume.
                        if (shouldPlayWhenReady || playWhenReady) {
                            playWhenReady = true
                            volume = MEDIA_VOLUME_DEFAULT
                        }
                    }
                    shouldPlayWhenReady = false
                }
            }
        }
    //endregion

    private val playerHandler: Handler

    private val dataSourceFactory: DefaultDataSourceFactory

    internal var concatenatingMediaSource: ConcatenatingMediaSource

    internal val exoPlayer: ExoPlayer

    abstract val tagName: String

    abstract val playerDispatcher: PlayerDispatcher

    init {
        timeLineChangedObservable.onNext(0)
        skipTimeCounterObservable.onNext(-1)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioAttributes =
            AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .build()
        // The progress runnable is posted to this main-looper handler, so it runs on the main
        // thread.
        playerHandler = Handler(Looper.getMainLooper())
        dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, applicationName),
            DefaultBandwidthMeter.Builder(context).build()
        )
        // Replaced with a fresh instance by every clearItems call.
        concatenatingMediaSource = ConcatenatingMediaSource()
        exoPlayer = ExoPlayer.Builder(context).build()
        // The default wraps from the last item to the first; turning repeat off in
        // setRepeatModeEnable returns to this mode, not to REPEAT_MODE_OFF.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }

    open fun play(queue: Queue) {
        setQueueAndPlay(queue)
    }

    open fun resumeQueue(queue: Queue) {
        setQueueAndPlay(queue)
    }

    open fun play(position: Int) {
        val timeline = exoPlayer.currentTimeline
        // Ignores the item already playing and out-of-range indices; for example, with 3 windows,
        // positions -1 and 3 are both rejected.
        if (!isPositionPlaying(position) && (position >= 0) && (position < timeline.windowCount)) {
            setCurrentPlayable(position)
        }
    }

    open fun play() {
        // playWhenReady is set before focus is requested; if focus is denied, only a warning is
        // logged.
        exoPlayer.playWhenReady = true
        requestAudioFocus()
    }

    open fun pause() {
        pauseAbandonAudioFocus()
    }

    open fun playNext(): Boolean {
        // nextWindowIndex follows the player's repeat and shuffle modes; for example, under
        // REPEAT_MODE_ALL the last item wraps to the first.
        val nextWindowIndex = exoPlayer.nextWindowIndex
        return if (nextWindowIndex != C.INDEX_UNSET) {
            setCurrentPlayable(nextWindowIndex)
            true
        } else {
            false
        }
    }

    // Early in the track go to the previous item, later restart the current one.
    open fun playPrevious(): Boolean {
        var switched = false
        // Example: 4200 ms becomes 4.2 s, floored to 4, so with a previous window the player
        // switches to it. At 7300 ms (7 s) the current item restarts. With no previous item and at
        // most 5 s, nothing happens and the method returns false.
        val seconds = Math.floor((exoPlayer.currentPosition / 1000f).toDouble()).toFloat()
        val previousWindowIndex = exoPlayer.previousWindowIndex
        if (previousWindowIndex != C.INDEX_UNSET && seconds <= PREVIOUS_GAP_SEC) {
            setCurrentPlayable(previousWindowIndex)
            switched = true
        } else {
            if (seconds > PREVIOUS_GAP_SEC) {
                // duration is negative (C.TIME_UNSET) while unknown, so at least 1 is passed to
                // ProgressRunnable.reset.
                val length = exoPlayer.duration.toInt().takeIf { it > 0 } ?: 1
                ProgressRunnable.reset(length)
                exoPlayer.seekTo(0)
            }
        }
        return switched
    }

    open fun stop() {
        // Pausing first gives up audio focus before the queue and sources are cleared.
        pause()
        clearItems()
    }

    open fun switchPlay() {
        // Once playback has ended, toggling restarts the queue through continuePlaying instead of
        // resuming the finished item.
        if (exoPlayer.playbackState == Player.STATE_ENDED) {
            continuePlaying()
        } else {
            if (isPlaying()) {
                pause()
            } else {
                play()
            }
        }
    }

    open fun seek(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    open fun seek(windowIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    open fun setRepeatModeEnable(isEnable: Boolean) {
        if (isRepeatDisable) return
        // isRepeatDisable blocks only this method; setRepeatModeOff below changes the mode
        // regardless.
        exoPlayer.repeatMode = if (isEnable) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_ALL
    }

    open fun setRepeatModeOff() {
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
    }

    open fun isRepeatModeEnable(): Boolean {
        return exoPlayer.repeatMode == Player.REPEAT_MODE_ONE
    }

    open fun isRepeatModeOff(): Boolean {
        return exoPlayer.repeatMode == Player.REPEAT_MODE_OFF
    }

    open fun setShuffleModeEnable(isEnable: Boolean) {
        if (isShuffleDisable) return
        exoPlayer.shuffleModeEnabled = isEnable
    }

    open fun isShuffleModeEnable(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    open fun destroy() {
        stop()
        // Called after stop so the queue and sources are cleared first; the ExoPlayer cannot be
        // used after release.
        exoPlayer.release()
    }

    open fun getPlayableDuration(): Long {
        return exoPlayer.duration
    }

    fun isPlaying(): Boolean {
        // Reports the requested state, so it is true while buffering or when the focus request was
        // denied.
        return exoPlayer.playWhenReady
    }

    fun getDuration(): Long {
        // Any throwable from the player yields 0. A duration that is merely unknown is returned as
        // C.TIME_UNSET.
        return try {
            exoPlayer.duration
        } catch (throwable: Throwable) {
            0L
        }
    }

    fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    open fun isPositionPlaying(position: Int): Boolean {
        return exoPlayer.currentWindowIndex == position
    }

    open fun isFirstPosition(): Boolean {
        return exoPlayer.run {
            // True exactly when playPrevious would neither switch items nor restart: there is no
            // previous window and the position is at most 5 s.
            val seconds = exoPlayer.currentPosition / 1000f
            this.previousWindowIndex == C.INDEX_UNSET && Math.floor(seconds.toDouble()) <= PREVIOUS_GAP_SEC
        }
    }

    open fun isLastPosition(): Boolean {
        return exoPlayer.nextWindowIndex == C.INDEX_UNSET
    }

    open fun updateCurrentPlayable(windowIndex: Int) {
        // Returns without emitting when there is no queue or the queue has no playable at that
        // index.
        val playable = queue?.getPlayable(windowIndex) ?: return
        logD(tagName, "updateCurrentPlayable::title: ${playable.title}:: windowIndex: $windowIndex")
        currentPlayableObservable.onNext(playable)
        playable.playCallback?.invoke()
        // Publishes PLAYING as soon as the item is selected, before the seek in setCurrentPlayable
        // runs.
        onPlayerStateChangedObservable.onNext(PlayerState.PLAYING)
    }

    private fun setQueueAndPlay(queue: Queue) {
        // clearItems sets queue to null, so the new queue must be assigned after it. Otherwise the
        // id check in loadNewItems would drop the load.
        clearItems()
        this.queue = queue
        queue.musicPlayerCallbacks = this
        loadNewItems(queueID = queue.id, playables = queue.content)
        val initialPlayable = queue.initialPlayable ?: return
        val index = queue.getIndex(initialPlayable)
        // Items are loaded even when there is no initial playable or it is not found in the queue;
        // in that case playback is simply not started.
        if (index != C.INDEX_UNSET) play(initialPlayable, index)
    }

    private fun setCurrentPlayable(windowIndex: Int) {
        updateCurrentPlayable(windowIndex)
        // Every switch starts the target item at position 0.
        exoPlayer.seekTo(windowIndex, 0)
    }

    private fun play(playable: Playable, windowIndex: Int) {
        play(playable, concatenatingMediaSource, windowIndex)
    }

    private fun clearItems() {
        queue = null
        exoPlayer.stop()
        concatenatingMediaSource.clear()
        // A new instance is created so the next play call installs a fresh source on the stopped
        // player.
        concatenatingMediaSource = ConcatenatingMediaSource()
    }

    /**
     * Order matters: the source is set and prepared, then play() requests focus, then the seek
     * selects the window at 0 ms. Each call posts another ProgressRunnable.
     */
    internal fun play(playable: Playable, mediaSource: MediaSource, windowIndex: Int) {
        ProgressRunnable.reset()
        currentPlayableObservable.onNext(playable)
        exoPlayer.apply {
            setMediaSource(mediaSource)
            prepare()
        }
        play()
        playable.playCallback?.invoke()
        exoPlayer.seekTo(windowIndex, 0)
        playerHandler.post(ProgressRunnable(this, playerHandler))
    }

    internal fun loadNewPlayableItems(playables: List<Playable>) {
        // Sources are appended in list order; an item whose URI type is unsupported is skipped
        // after a warning.
        playables.forEach { playable ->
            logD(tagName, "URL: ${playable.urlToPlay}")
            val uri = Uri.parse(playable.urlToPlay)
            val mediaSource = loadMediaSourceFromUri(uri)
            if (mediaSource != null) {
                concatenatingMediaSource.addMediaSource(mediaSource)
            } else {
                logW(tagName, "URL Missing")
            }
        }
    }

    internal fun loadMediaSourceFromUri(uri: Uri): MediaSource? {
        // Util.inferContentType picks HLS or TYPE_OTHER (plain progressive files) from the URI.
        // DASH, SmoothStreaming and any other type report UNKNOWN_AUDIO_FORMAT and produce no
        // source.
        return when (Util.inferContentType(uri)) {
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                PlayerWrapper.loggerCallback.invoke(PlayerExceptions.UNKNOWN_AUDIO_FORMAT)
                null
            }
        }
    }

    override fun loadNewItems(queueID: String, playables: List<Playable>) {
        // Ignores loads for any queue but the current one. After each accepted load the queue is
        // re-emitted to subscribers.
        if (queue?.id != queueID) return
        loadNewPlayableItems(playables)
        queue?.let { nonNullQueue ->
            currentQueueObservable.onNext(nonNullQueue)
        }
    }

    internal fun pauseAbandonAudioFocus() {
        exoPlayer.playWhenReady = false
        // API 26 and later use the AudioFocusRequest object; older versions abandon focus through
        // the listener-based call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonAudioFocusOreo()
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }

    internal fun requestAudioFocus() {
        // requestAudioFocusOreo returns null when no focus request could be built. That null falls
        // into the else branch below and is logged as a denial.
        val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocusOreo()
        } else {
            audioManager.requestAudioFocus(
                audioFocusListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        when (requested) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
            }
            else -> {
                logW(tagName, "Playback not started: Audio focus request denied")
            }
        }
    }

    private fun requestAudioFocusOreo(): Int? {
        return audioFocusRequest?.let { focusRequest ->
            audioManager.requestAudioFocus(focusRequest)
        }
    }

    private fun abandonAudioFocusOreo(): AudioFocusRequest? {
        return audioFocusRequest?.also { focusRequest ->
            audioManager.abandonAudioFocusRequest(focusRequest)
        }
    }

    private fun buildFocusRequest(): AudioFocusRequest? =
        (audioAttributes.unwrap() as? AudioAttributes)?.let { frameworkAudioAttributes ->
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(frameworkAudioAttributes)
                .setOnAudioFocusChangeListener(audioFocusListener)
                .build()
        }

    private fun continuePlaying() {
        // queue.getPlayable() is called with no index and its result is published. The same
        // concatenating source is set and prepared again, and playback starts from window 0.
        val playable = queue?.getPlayable() ?: return
        play(playable, concatenatingMediaSource, 0)
    }
}
