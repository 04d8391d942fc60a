package com.galvoto.mobile.menu

import android.content.Intent
import android.net.Uri
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.waitTimed
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.global.stores.MainUser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's own lists (A11), from MainActivity on the backend stand-in: the `history` link. */
@RunWith(RobolectricTestRunner::class)
class MyListsTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = signOutAndClose(app)

    @Test
    fun historyLinkListsTheTracksPlayed() {
        app = signedIn("rest/GET/me/tracks_play_history.json" to FeedTest.v2("""{"list":[${FeedTest.track(5, "Night Drive", "Kay Beats")}]}"""))
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/history")))
        settle()

        assertTrue(app.texts().toString(), app.waitTimed { "Night Drive" in app.texts() })
        assertTrue(app.backend.requests.any { it.path == "/me/tracks_play_history" })
    }

    companion object {
        private const val MEMBER = """{"data":{"me":{"__typename":"Member","id":"MR7","v2Id":7,
            "profile":{"v2Id":7,"displayName":"Ada Lane","username":"adalane","badges":[]},
            "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
            "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
            "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}"""

        /** Starts the app on [files] and signs a member in through the sign-in redirect. */
        fun signedIn(vararg files: Pair<String, String>): LaunchedApp {
            val app = LaunchedApp.launch(LaunchedApp.dataDir("graphql/GetFullUser.json" to MEMBER,
                "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","finished":true}}}""",
                *files))
            app.signIn()
            assertTrue(app.waitTimed { MainUser.isLoggedIn() })
            return app
        }

        /** The member outlives a test: signed out before the app closes. */
        fun signOutAndClose(app: LaunchedApp) {
            app.waitTimed { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
            app.close()
        }
    }
}
