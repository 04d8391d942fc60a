package com.galvoto.support

import android.content.Intent
import com.galvoto.global.GlobalConfig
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

/** Issue 11: the Studio app from the YOU tab, and when the app asks to be rated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SupportTest {

    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun studioAppWithoutTheAppInstalledOffersItsStorePage() {
        val app = Screen.launch()
        Screen.tab(app)
        Screen.tap(app, "Galvoto studio app")
        Screen.tap(app, "Download")
        assertEquals("market://details?id=${GlobalConfig.GalvoTo.StudioApp.packageName}", started().dataString)
        Screen.close(app)
    }

    @Test
    fun ratingIsAskedThreeDaysAfterTheFirstLaunchNotBefore() {
        val day = 24 * 60 * 60L
        val now = System.currentTimeMillis() / 1000
        GalvoToSharedPreferences.storeRatingAttempt(now - 2 * day)
        Screen.launch().let { Screen.until(3000) { false }; Screen.close(it) }
        assertTrue(GalvoToSharedPreferences.restoreRatingFirstTime())
        assertEquals(now - 2 * day, GalvoToSharedPreferences.restoreRatingAttempt())

        GalvoToSharedPreferences.storeRatingAttempt(now - 4 * day)
        Screen.launch().let { Screen.until(3000) { false }; Screen.close(it) }
        assertFalse(GalvoToSharedPreferences.restoreRatingFirstTime())
        assertTrue(GalvoToSharedPreferences.restoreRatingAttempt() >= now)
    }
}
