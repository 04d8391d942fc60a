package com.galvoto.player.controler.players

import android.content.Context
import android.net.Uri
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.player.PlayerWrapper
import com.galvoto.player.R
import com.galvoto.player.ads.AdQueue
import com.galvoto.player.ads.IntervalAdCounter
import com.galvoto.player.ads.SkipAdCounter
import com.galvoto.player.controler.PlayerDispatcher
import com.galvoto.player.controler.listeners.MusicPlayerListener
import com.galvoto.player.models.PlayerState
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlin.math.floor

class MusicPlayer(context: Context, applicationName: String) : BasePlayer(context, applicationName) {
    init {
        onPlayerStateChangedObservable.onNext(PlayerState.IDLE)
        exoPlayer.addListener(MusicPlayerListener(this))
    }

    override val tagName: String = TAG

    var skipTimeAdCounterValue: Long = 0
    var intervalAdCounterValue: Long = 0

    private var previousPosition = 0
    private var isAdPlayingFlag = false
    private var counterSkip: SkipAdCounter? = null
    private var intervalAdCounter: IntervalAdCounter? = null
    private var totalOfPlayedItems = 0
    override val playerDispatcher: PlayerDispatcher = PlayerDispatcher(this)

    private var adsConcatenatingMediaSource = ConcatenatingMediaSource()
    private val singleADQueue = AdQueue(null, emptyList())

    override val isRepeatDisable: Boolean
        get() = isAdPlaying

    override val isShuffleDisable: Boolean
        get() = isAdPlaying

    override val currentPlayable: Playable?
        get() = if (isAdPlaying) {
            singleADQueue.getPlayable(exoPlayer.currentWindowIndex)
        } else {
            super.currentPlayable
        }

    val isAdPlaying: Boolean
        get() = isAdPlayingFlag

    private val canSkipAD: Boolean
        get() = PlayerWrapper.adRules?.canSkip(skipTimeAdCounterValue) ?: true

    /**
     * An unskippable ad reports itself as last, so "next" looks unavailable until the skip rules
     * allow it.
     */
    override fun isLastPosition(): Boolean =
        if (isAdPlaying) !canSkipAD else super.isLastPosition()

    override fun play(queue: Queue) {
        // While an unskippable ad plays, a new queue is ignored rather than queued.
        if (isAdPlaying) {
            if (canSkipAD) {
                interruptPlayingAD()
                super.play(queue)
                incrementPlaysAndCheckAD()
            }
        } else {
            super.play(queue)
            incrementPlaysAndCheckAD()
        }
    }

    override fun resumeQueue(queue: Queue) {
        if (isAdPlaying) {
            if (canSkipAD) {
                interruptPlayingAD()
                super.resumeQueue(queue)
            }
        } else {
            super.resumeQueue(queue)
        }
    }

    override fun play(position: Int) {
        if (!isAdPlaying) {
            super.play(position)
            incrementPlaysAndCheckAD()
        }
    }

    override fun play() {
        super.play()
        if (isAdPlaying) {
            counterSkip?.start()
        }
    }

    override fun pause() {
        super.pause()
        if (isAdPlaying) {
            counterSkip?.pause()
        }
    }

    override fun playNext(): Boolean {
        if (isAdPlaying) {
            return skipAD()
        }

        if (super.playNext()) {
            incrementPlaysAndCheckAD()
            return true
        }

        return false
    }

    override fun playPrevious(): Boolean {
        if (isAdPlaying) {
            // While an ad plays, "previous" only restarts it once past the first 5 seconds
            if (floor(exoPlayer.currentPosition / 1000f) > PREVIOUS_GAP_SEC) {
                exoPlayer.seekTo(0)
            }
            return false
        }

        if (super.playPrevious()) {
            incrementPlaysAndCheckAD()
            return true
        }

        return false
    }

    override fun updateCurrentPlayable(windowIndex: Int) {
        if (isAdPlaying) {
            val currentPlayable = singleADQueue.getPlayable(windowIndex) ?: return

            logD(tagName, "updateCurrentPlayable::title: ${currentPlayable.title}:: windowIndex: $windowIndex")
            currentPlayableObservable.onNext(currentPlayable)
            currentPlayable.playCallback?.invoke()
        } else {
            super.updateCurrentPlayable(windowIndex)
        }
    }

    override fun stop() {
        super.stop()

        // The old ad source is cleared and replaced so a stopped player keeps no ad windows.
        adsConcatenatingMediaSource.clear()
        adsConcatenatingMediaSource = ConcatenatingMediaSource()
    }

    override fun loadNewItems(queueID: String, playables: List<Playable>) {
        if (queue?.id != queueID) return

        loadNewPlayableItems(playables)

        // During an ad the published queue is the ad queue, so it is not replaced here.
        if (!isAdPlaying) {
            currentQueueObservable.onNext(queue ?: return)
        }
    }

    fun incrementPlaysAndCheckAD() {
        // The run block executes when the queue is null or allows ads; queues with ads disabled
        // are never counted.
        queue?.takeIf { it.isAdsDisable } ?: run {
            totalOfPlayedItems++
            playAdIfNeededAndAvailable()
        }
    }

    fun interruptAD() {
        if (isAdPlaying) {
            totalOfPlayedItems++
            interruptPlayingAD()
        }
    }

    fun skipAD(): Boolean {
        if (!canSkipAD) return false

        finishAndContinuePlaying()
        return true
    }

    fun finishAndContinuePlaying() {
        interruptPlayingAD()
        continuePlaying()
    }

    private fun playAdIfNeededAndAvailable() {
        val adRules = PlayerWrapper.adRules ?: return
        val _queue = queue
        val isAdsDisable = _queue?.isAdsDisable ?: false
        if (!(adRules.canPlay(totalOfPlayedItems, intervalAdCounterValue) && !singleADQueue.isEmpty() && !isAdsDisable)) {
            if (singleADQueue.isEmpty()) {
                logW(tagName, "AD Queue is empty ...")
            } else if (isAdsDisable) {
                logW(tagName, "This has ADs disable ...")
            } else {
                logW(tagName, "Playing AD: Not now")
            }
            return
        }

        super.pause()
        logD(tagName, "Playing AD: Yes")
        // The track that triggered the ad is uncounted here; continuePlaying or interruptAD count
        // it again once the ad ends.
        totalOfPlayedItems--

        playADQueue()

        // Each ad restarts the interval timer, cancelling any earlier one.
        intervalAdCounter?.cancel()
        intervalAdCounter = IntervalAdCounter(this, adRules.playAdXTimeIntervalSec)
        intervalAdCounter?.start()
    }

    private fun playADQueue() {
        val playable = singleADQueue.initialPlayable ?: return

        adsConcatenatingMediaSource.clear()
        val _adsConcatenatingMediaSource = ConcatenatingMediaSource()

        val sourceAD = loadMediaSourceFromUri(Uri.parse(playable.urlToPlay)) ?: return
        // A second window follows the ad, so the ad's end is a move into another window rather
        // than the end of the source.
        val listenerSourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.dummy)
        val listenerSource = loadMediaSourceFromUri(listenerSourceUri) ?: return

        _adsConcatenatingMediaSource.addMediaSource(sourceAD)
        _adsConcatenatingMediaSource.addMediaSource(listenerSource)

        adsConcatenatingMediaSource = _adsConcatenatingMediaSource
        // Read before the ad source replaces the playlist, so continuePlaying can resume the same
        // item.
        previousPosition = exoPlayer.currentWindowIndex
        isAdPlayingFlag = true
        isAdPlayingObservable.onNext(isAdPlayingFlag)
        play(playable, adsConcatenatingMediaSource, 0)
        currentQueueObservable.onNext(singleADQueue)

        // With no rules at this point the ad still plays, but no skip timer is started.
        val adRules = PlayerWrapper.adRules ?: return

        // A skip time of zero or less starts no counter.
        if (adRules.playAdSkipTimeSec > 0) {
            counterSkip = SkipAdCounter(this, adRules.playAdSkipTimeSec)
            counterSkip?.start()
        }
    }

    private fun interruptPlayingAD() {
        // Pausing before the flag is cleared sends the pause through the ad branch, so the skip
        // counter pauses too.
        pause()
        isAdPlayingFlag = false
        isAdPlayingObservable.onNext(isAdPlayingFlag)
        // A fresh ad is requested right away for the next break.
        singleADQueue.requestNewAD()
    }

    private fun continuePlaying() {
        logD(TAG, "continuePlaying::executed")

        val _queue = queue ?: return
        val playable = _queue.getPlayable(previousPosition) ?: return

        play(playable, concatenatingMediaSource, previousPosition)
        currentQueueObservable.onNext(_queue)

        totalOfPlayedItems++
    }

    companion object {
        private const val TAG = "MUSIC_PLAYER_CONT"
    }
}
