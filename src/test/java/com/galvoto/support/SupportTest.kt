/*
 * Runs the whole launched app against stubbed backend replies, given as file-name-to-JSON pairs,
 * and drives it through Screen by visible text or view id. Navigation out of the app is checked by
 * reading the next activity intent the application shadow recorded, and requests the app made
 * through Screen.sent. The rating test works only through GalvoToSharedPreferences: it seeds the
 * stored attempt time in seconds before a launch and reads both the attempt and the first-time
 * flag afterwards. Every launch in these tests is closed before the test ends.
 */
package com.galvoto.support

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.galvoto.cart.CartTest
import com.galvoto.cart.Shop
import com.galvoto.global.GlobalConfig
import com.galvoto.mobile.R
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.mobile.details.DetailsScreensTest
import com.galvoto.versioning.fragments.ForceUpdateDialogFragment
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.global.GalvoToSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Studio app from the YOU tab and its subscriptions from the cart, when the app asks to be rated, reporting a profile, sharing a track,
 * a sound kit's YouTube video, and the forced update prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SupportTest {

    /**
     * Takes the earliest started intent not yet read, so two calls in one test return two
     * different starts.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun studioAppWithoutTheAppInstalledOffersItsStorePage() {
        val app = Screen.launch()
        Screen.tab(app)
        Screen.tap(app, "Galvoto studio app")
        Screen.tap(app, "Download")
        // With no Studio package registered in the package manager, Download falls back to the
        // store page for that package name.
        assertEquals("market://details?id=${GlobalConfig.GalvoTo.StudioApp.packageName}", started().dataString)
        Screen.close(app)
    }

    @Test
    fun theCartsProKitUpgradeOpensTheSubscriptionsOfTheInstalledStudioApp() {
        // Registering an activity with a MAIN/LAUNCHER filter under the Studio package makes the
        // package manager report it as installed and launchable. The upgrade button then starts
        // that component with the subscriptions action instead of opening a store page.
        val studio = ComponentName(GlobalConfig.GalvoTo.StudioApp.packageName, "studio.Main")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(studio)
            addIntentFilterForActivity(studio, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val app = Shop.launch(*CartTest.data(), member = true)
        try {
            Screen.tab(app, R.id.action_cart)
            Screen.tapId(app, R.id.cartBannerProKitUpgradeActionTextView)
            Screen.tapId(app, R.id.upgradeSubscriptionProKitButton)
            val studioApp = started()
            assertEquals(studio to "action.push_subscriptions", studioApp.component to studioApp.action)
        } finally {
            Screen.close(app)
        }
    }

    @Test
    fun ratingIsAskedThreeDaysAfterTheFirstLaunchNotBefore() {
        // All times here are in seconds: one day is 86400, and now is epoch milliseconds divided
        // by 1000.
        val day = 24 * 60 * 60L
        val now = System.currentTimeMillis() / 1000
        // An attempt two days old is below the threshold. After a launch the first-time flag stays
        // true and the stored attempt is unchanged.
        GalvoToSharedPreferences.storeRatingAttempt(now - 2 * day)
        // The condition is never true, so until waits its full 3000 timeout and gives the launch
        // time to run its rating check.
        Screen.launch().let { Screen.until(3000) { false }; Screen.close(it) }
        assertTrue(GalvoToSharedPreferences.restoreRatingFirstTime())
        assertEquals(now - 2 * day, GalvoToSharedPreferences.restoreRatingAttempt())

        // An attempt four days old passes the threshold. The launch clears the first-time flag and
        // stores a new attempt no earlier than now.
        GalvoToSharedPreferences.storeRatingAttempt(now - 4 * day)
        Screen.launch().let { Screen.until(3000) { false }; Screen.close(it) }
        assertFalse(GalvoToSharedPreferences.restoreRatingFirstTime())
        assertTrue(GalvoToSharedPreferences.restoreRatingAttempt() >= now)
    }

    @Test
    fun aMemberReportsAProfileWithAReasonTheBackendGives() {
        // The stubs supply the profile, one report reason whose key is SPAM and whose label is
        // Spam, and the report reply.
        val app = Screen.launch(*Screen.MEMBER, "graphql/GetProfileDetails.json" to """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,
                "displayName":"Nova","username":"nova","bio":"Beats from Lyon","badges":[],"socialLinks":[],"socialInteractions":{"FOLLOW":false}}}}""",
            "graphql/GetReportReasons.json" to """{"data":{"reportReasons":[{"__typename":"ReportReason",
                "code":{"__typename":"Pair","key":"SPAM","value":"Spam"},"message":"Unwanted ads or links"}]}}""",
            "graphql/PostReportItem.json" to """{"data":{"report":"SPAM"}}""")
        try {
            Screen.signIn(app)
            app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1"))
            assertTrue(Screen.shows(app, "Beats from Lyon"))
            shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
            Screen.tap(app, "Report user")
            Screen.tap(app, "Spam")
            Screen.type(app, "Posts the same link everywhere")
            Screen.tap(app, "Report")
            // The report request's GraphQL variables must carry the profile id, the reason's key
            // rather than its label, and the typed message.
            val report = Screen.sent(app, "PostReportItem").variables!!
            assertEquals(listOf("MR1", "SPAM", "Posts the same link everywhere"),
                listOf("itemId", "code", "message").map { report[it]!!.jsonPrimitive.content })
        } finally {
            Screen.close(app)
        }
    }

    @Test
    fun aTracksMoreOptionsShareItsUrl() {
        // Only the empty shareUrl in the shared track fixtures is replaced, so the share must
        // carry the value set here.
        val track = DetailsScreensTest.TRACK_DATA.map { (file, json) -> file to json.replace(""""shareUrl":""""", """"shareUrl":"https://www.example.com/beat/7"""") }
        val app = Screen.launch(*track.toTypedArray())
        app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7"))
        assertTrue(Screen.shows(app, "Great beat"))
        shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
        Screen.tap(app, "Share")
        // The started intent is a chooser wrapper, and the actual send intent travels in
        // EXTRA_INTENT with the URL as EXTRA_TEXT.
        val send = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.example.com/beat/7", send.getStringExtra(Intent.EXTRA_TEXT))
        Screen.close(app)
    }

    @Test
    fun aSoundKitsVideoPlaysItsYouTubeEmbedPage() {
        // A markdown image link to a YouTube short link is inserted as the description, just
        // before the kit's title.
        val kit = DetailsScreensTest.media("SoundKit", "SK5", 5, "Drum Box")
            .replace(""""title":""", """"description":"Watch [![v](https://img.example/t.jpg)](https://youtu.be/dQw4w9WgXcQ)(v)","title":""")
        val app = Screen.launch("graphql/GetPublishSoundKit.json" to """{"data":{"soundKit":$kit}}""")
        app.open(Intent("com.galvoto.action.push_soundkit_details").putExtra("SOUND_KIT_ID_KEY", "SK5"))
        Screen.tapId(app, R.id.markdownPlayButton)
        // The recorded intent is handed to a newly built YouTubeActivity, whose WebView must load
        // the embed page for the same video id.
        val youTube = Robolectric.buildActivity(YouTubeActivity::class.java, started()).setup().get()
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(youTube.findViewById<WebView>(R.id.youtubeWebView)).lastLoadedUrl)
        Screen.close(app)
    }

    @Test
    fun aForcedUpdateLeadsToTheStoreAndClosesTheApp() {
        val app = Screen.launch()
        ForceUpdateDialogFragment.newInstance(true, "com.galvoto.mobile").show((app.activity as FragmentActivity).supportFragmentManager, "update")
        assertTrue(Screen.shows(app, "Force app update"))
        // No Cancel button is shown, so confirming is the only way out of the prompt.
        assertTrue(Screen.texts(app).none { it == "Cancel" })
        Screen.tapId(app, R.id.dialogActionConfirmButton)
        // Confirming both finishes the activity and opens the store page for the app's own
        // package.
        assertTrue(app.activity.isFinishing)
        assertEquals("market://details?id=${app.activity.packageName}", started().dataString)
        Screen.close(app)
    }
}
