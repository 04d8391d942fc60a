package com.galvoto.mobile.feed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.LaunchedApp.Companion.dataDir
import com.galvoto.mobile.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/**
 * The FEED tab, started from MainActivity on the backend stand-in: the posts of the feed,
 * the sponsored carousel above them, the drawer's feed-type filter reloading the feed, and a failed
 * feed's toast (the error's own text; none for a 404).
 */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var app: LaunchedApp

    private val locale = Locale.getDefault()

    @After
    fun tearDown() = app.close()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun feedShowsItsPostsUnderTheSponsoredCarousel() {
        app = LaunchedApp.launch(data())

        assertTrue(app.texts().toString(), app.waitFor { app.texts().containsAll(listOf("Night Drive", "Sunset Promo")) })
        val feed = app.backend.requests.first { it.path == "/me/feed" }
        assertTrue(feed.query!!, feed.query!!.contains("retrieve=all") && feed.query!!.contains("list_limit=12"))
        assertTrue(app.backend.requests.any { it.path == "/promos/" && it.query!!.contains("promo_section=feed") })
    }

    @Test
    fun choosingAFeedTypeInTheDrawerReloadsTheFeedWithIt() {
        app = LaunchedApp.launch(data())
        assertTrue(app.waitFor { "Night Drive" in app.texts() })

        app.activity.findViewById<View>(R.id.filtersButton)!!.performClick()
        settle()
        app.clickText(app.activity.getString(R.string.lb_feed_type))
        app.clickText(app.activity.getString(R.string.lb_tracks))

        assertTrue(app.waitFor { app.backend.requests.any { it.path == "/me/feed" && it.query!!.contains("retrieve=tracks") } })

        Locale.setDefault(Locale("tr", "TR")) // its capital of "i" is a dotted İ
        app.activity.findViewById<View>(R.id.filtersButton)!!.performClick()
        settle()
        app.clickText(app.activity.getString(R.string.lb_feed_type))
        app.clickText(app.activity.getString(R.string.lb_playlists))
        assertTrue(app.waitFor { app.backend.requests.any { it.path == "/me/feed" && it.query!!.contains("retrieve=playlists") } })
    }

    @Test
    fun aListsErrorToastReadsTheErrorsTextAndA404ShowsNone() {
        app = LaunchedApp.launch()
        assertTrue(app.texts().toString(), app.waitFor { "No posts" in app.texts() })
        settle()
        assertNull(toast())
        app.close()

        app = LaunchedApp.launch(dataDir(
            "rest/GET/me/feed.json" to """{"response":{"code":500,"message":"","data":{"message":"Feed is resting"}}}""",
            "rest/GET/me/feed.status" to "500"
        ))
        assertTrue(app.waitFor { toast() == "Feed is resting" })
    }

    private fun toast() = app.activity.findViewById<TextView>(R.id.toastMessageTitleTextView)?.text?.toString()

    companion object {
        fun track(id: Int, title: String, artist: String) = """{"id":$id,"details":{"id":$id,"title":"$title",
            "duration":"02:30","stream_hls_url":"http://127.0.0.1/audio/$id.mp3","musician":{"id":7,"display_name":"$artist"}},
            "feed_creator":{"id":7,"display_name":"$artist"}}"""

        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

        fun data() = dataDir(
            "rest/GET/me/feed.json" to v2("""{"list_pointer":1,"feeds":[{"id":11,"type":1,"stream":${track(5, "Night Drive", "Kay Beats")}}]}"""),
            "rest/GET/promos.json" to v2("""{"list":[{"id":1,"type":"track","media":${track(9, "Sunset Promo", "Promo Artist")}}]}""")
        )

        /** Taps the row or button that shows [text], as a finger would (its nearest clickable view), in the topmost window showing it. */
        fun LaunchedApp.clickText(text: String) {
            assertTrue("$text not on screen: ${allTexts()}", waitFor { find(text) != null })
            var view: View? = find(text)
            while (view != null && !view.isClickable) view = view.parent as? View
            view!!.performClick()
            settle()
        }

        /** [LaunchedApp.waitFor] with the main looper's clock going along, so delayed posts (player events, sign-in) run too;
         *  15 s, as player events wait on the backend and ExoPlayer's threads, slow when the machine is loaded. */
        fun LaunchedApp.waitTimed(condition: () -> Boolean) =
            waitFor(15000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

        /** Lets the screen's animations (drawer, panel, sheet) run to their end: time passes and frames are drawn. */
        fun settle() = repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            roots().filter { it.width > 0 && it.height > 0 }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }

        /** The texts of every window (the activity, dialogs, sheets), topmost first. */
        fun allTexts(): List<String> = roots().flatMap { LaunchedApp.texts(it) }

        private fun LaunchedApp.find(text: String): View? = roots().firstNotNullOfOrNull { find(it, text) }

        @Suppress("UNCHECKED_CAST")
        fun roots(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
            return views.reversed()
        }

        private fun find(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }
}
