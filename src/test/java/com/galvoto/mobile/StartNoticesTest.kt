/*
 * Launches the app for each test on an empty data directory and checks three things at start.
 * Reporting the network as unavailable makes the no-internet text appear. The two consent
 * broadcasts, each with a status extra, reach the shared preferences. The launch itself requested
 * the notification permission.
 */
package com.galvoto.mobile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.global.GalvoToSharedPreferences
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * What the start shows around the screens: the offline notice, the privacy consent's answers reaching the
 * preferences, and the notification permission asked on API 33+.
 */
@RunWith(RobolectricTestRunner::class)
class StartNoticesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own launched app, and
     * tearDown closes it.
     */
    private val app = LaunchedApp.launch(LaunchedApp.dataDir())

    @After
    fun tearDown() = app.close()

    @Test
    fun losingTheNetworkShowsTheOfflineNotice() {
        val connectivity = app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls onUnavailable on every callback the ConnectivityManager shadow recorded, so it
        // reaches whichever listener the app registered.
        shadowOf(connectivity).networkCallbacks.forEach { it.onUnavailable() }
        val notice = app.activity.getString(R.string.txt_no_internet_connection)

        // waitFor repeats settle and the check until the notice shows; on failure the message
        // lists the texts shown.
        assertTrue(allTexts().toString(), app.waitFor { settle(); notice in allTexts() })
    }

    @Test
    fun consentAnswersAreStored() {
        // Status 0 on C0002 should read back as a false performance consent and status 1 on C0005
        // as a true social media consent. setPackage keeps both broadcasts inside the app.
        app.activity.sendBroadcast(Intent("C0002").putExtra("OTT_EVENT_STATUS", 0).setPackage(app.activity.packageName))
        app.activity.sendBroadcast(Intent("C0005").putExtra("OTT_EVENT_STATUS", 1).setPackage(app.activity.packageName))
        settle()

        assertFalse(GalvoToSharedPreferences.getInstance().getPerformanceSDKConsent())
        assertTrue(GalvoToSharedPreferences.getInstance().getSocialMediaSDKConsent())
    }

    @Test
    fun asksForTheNotificationPermission() {
        // Only the last permission request is checked, so a later request made during start would
        // replace this one.
        val asked = shadowOf(app.activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }
}
