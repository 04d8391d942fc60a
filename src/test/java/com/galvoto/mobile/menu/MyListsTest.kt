/*
 * Tests the signed-in member's own lists, each one signing in with extra canned answers, driving
 * one screen, and then checking both the rows shown and the requests sent. The companion's helpers
 * are also used by other test classes: signedIn starts the app and waits until the login is
 * Connected, and signOutAndClose undoes it. Every test must assign app through signedIn, because
 * tearDown reads it. shown finds on-screen views when hidden tabs keep views with the same id.
 */
package com.galvoto.mobile.menu

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.waitTimed
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.global.stores.MainUser
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member's own lists, from MainActivity on the backend stand-in: the Favorites tab, the `history` link,
 * and the connection lists of the account screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyListsTest {
    /**
     * Read by tearDown, so every test must assign it.
     */
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = signOutAndClose(app)

    @Test
    fun favoritesTabListsTheLikedTracks() {
        app = signedIn("graphql/GetFavoritesTracks.json" to """{"data":{"favoriteTracks":{"__typename":"PageTrack","first":true,
            "last":true,"number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1,"content":[{"__typename":"Track",
            "id":"TK5","v2Id":5,"title":"Night Drive","category":"BEAT","socialInteractions":{"LIKE":true},
            "profile":{"__typename":"Profile","memberId":"MR7","v2Id":7,"displayName":"Kay Beats","username":"kay"}}]}}}""")
        // Setting the selected item id switches tabs just as a tap on the bottom bar would.
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = R.id.action_favorites

        // the rows of the Favorites list itself (the mini player may still show an earlier test's track)
        val rows = { (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FavoritesTrackFragment>()
            .firstOrNull()?.view?.let { LaunchedApp.texts(it) } ?: emptyList() }
        // rows is re-read on each poll, because the Favorites fragment may not exist yet, and an
        // empty list is returned until it does.
        val listed = app.waitTimed { "Night Drive" in rows() }
        assertTrue(rows().toString(), listed)
    }

    @Test
    fun historyLinkListsTheTracksPlayed() {
        app = signedIn("rest/GET/me/tracks_play_history.json" to FeedTest.v2("""{"list":[${FeedTest.track(5, "Night Drive", "Kay Beats")}]}"""))
        // The deep link opens the play history directly.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/history")))
        settle()

        assertTrue(app.texts().toString(), app.waitTimed { "Night Drive" in app.texts() })
        // This also proves that the list came from the history request and not from a cached
        // screen.
        assertTrue(app.backend.requests.any { it.path == "/me/tracks_play_history" })
    }

    @Test
    fun connectionsScreenListsTheMembersListsAndCreatesANewOne() {
        app = signedIn(
            "rest/GET/connections/preview.json" to FeedTest.v2("""{"list":[{"id":1,"type":"FOLLOWING_YOU","name":"Followers","count":3}]}"""),
            "rest/GET/me/connections_list.json" to FeedTest.v2("""{"list":[{"id":4,"type":"CUSTOM","name":"Studio crew","count":2}]}"""),
            "rest/POST/me/connections_list.json" to FeedTest.v2("""{"list":{"id":5,"type":"CUSTOM","name":"Tour band","count":0}}""")
        )
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/account")))
        settle()
        // The connections entry is found by its localized label, so the test follows the string
        // resource.
        app.clickText(app.activity.getString(R.string.lb_connections))
        assertTrue(app.texts().toString(), app.waitTimed { app.texts().containsAll(listOf(app.activity.getString(R.string.lb_my_followers), "Studio crew")) })

        // shown is needed because the hidden screens of other tabs can keep a button with the same
        // id.
        shown(app.activity.window.decorView, R.id.fragmentRecyclerViewAddFloatingActionButton)!!.performClick()
        settle()
        // The input dialog opens in a window of its own, so it is looked for among all roots
        // rather than under the activity.
        val shown = app.waitTimed { FeedTest.roots().any { it.findViewById<View>(R.id.dialogInputValueEditText) != null } }
        assertTrue(FeedTest.allTexts().toString(), shown)
        val dialog = FeedTest.roots().first { it.findViewById<View>(R.id.dialogInputValueEditText) != null }
        dialog.findViewById<EditText>(R.id.dialogInputValueEditText)!!.setText("Tour band")
        dialog.findViewById<View>(R.id.dialogInputConfirmButton)!!.performClick()
        // The new list's name must reach the POST body, which shows that the dialog's value was
        // sent.
        assertTrue(app.waitTimed { app.backend.requests.any { it.method == "POST" && it.path == "/me/connections_list" && "Tour band" in it.body } })
    }

    companion object {
        /** The first view with [id] under [view] that is on screen (hidden screens of other tabs keep theirs). */
        fun shown(view: View, id: Int): View? = when {
            // isShown is false when the view or any ancestor is not visible, so a hidden subtree
            // is pruned at its root and never searched.
            !view.isShown -> null
            view.id == id -> view
            // The search goes depth-first in child order, so the first match on screen wins.
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
            else -> null
        }

        /**
         * Canned answer to the full-user query that sign-in makes, with an account that needs no
         * MFA.
         */
        private const val MEMBER = """{"data":{"me":{"__typename":"Member","id":"MR7","v2Id":7,
            "profile":{"v2Id":7,"displayName":"Ada Lane","username":"adalane","badges":[]},
            "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
            "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
            "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}"""

        /** Starts the app on [files] and signs a member in through the sign-in redirect. */
        fun signedIn(vararg files: Pair<String, String>): LaunchedApp {
            // The user and onboarding answers come first; the test's own files follow them.
            val app = LaunchedApp.launch(LaunchedApp.dataDir("graphql/GetFullUser.json" to MEMBER,
                "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","finished":true}}}""",
                *files))
            // signIn drives the sign-in redirect for the canned member.
            app.signIn()
            // the Favorites tab opens only once the member is Connected (it refuses while the login still loads)
            assertTrue(app.waitTimed { MainUser.getInstance().loginStatus.value == LoginStatus.Connected })
            return app
        }

        /** The member outlives a test: signed out before the app closes. */
        fun signOutAndClose(app: LaunchedApp) {
            // Logout is repeated on each poll until isLoggedIn turns false; the result is not
            // asserted, so a timeout does not stop close from running.
            app.waitTimed { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
            app.close()
        }
    }
}
