/*
 * Runs the lyrics flow end to end under Robolectric: the player service is bound before the app
 * starts, a member is signed in with canned answers for the lyrics, track and rhyme requests, and
 * the test then drives the list, the pad and the rhyme search in that order. It reuses the service
 * binding from PlayerScreenTest and the sign-in and teardown helpers from MyListsTest. Teardown
 * signs out and closes the app before the service is destroyed.
 */
package com.galvoto.mobile.lyrics

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.mobile.feed.FeedTest.Companion.waitTimed
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.menu.MyListsTest
import com.galvoto.mobile.player.PlayerScreenTest
import com.galvoto.player.MusicPlayerService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController

/**
 * The lyrics screens from MainActivity on the backend stand-in: the `lyrics` link lists the member's tracks
 * with lyrics; a track's lyrics button opens its pad, whose text is saved to the backend, and the rhyme search
 * shows the rhymes of a word grouped by syllables.
 */
@RunWith(RobolectricTestRunner::class)
class LyricsTest {
    /**
     * Assigned only inside the test, so tearDown throws if the test fails before signing in.
     */
    private lateinit var app: LaunchedApp
    private lateinit var service: ServiceController<MusicPlayerService>

    /**
     * Runs before launch, because MainActivity asks for the binding while it starts.
     */
    @Before
    fun bindThePlayerService() {
        service = PlayerScreenTest.bindPlayerService()
    }

    @After
    fun tearDown() {
        // Closes the app first, so the service it binds is still alive while the activity shuts
        // down.
        MyListsTest.signOutAndClose(app)
        service.destroy()
    }

    /**
     * The text goes into the JSON as it stands, so it must need no escaping; both callers pass
     * plain words.
     */
    private fun lyric(text: String) = """{"lyric_id":3,"track_id":5,"title":"Night Drive","text":"$text","last_modified_time":1700000000}"""

    @Test
    fun lyricsLinkListsTracksAndThePadSavesTheLyricsAndFindsRhymes() {
        app = MyListsTest.signedIn(
            // me/lyrics answers both the track list (retrieve=track_list) and the track's lyrics (retrieve=mine)
            "rest/GET/me/lyrics.json" to FeedTest.v2("""{"list":[${FeedTest.track(5, "Night Drive", "Kay Beats")}],"lyric":${lyric("First line")}}"""),
            "rest/POST/me/lyrics.json" to FeedTest.v2("""{"lyric":${lyric("first line and more")}}"""),
            "graphql/GetPublishTrack.json" to """{"data":{"track":{"__typename":"Track","id":"TK5","v2Id":5,"title":"Night Drive","category":"BEAT",
                "socialInteractions":{"like":false},"bundle":{"hls":{"duration":150}},
                "profile":{"__typename":"Profile","memberId":"MR7","v2Id":7,"displayName":"Kay Beats","username":"kay"}}}}""",
            "rest/GET/rhymes.json" to """{"status":200,"data":[{"word":"shine","numSyllables":1},{"word":"design","numSyllables":2},{"word":"divine","numSyllables":2}]}"""
        )
        // The deep link opens the lyrics track list without any taps.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/lyrics")))
        settle()
        assertTrue(app.texts().toString(), app.waitTimed { "Night Drive" in app.texts() })

        // Only one track is listed, so the first lyrics button found belongs to it.
        app.activity.findViewById<View>(R.id.viewTrackLyricsButton)!!.performClick()
        settle()
        assertTrue(app.waitTimed { app.activity.findViewById<EditText>(R.id.inputEditText) != null })
        val pad = app.activity.findViewById<EditText>(R.id.inputEditText)!!
        // The pad is filled from the lyric's text field of the GET answer.
        assertTrue(app.waitTimed { pad.text.toString() == "First line" })
        // the loaded lyric is not saved back before the member types
        assertFalse(app.waitFor(2000) { app.backend.requests.any { it.method == "POST" && it.path == "/me/lyrics" } })
        // Setting the text alone sends nothing; the save control below triggers the POST.
        pad.setText("first line and more")
        app.activity.findViewById<View>(R.id.saveTextView)!!.performClick()
        assertTrue(app.waitTimed { app.backend.requests.any { it.method == "POST" && it.path == "/me/lyrics" && "first line and more" in it.body } })

        app.activity.findViewById<View>(R.id.rhymeSearchButton)!!.performClick()
        settle()
        // The rhyme search reuses the pad's input id in another window, so every root is searched
        // and the pad is excluded by identity.
        val search = FeedTest.roots().firstNotNullOf { it.findViewById<EditText>(R.id.inputEditText)?.takeIf { e -> e !== pad } }
        search.setText("line")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The answer holds two words of two syllables and one of one, so a group header formatted
        // with 2 is expected.
        val twoSyllables = app.activity.getString(R.string.lb_two_syllable_amount).format(2)
        // containsAll ignores order, so this checks membership only, not how the groups are laid
        // out.
        assertTrue(allTexts().toString(), app.waitTimed { allTexts().containsAll(listOf("shine", twoSyllables, "design", "divine")) })
    }
}
