package com.galvoto.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.galvoto.activities.crash.CrashActivity
import com.galvoto.mobile.R
import com.galvoto.mobile.YouTubeLauncher15
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.support.share.holders.ShareLinkHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What hands over to something outside the app: the YouTube player page, sharing a link with other
 * apps and the crash screen (report by e-mail, restart).
 */
@RunWith(RobolectricTestRunner::class)
class OutsideScreensTest {

    @Test
    fun openVideoLoadsTheEmbedPageOfTheVideo() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        YouTubeLauncher15(host, "dQw4")

        val youTube = Robolectric.buildActivity(YouTubeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val webView = youTube.findViewById<WebView>(R.id.youtubeWebView)
        assertEquals("https://www.youtube.com/embed/dQw4", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun shareLinkOffersTheItemsUrlToOtherApps() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = FlexibleAdapter(listOf(ShareLinkHolder("track", "12", R.string.lb_share, "https://www.musicstore.example/beat/12", activity)))
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        list.getChildAt(0).findViewById<View>(R.id.shareLinkButton)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.musicstore.example/beat/12", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun crashScreenOfTheAppReportsTheErrorByMail() {
        // The handler MainApplication installs opens CrashActivity with its config and the stack trace.
        val config = CustomActivityOnCrash.getConfig()
        assertEquals(CrashActivity::class.java, config.errorActivityClass)
        val crashIntent = Intent(RuntimeEnvironment.getApplication(), CrashActivity::class.java)
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
        val crash = Robolectric.buildActivity(CrashActivity::class.java, crashIntent).setup().get()

        crash.findViewById<View>(R.id.crashErrorButton)!!.performClick()
        val sent = shadowOf(crash).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("boom"))
    }
}
