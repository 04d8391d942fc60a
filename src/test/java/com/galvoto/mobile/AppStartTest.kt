package com.galvoto.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Start: MainApplication sets up every module and MainActivity opens on the feed tab, which asks the
 * backend for the feed; each bottom tab opens its root screen, and Favorites, signed out, keeps the tab that was
 * open (it asks for sign-in instead). Made again (a rotation), the activity keeps one filters drawer, one player, and the
 * screen its launch link opened, without opening it again.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun LaunchedApp.visibleScreens() = (activity as FragmentActivity).supportFragmentManager.fragments
        .filter { it.isVisible }.map { it.javaClass.simpleName }

    @Test
    fun opensOnTheFeedAndSwitchesTabs() {
        val app = Screen.launch(LaunchedApp.dataDir())
        try {
            assertTrue(app.waitFor { app.backend.requests.any { it.path.endsWith("me/feed") } })
            assertTrue("Activity feed" in app.texts())

            val tabs = app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!
            tabs.selectedItemId = R.id.action_cart
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.action_cart, tabs.selectedItemId)
            assertTrue(app.visibleScreens().any { it.contains("Cart") })

            tabs.selectedItemId = R.id.action_favorites
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.action_cart, tabs.selectedItemId)
        } finally {
            app.close()
        }
    }

    @Test
    fun aRecreatedActivityKeepsItsScreensOnce() {
        val app = Screen.launch(LaunchedApp.dataDir(), Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://beat/5")))
        try {
            assertTrue(app.waitFor { "TrackDetailsFragment" in app.visibleScreens() })
            app.controller.recreate()
            settle()
            val fragments = (app.activity as FragmentActivity).supportFragmentManager.fragments
            assertEquals(1, fragments.count { it.id == R.id.mainActivityFiltersDrawerContainer })
            assertEquals(1, fragments.count { it.id == R.id.mainActivityPlayerSlideContainer })
            // the link's screen was opened once: one Back leaves it
            app.activity.onBackPressed()
            settle()
            assertFalse(app.visibleScreens().toString(), "TrackDetailsFragment" in app.visibleScreens())
        } finally {
            app.close()
        }
    }
}
