/*
 * Each test starts Backend over an empty data directory and creates MusicPlayerService through
 * Robolectric. It then plays a TracksSingleQueue of NullPlayable tracks through the service's
 * player. Results are read from BasePlayer's shared observables and from the backend's recorded
 * requests. Where playback or paging runs asynchronously, the test waits with waitFor. The ad
 * settings live on PlayerWrapper and outlast a test, so setUp and tearDown clear them, and the ad
 * test sets them before rebuilding the service.
 */
package com.galvoto.player

import android.os.Looper
import com.galvoto.api.SuperParams
import com.galvoto.mobile.LaunchedApp
import com.galvoto.models.player.Playable
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.LoadAdCallbacks
import com.galvoto.player.models.NullPlayable
import com.galvoto.stubs.backend.Backend
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.TimeUnit

/**
 * The player the app binds (MusicPlayerService and its MusicPlayer on ExoPlayer), playing tracks the
 * backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    private lateinit var backend: Backend
    private lateinit var controller: ServiceController<MusicPlayerService>
    /**
     * Read through the controller on each access, so after the ad test replaces the controller
     * this is the new service's player.
     */
    private val player get() = controller.get().player

    @Before
    fun setUp() {
        PlayerWrapper.adRules = null
        PlayerWrapper.adLoader = null
        backend = Backend.start(LaunchedApp.dataDir())
        controller = Robolectric.buildService(MusicPlayerService::class.java).create()
    }

    @After
    fun tearDown() {
        controller.destroy()
        backend.stop()
        PlayerWrapper.adRules = null
        PlayerWrapper.adLoader = null
    }

    /**
     * Track n has id TKn, title "Track n" and a URL under the backend; for example, track(2)
     * streams /audio/2.mp3.
     */
    private fun track(n: Int) = NullPlayable(
        playableId = "TK$n", urlToPlay = "${backend.url}/audio/$n.mp3", title = "Track $n", artist = "Artist $n"
    )

    /**
     * Polls the condition for up to five seconds, idling the main looper and sleeping 20 ms
     * between checks. It returns false on timeout, so callers assert on the result.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return true
    }

    private val current get() = BasePlayer.currentPlayableObservable.value?.title

    @Test
    fun playsTheQueueFromThePickedTrackAndStreamsItsUrl() {
        val tracks = (1..3).map(::track)
        // The queue starts at tracks[1], so the current title is "Track 2" while the queue still
        // holds all three tracks.
        player.play(TracksSingleQueue("Q1", tracks[1], tracks))

        assertEquals("Track 2", current)
        assertTrue(BasePlayer.isCurrentQueue("Q1"))
        assertEquals(3, BasePlayer.currentQueueObservable.value?.content?.size)
        assertTrue(waitFor { backend.requests.any { it.path == "/audio/2.mp3" } })
    }

    @Test
    fun controlsMoveThroughTheQueueAndStopAtItsEndsWithoutRepeat() {
        val tracks = (1..3).map(::track)
        player.play(TracksSingleQueue("Q1", tracks[0], tracks))
        // With repeat off the queue does not wrap around, so moving past either end returns false.
        player.setRepeatModeOff()
        assertTrue(player.isFirstPosition())
        assertFalse(player.playPrevious())

        assertTrue(player.playNext())
        assertEquals("Track 2", current)
        player.play(2)
        assertEquals("Track 3", current)
        assertTrue(player.isLastPosition())
        assertFalse(player.playNext())
        assertTrue(player.playPrevious())
        assertEquals("Track 2", current)

        player.switchPlay()
        assertFalse(player.isPlaying())
        player.setRepeatModeEnable(true)
        assertTrue(player.isRepeatModeEnable())
        player.setShuffleModeEnable(true)
        assertTrue(player.isShuffleModeEnable())
    }

    @Test
    fun loadsTheNextPageNearTheEndOfTheQueue() {
        val tracks = (1..3).map(::track)
        val params = SuperParams()
        val more = listOf<Playable>(track(4), track(5))
        player.setShuffleModeEnable(false)
        player.setRepeatModeOff()
        // Starting at the second of three tracks is near the end, so the loader is called and its
        // two tracks are appended. That makes 3 + 2 = 5 tracks, with params.pointer at 3
        // afterwards.
        player.play(TracksSingleQueue("Q1", tracks[1], tracks, false, params, true) { Single.just(more) })

        assertTrue(waitFor { BasePlayer.currentQueueObservable.value?.content?.size == 5 })
        assertEquals(3, params.pointer)
        assertTrue(player.playNext())
        // Track 3 is no longer the last position once the page has been added.
        assertTrue(waitFor { !player.isLastPosition() })
        assertTrue(player.playNext())
        assertEquals("Track 4", current)
    }

    @Test
    fun movesNearTheEndSendOnePageRequestWhileTheFirstIsPending() {
        val tracks = (1..4).map(::track)
        val params = SuperParams()
        var requests = 0
        player.setShuffleModeEnable(false)
        player.setRepeatModeOff()
        // Single.never() keeps the first page request pending forever. The counter records how
        // many times the loader is called.
        player.play(TracksSingleQueue("Q1", tracks[0], tracks, false, params) { requests++; Single.never() })

        assertTrue(player.playNext())
        assertTrue(waitFor { requests == 1 })
        assertTrue(player.playNext())
        shadowOf(Looper.getMainLooper()).idle()
        // The second move near the end finds a request still pending, so no second request is made
        // and the pointer stays at 1.
        assertEquals(1, requests)
        assertEquals(1, params.pointer)
    }

    @Test
    fun anAdPlaysAfterTheSetNumberOfTracksAndIsSkippableAfterItsCountdown() {
        // An ad plays after every two items, with no time interval, and can be skipped after five
        // seconds.
        PlayerWrapper.adRules = PlayerWrapper.AdRules(playAdEveryXItems = 2, playAdXTimeIntervalSec = 0, playAdSkipTimeSec = 5)
        PlayerWrapper.adLoader = { callbacks: LoadAdCallbacks? -> callbacks?.loadAd(track(99)) }
        // The service is rebuilt so it is created with these ad settings already in place.
        controller.destroy()
        controller = Robolectric.buildService(MusicPlayerService::class.java).create()
        val tracks = (1..3).map(::track)

        player.play(TracksSingleQueue("Q1", tracks[0], tracks))
        assertFalse(player.isAdPlaying)
        player.playNext()
        assertTrue(player.isAdPlaying)
        assertEquals("Track 99", current)
        // While the ad plays, skipping is refused and the player reports the last position.
        assertFalse(player.playNext())
        assertTrue(player.isLastPosition())

        // Five seconds pass on the main looper, matching playAdSkipTimeSec. After that, the next
        // move leaves the ad for Track 2.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertTrue(player.playNext())
        assertFalse(player.isAdPlaying)
        assertEquals("Track 2", current)
    }
}
