package com.galvoto.mobile.details

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.LaunchedApp.Companion.dataDir
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.global.stores.MainUser
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 13 from MainActivity: the details screens a push action or a link opens (track with its
 * comments, album with its tracks, playlist with its tracks, sound kit: B8, B15, B17, B18, B19), and a
 * member's like and comment on a track (B13, B15). A tall screen lays out the whole list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class DetailsScreensTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() {
        app.waitFor { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
        app.close()
    }

    private fun pushTrack() = app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7"))

    @Test
    fun `a pushed track shows its title, its artist and its comments`() {
        app = LaunchedApp.launch(dataDir(*TRACK_DATA))
        pushTrack()
        assertTrue(app.texts().toString(), app.waitFor { "Great beat" in app.texts() })
        val texts = app.texts()
        assertTrue(texts.toString(), "Night Drive" in texts && "Nova" in texts && texts.any { it.startsWith("Bo •") })
        val query = app.backend.requests.first { it.operationName == "GetPublishTrack" }
        assertEquals("TK7", query.variables!!["id"]!!.jsonPrimitive.content)
        assertTrue(app.backend.requests.any { it.path == "/track/7/comments" && it.query!!.contains("page=0") })
    }

    @Test
    fun `a pushed album shows its title and its tracks`() {
        app = LaunchedApp.launch(dataDir(
            "graphql/getPublishAlbum.json" to """{"data":{"album":${media("Album", "AL3", 3, "Night Tapes")}}}""",
            "graphql/GetAlbumDetailsTracks.json" to """{"data":{"album":{"assets":{"__typename":"Page_AlbumAsset",$PAGE,
                "content":[{"__typename":"AlbumAsset","track":${track(8, "Side A")}}]}}}}"""
        ))
        app.open(Intent("com.galvoto.action.push_album_details").putExtra("ALBUM_ID_KEY", "AL3"))
        assertTrue(app.texts().toString(), app.waitFor { "Side A" in app.texts() })
        assertTrue(app.texts().toString(), "Night Tapes" in app.texts())
        val tracks = app.backend.requests.first { it.operationName == "GetAlbumDetailsTracks" }
        assertEquals("AL3", tracks.variables!!["albumID"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a playlist link shows the playlist and its tracks`() {
        app = LaunchedApp.launch(dataDir(
            "graphql/getPlaylist.json" to """{"data":{"playlist":${media("Playlist", "PL9", 9, "Late Mix")}}}""",
            "graphql/getPlaylistTracks.json" to """{"data":{"playlist":{"__typename":"Playlist","tracks":{"__typename":"Page_Track",
                $PAGE,"content":[${track(8, "Side A")}]}}}}"""
        ))
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")))
        assertTrue(app.texts().toString(), app.waitFor { "Side A" in app.texts() })
        assertTrue(app.texts().toString(), "Late Mix" in app.texts())
        assertEquals("PL9", app.backend.requests.first { it.operationName == "getPlaylist" }.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a pushed sound kit shows its title and its maker`() {
        app = LaunchedApp.launch(dataDir(
            "graphql/GetPublishSoundKit.json" to """{"data":{"soundKit":${media("SoundKit", "SK5", 5, "Drum Box")}}}"""
        ))
        app.open(Intent("com.galvoto.action.push_soundkit_details").putExtra("SOUND_KIT_ID_KEY", "SK5"))
        assertTrue(app.texts().toString(), app.waitFor { "Drum Box" in app.texts() })
        assertTrue(app.texts().toString(), "Nova" in app.texts())
    }

    @Test
    fun `a member likes a track and posts a comment on it`() {
        app = signedIn(*TRACK_DATA, "graphql/Like.json" to """{"data":{"like":true}}""",
            "rest/POST/track/7/comments.json" to v2("""{"id":2,"text":"Love it","musician":{"id":7,"display_name":"Ada Lane"}}"""))
        pushTrack()
        assertTrue(app.waitFor { "Great beat" in app.texts() })

        app.activity.findViewById<View>(R.id.viewSocialLikeMediaButton)!!.performClick()
        assertTrue(app.waitFor { app.backend.requests.any { it.operationName == "Like" } })
        assertTrue(app.backend.requests.first { it.operationName == "Like" }.body.contains("TK7"))

        app.activity.findViewById<View>(R.id.viewSocialCommentMediaButton)!!.performClick()
        settle()
        app.activity.findViewById<EditText>(R.id.commentDetailsInputEditText)!!.setText("Love it")
        app.activity.findViewById<View>(R.id.commentDetailsSendButton)!!.performClick()
        assertTrue(app.waitFor { app.backend.requests.any { it.method == "POST" && it.path == "/track/7/comments" } })
        assertTrue(app.backend.requests.first { it.method == "POST" && it.path == "/track/7/comments" }.body.contains("\"text\":\"Love it\""))
        assertTrue(app.texts().toString(), app.waitFor { "Love it" in app.texts() })
    }

    companion object {
        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

        const val PAGE = """"first":true,"last":true,"number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1"""
        const val ACTIVITIES = """{"__typename":"Activities","comment":1,"follow":0,"like":2,"play":9,"purchase":0,"rePost":0,"sale":0}"""
        const val SOCIAL = """{"LIKE":false,"REPOST":false,"FOLLOW":false}"""

        fun profile(id: String, v2: Int, name: String) = """{"__typename":"Profile","memberId":"$id","v2Id":$v2,"avatar":null,
            "displayName":"$name","username":"${name.lowercase()}","location":null,"bio":null,"badges":[]}"""

        fun track(id: Int, title: String) = """{"__typename":"Track","v2Id":$id,"id":"TK$id","title":"$title","price":29.99,
            "profile":${profile("MR1", 1, "Nova")},"description":"A late beat","category":"BEAT","featured":false,
            "activities":$ACTIVITIES,"shareUrl":"","activeCollaborations":[],"socialInteractions":$SOCIAL}"""

        /** An album, playlist or sound kit as their details queries answer. */
        fun media(type: String, id: String, v2: Int, title: String) = """{"__typename":"$type","id":"$id","v2Id":$v2,
            "title":"$title","price":49.0,"profile":${profile("MR1", 1, "Nova")},"activities":$ACTIVITIES,
            "metadata":{"__typename":"Metadata","tags":["lofi"],"itemCount":1},"activeCollaborations":[],
            "socialInteractions":$SOCIAL,"permissions":{},"shareUrl":""}"""

        val TRACK_DATA = arrayOf(
            "graphql/GetPublishTrack.json" to """{"data":{"track":${track(7, "Night Drive")}}}""",
            "rest/GET/track/7/comments.json" to v2("""{"list":[{"id":1,"text":"Great beat","musician":{"id":4,"display_name":"Bo"}}]}""")
        )

        private const val MEMBER = """{"data":{"me":{"__typename":"Member","id":"MR7","v2Id":7,
            "profile":{"v2Id":7,"displayName":"Ada Lane","username":"adalane","location":"Lisbon","badges":[]},
            "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
            "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
            "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}"""

        /** Starts the app on [files] and signs a member in through the sign-in redirect. */
        fun signedIn(vararg files: Pair<String, String>): LaunchedApp {
            val app = LaunchedApp.launch(dataDir("graphql/GetFullUser.json" to MEMBER,
                "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","finished":true}}}""",
                *files))
            app.signIn()
            assertTrue(app.waitFor { MainUser.isLoggedIn() })
            return app
        }
    }
}
