package com.galvoto.activities

import android.content.Intent
import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.galvoto.activities.crash.CrashActivity
import com.galvoto.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The crash screen, which hands over outside the app (report by e-mail, restart); the YouTube page and
 * sharing run from the start in SupportTest.
 */
@RunWith(RobolectricTestRunner::class)
class OutsideScreensTest {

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
