package com.galvoto.mobile.player

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.explorer.DiscoverTest
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.waitTimed
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.menu.MyListsTest
import com.galvoto.mobile.account.Screen
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.MusicPlayerService
import com.galvoto.playerviews.fragments.PlayerSliderFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The player from MainActivity: the player panel stays hidden until something plays; a track tapped
 * in the feed plays in the panel (the mini player shows it), a tap on the mini player opens the full player, whose
 * controls, tapped where they show, move through its queue and whose queue screen lists it and plays the picked track;
 * its record button opens Voloco with the backend's token.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private lateinit var app: LaunchedApp
    private lateinit var service: ServiceController<MusicPlayerService>

    /** The feed of FeedTest, and the track Algolia gives as related to its track (the queue a feed track plays goes on with it). */
    private fun feedWithRelated() = FeedTest.data().apply {
        resolve("rest/POST/1/indexes/public_prod_inventory_track_index/query.json").apply { parentFile.mkdirs() }
            .writeText(DiscoverTest.PAGE.replace("Night Drive", "Related One").replace("TK5", "TK6"))
        // the related tracks are those sharing the track's genres and tags
        resolve("graphql/GetPublishTrack.json").apply { parentFile.mkdirs() }.writeText(TRACK)
    }

    @Before
    fun bindThePlayerService() {
        service = bindPlayerService()
    }

    @After
    fun tearDown() {
        MyListsTest.signOutAndClose(app)
        service.destroy()
    }

    /** The related track has joined the queue and the player's timeline, which ExoPlayer updates from its own thread
     *  (until then "next" wraps round to the one track and a pick in the queue is out of range). */
    private fun bothQueued() = BasePlayer.currentQueueObservable.value?.content?.size == 2 &&
        service.get().player.exoPlayer.currentTimeline.windowCount == 2

    /** [title] plays in the whole the backend gave for it (a search hit is fetched whole once it plays; until that answer
     *  is in, a later move could be overwritten by it). */
    private fun fetched(title: String) = BasePlayer.currentPlayableObservable.value.let { it?.title == title && !it.updatePlayableFlag }

    @Test
    fun aTrackTappedInTheFeedPlaysInThePlayerAndItsQueue() {
        val data = feedWithRelated()
        app = LaunchedApp.launch(data)
        // before anything plays the player panel is hidden: no bar over the bottom of the list
        val slider = app.activity.findViewById<SlidingUpPanelLayout>(R.id.mainActivitySlidingUpPanelLayout)!!
        assertTrue(app.waitFor { "Night Drive" in app.texts() })
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, slider.panelState)
        app.clickText("Night Drive")

        assertTrue(app.waitTimed { BasePlayer.currentPlayableObservable.value?.title == "Night Drive" && bothQueued() })
        assertTrue(app.texts().toString(), app.waitTimed { app.texts().count { it == "Night Drive" } > 1 })

        val panel = app.activity.findViewById<View>(R.id.mainActivityPlayerSlideContainer)!!
        // a tap on the mini player opens the full player (a play may open it at once), whose queue button opens the queue
        assertTrue(app.animated { slider.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED || slider.panelState == SlidingUpPanelLayout.PanelState.EXPANDED })
        if (slider.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) app.tap(panel.findViewById(R.id.miniPlayerTitleTextView)!!)
        assertTrue(app.animated { slider.panelState == SlidingUpPanelLayout.PanelState.EXPANDED })
        // the track's audio never loads here, so its time stays at the start
        val time = panel.findViewById<TextView>(R.id.currentTimeTextView)!!
        assertTrue(time.text.toString(), app.waitTimed { time.text.toString() == "00:00" })
        app.tap(panel.findViewById(R.id.actionOpenQueue)!!)
        val queue = { (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PlayerSliderFragment>()
            .first().childFragmentManager.fragments.filterIsInstance<QueueFragment>().firstOrNull()?.view }
        assertTrue(app.waitTimed { queue()?.let { LaunchedApp.texts(it).containsAll(listOf("Night Drive", "Related One")) } == true })
        // a track picked in the queue plays
        data.resolve("graphql/GetPublishTrack.json").writeText(RELATED)
        app.clickText("Related One")
        assertTrue(app.waitTimed { fetched("Related One") })
    }

    @Test
    @Config(shadows = [RealTimeAudioTrack::class])
    fun theFullPlayersControlsMoveThroughTheQueueAndPause() {
        val data = feedWithRelated()
        // Night Drive's audio: a minute of silence (a WAV file), so that ExoPlayer knows its length and the seek bar can move in it
        val wav = data.resolve("5.wav").apply { writeBytes(silence(60)) }
        data.resolve("rest/GET/me/feed.json").apply { writeText(readText().replace("http://127.0.0.1/audio/5.mp3", wav.toURI().toString())) }
        app = LaunchedApp.launch(data)
        app.clickText("Night Drive")
        val player = service.get().player
        val title = { BasePlayer.currentPlayableObservable.value?.title }
        // the related track has joined the queue
        assertTrue(app.backend.requests.map { it.path }.toString(),
            app.waitTimed { title() == "Night Drive" && bothQueued() })
        val panel = app.activity.findViewById<View>(R.id.mainActivityPlayerSlideContainer)!!
        val fullTitle = panel.findViewById<TextView>(R.id.fullscreenPlayerTitleTextView)!!
        // the full player, opened by a tap on the mini player, fills the panel; its controls are tapped where they show
        val slider = app.activity.findViewById<SlidingUpPanelLayout>(R.id.mainActivitySlidingUpPanelLayout)!!
        assertTrue(app.animated { slider.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED || slider.panelState == SlidingUpPanelLayout.PanelState.EXPANDED })
        if (slider.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) app.tap(panel.findViewById(R.id.miniPlayerTitleTextView)!!)
        assertTrue(app.animated { slider.panelState == SlidingUpPanelLayout.PanelState.EXPANDED })
        // a tap in the middle of the seek bar moves the track to its middle
        assertTrue(app.waitTimed { player.getDuration() == 60_000L })
        app.tap(panel.findViewById<SeekBar>(R.id.seekProgress)!!)
        assertTrue(app.waitTimed { player.getCurrentPosition() in 29_000L..33_000L })
        // the player asks the backend for the whole of each track it moves to: now the related one
        data.resolve("graphql/GetPublishTrack.json").writeText(RELATED)

        app.tap(panel.findViewById(R.id.nextBigButton)!!)
        assertTrue(app.waitTimed { fetched("Related One") })
        assertTrue(app.waitTimed { fullTitle.text.toString() == "Related One" })
        val notifications = shadowOf(app.activity.getSystemService(NotificationManager::class.java))
        assertTrue(app.waitTimed { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Related One" } })
        app.tap(panel.findViewById(R.id.previousButton)!!)
        assertTrue(app.waitTimed { title() == "Night Drive" })

        app.tap(panel.findViewById(R.id.repeatButton)!!)
        assertTrue(player.isRepeatModeEnable())
        app.tap(panel.findViewById(R.id.shuffleButton)!!)
        assertTrue(player.isShuffleModeEnable())
        app.tap(panel.findViewById(R.id.playBigButton)!!)
        assertTrue(app.waitTimed { !player.isPlaying() })
        // the down arrow closes the full player: the mini player stays
        val toolbar = panel.findViewById<Toolbar>(R.id.toolbar)!!
        app.tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
        assertTrue(app.animated { slider.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED })
    }

    @Test
    fun recordOpensVolocoWithTheOneTimeTokenTheBackendGave() {
        app = MyListsTest.signedIn(
            "rest/GET/me/feed.json" to FeedTest.v2("""{"list_pointer":1,"feeds":[{"id":11,"type":1,"stream":${FeedTest.track(5, "Night Drive", "Kay Beats")}}]}"""),
            "rest/POST/auth/voloco/one-time-token.json" to """{"token":"ott-42"}"""
        )
        app.clickText("Night Drive")
        assertTrue(app.waitTimed { BasePlayer.currentPlayableObservable.value?.title == "Night Drive" })

        app.activity.findViewById<View>(R.id.mainActivityPlayerSlideContainer)!!.findViewById<View>(R.id.recordButton)!!.performClick()
        var link: Uri? = null
        assertTrue(app.waitTimed { link = shadowOf(app.activity).nextStartedActivity?.data?.takeIf { it.host == "resonantcavity.sng.link" }; link != null })
        val params = String(Base64.decode(link!!.getQueryParameter("_p"), Base64.NO_WRAP))
        assertTrue(params, "\"ott\":\"ott-42\"" in params)
    }

    @Test
    fun recordingAFreeBeatWhileSignedOutSignsInThenContinuesToVolocoWithTheToken() {
        val free = FeedTest.track(5, "Night Drive", "Kay Beats").replace("\"duration\"", "\"availability\":{\"is_free\":true},\"duration\"")
        app = LaunchedApp.launch(LaunchedApp.dataDir("rest/GET/me/feed.json" to FeedTest.v2("""{"list_pointer":1,"feeds":[{"id":11,"type":1,"stream":$free}]}"""),
            *Screen.MEMBER, "rest/POST/auth/voloco/one-time-token.json" to """{"token":"ott-42"}"""))
        assertTrue(app.waitTimed { "Night Drive" in app.texts() })
        // the post's more options: record with Voloco
        app.activity.findViewById<View>(R.id.moreOptionsImageButton)!!.performClick()
        app.clickText("Record")

        assertTrue(allTexts().toString(), app.waitTimed { allTexts().containsAll(listOf("Step 1 of 2", "Connect to Galvoto")) })
        app.clickText("Log in")
        Screen.signInPage(shadowOf(app.activity).nextStartedActivity)

        // the sign-in page's redirect after a log-in signs the member in on the sheet, which moves to its Voloco step
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto-marketplace-oauth://?access_token=access-token&refresh_token=refresh-token" +
            "&expiration_date=${System.currentTimeMillis() / 1000 + 3600}&session_id=session-1&method=login_email")))
        assertTrue(allTexts().toString(), app.waitTimed { allTexts().containsAll(listOf("Step 2 of 2", "Continue")) })
        app.clickText("Continue")
        var link: Uri? = null
        assertTrue(app.waitTimed { link = shadowOf(app.activity).nextStartedActivity?.data?.takeIf { it.host == "resonantcavity.sng.link" }; link != null })
        assertTrue("\"ott\":\"ott-42\"" in String(Base64.decode(link!!.getQueryParameter("_p"), Base64.NO_WRAP)))
    }

    /** Robolectric's AudioTrack has played all it is given the moment it gets it, so that the minute of silence would be over,
     *  and the next track loading, before the test taps; this one plays in real time, and takes half a second ahead at most. */
    @Implements(AudioTrack::class)
    class RealTimeAudioTrack : ShadowAudioTrack() {
        @RealObject private lateinit var track: AudioTrack
        private var played = 0L
        private var playingSince = 0L

        private fun head() = played + if (playingSince == 0L) 0 else (System.nanoTime() - playingSince) * track.sampleRate / 1_000_000_000
        private fun written() = super.getPlaybackHeadPosition()

        @Implementation override fun play() = super.play().also { playingSince = System.nanoTime() }
        @Implementation protected fun native_pause() { played = head(); playingSince = 0 }
        @Implementation override fun flush() = super.flush().also { played = 0; if (playingSince != 0L) playingSince = System.nanoTime() }
        @Implementation override fun getPlaybackHeadPosition() = minOf(head(), written().toLong()).toInt()
        @Implementation override fun native_write_native_bytes(audio: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
            val room = (head() + track.sampleRate / 2 - written()) * track.format.frameSizeInBytes
            return super.native_write_native_bytes(audio, position, room.coerceIn(0L, size.toLong()).toInt(), format, blocking)
        }
    }

    companion object {
        const val TRACK = """{"data":{"track":{"__typename":"Track","id":"TK5","v2Id":5,"title":"Night Drive","category":"BEAT",
            "socialInteractions":{"like":false},"bundle":{"hls":{"duration":150}},
            "profile":{"__typename":"Profile","memberId":"MR7","v2Id":7,"displayName":"Kay Beats","username":"kay"}}}}"""
        /** [seconds] of silence as a WAV file (8 kHz, 16-bit mono PCM). */
        fun silence(seconds: Int): ByteArray = (8000 * 2 * seconds).let { size ->
            ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2)
                .putShort(16).put("data".toByteArray()).putInt(size).array()
        }
        val RELATED = TRACK.replace("TK5", "TK6").replace("\"v2Id\":5", "\"v2Id\":6").replace("Night Drive", "Related One")

        /** A finger's tap on [view] where it shows: down and up at its centre, through the activity's window; it must lie on the screen. */
        fun LaunchedApp.tap(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val screen = activity.window.decorView
            assertTrue("$view at $x,$y off the ${screen.width}x${screen.height} screen",
                view.isShown && x in 0f..screen.width.toFloat() && y in 0f..screen.height.toFloat())
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Waits until [condition] holds while the screen's animations run (the panel's slide, the motion layouts' transitions). */
        fun LaunchedApp.animated(condition: () -> Boolean) = waitFor(15000) { settle(); condition() }

        /** Robolectric starts no service: the binding MainActivity asks for gets the service built here, as the system would. */
        fun bindPlayerService(): ServiceController<MusicPlayerService> {
            val context = RuntimeEnvironment.getApplication()
            val intent = Intent(context, MusicPlayerService::class.java).setAction("com.galvoto.player.MusicPlayerService.action_service_binded")
            val service = Robolectric.buildService(MusicPlayerService::class.java, intent).create()
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(context, MusicPlayerService::class.java), service.get().onBind(intent)
            )
            return service
        }
    }
}
