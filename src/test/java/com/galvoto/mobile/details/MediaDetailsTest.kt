/*
 * Each test opens a deep link through ScreenTest.open with one answer file wrapped by v2, and
 * waits for the title that answer carries. It then checks what the screen sent to the backend or
 * what a tap on the header starts. The photo test ends on a dialog of MainActivity. The video test
 * ends on an intent that Robolectric records instead of launching.
 */
package com.galvoto.mobile.details

import android.content.Intent
import android.net.Uri
import android.view.View
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.mobile.details.photo.dialogs.PhotoDialogFragment
import com.galvoto.mobile.details.DetailsScreensTest.Companion.v2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From MainActivity: a member's photo and video links open their details screens;
 * the photo opens full screen, the video's play button starts the YouTube screen with the video's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class MediaDetailsTest : ScreenTest() {
    @Test
    fun `a photo link shows the photo's caption and its author, and the photo full screen`() {
        // The link's id 5 is answered by the photos/5 file, whose caption is the text open waits
        // for.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://user/nova/photo/5")), "Studio night", "rest/GET/photos/5.json" to
            v2("""{"id":5,"details":{"id":5,"caption":"Studio night","musician":{"id":1,"display_name":"Nova"}}}"""))
        // The author's name comes from details.musician.display_name. On failure the message lists
        // every text on screen.
        assertTrue(app.texts().toString(), "Nova" in app.texts())
        Screen.tapId(app, R.id.detailsHeaderMediaImageViewView)
        assertTrue(Screen.until { (app.activity as MainActivity).getCurrentDialog() is PhotoDialogFragment })
    }

    @Test
    fun `a video link shows the video and its play button opens it on YouTube`() {
        open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://user/nova/video/3")), "Studio tour", "rest/GET/video.json" to
            v2("""{"id":3,"details":{"id":3,"video_id":"yt42","title":"Studio tour","musician":{"id":1,"display_name":"Nova"}}}"""))
        // Unlike the photo, the video's id travels in the query of /video rather than in the path.
        assertTrue(app.backend.requests.first { it.path == "/video" }.query!!.contains("id=3"))
        app.activity.findViewById<View>(R.id.videoDetailsHeaderMediaPlayButton)!!.performClick()
        // Robolectric records the intent instead of starting YouTubeActivity, so the test reads it
        // back here.
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, started.component!!.className)
        // The id is matched against every extra's string value, so the test does not depend on the
        // extra's key name.
        assertTrue(started.extras!!.keySet().any { started.extras!!.getString(it) == "yt42" })
    }
}
