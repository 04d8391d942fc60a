/*
 * Runs the playlist flows of the launched app under Robolectric. Each test first assigns app
 * through signedIn, passing pairs that map a backend resource path to the JSON it answers. It then
 * opens a screen by intent or through the You tab and taps views. Finally it checks both the drawn
 * texts and the operations recorded in app.backend.requests, by operationName and variables. The
 * companion builds playlist page payloads and finds views that sit in windows other than the
 * activity's.
 */
package com.galvoto.mobile.playlists

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.details.DetailsScreensTest.Companion.PAGE
import com.galvoto.mobile.details.DetailsScreensTest.Companion.TRACK_DATA
import com.galvoto.mobile.details.DetailsScreensTest.Companion.media
import com.galvoto.mobile.details.DetailsScreensTest.Companion.playlistData
import com.galvoto.mobile.details.DetailsScreensTest.Companion.profile
import com.galvoto.mobile.details.DetailsScreensTest.Companion.signedIn
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.playlists.dialogs.PostPlaylistDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From MainActivity: the member's playlists from their link, adding a track to one
 * of them from the track's screen, following a playlist from its screen, accepting a
 * collaborative playlist invitation from the You tab's Collaborations entry, the playlist's
 * manager inviting a collaborator from its screen, and its owner renaming it (the saved playlist
 * is announced as the backend returns it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class PlaylistsTest {
    /**
     * Every test assigns this before doing anything else, because tearDown reads it after each
     * test.
     */
    private lateinit var app: LaunchedApp

    /**
     * Closes the launched app after each test so that no activity outlives its test.
     */
    @After
    fun tearDown() = Screen.close(app)

    /**
     * Selects the You tab and then idles the main looper so the tab's pending work runs before
     * clickText looks for the entry labelled by the string resource title.
     */
    private fun openYouEntry(title: Int) {
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = R.id.action_you
        shadowOf(Looper.getMainLooper()).idle()
        app.clickText(app.activity.getString(title))
    }

    @Test
    fun `the my-playlists link lists the member's own and followed playlists`() {
        // page wraps one playlist object into the myPlaylists or followingPlaylists field the two
        // queries answer with.
        app = signedIn(
            "graphql/getMyPlaylist.json" to page("myPlaylists", media("Playlist", "PL9", 9, "Late Mix")),
            "graphql/getFollowingPlaylists.json" to page("followingPlaylists", media("Playlist", "PL4", 4, "Sunday Set"))
        )
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/my-playlists")))
        // The screen's texts are the failure message, so a miss shows what was drawn instead.
        assertTrue(app.texts().toString(), Screen.until { app.texts().containsAll(listOf("Late Mix", "Sunday Set")) })
        // Checks that the followed playlists were actually requested, not only that some text
        // appeared.
        assertTrue(app.backend.requests.any { it.operationName == "getFollowingPlaylists" })
    }

    @Test
    fun `a track is added to one of the member's playlists from its screen`() {
        // media's JSON ends with its closing brace; dropLast(1) removes it so
        // canAddToPlaylist:true can be appended inside the same object.
        val playlist = media("Playlist", "PL9", 9, "Late Mix").dropLast(1) + ""","canAddToPlaylist":true}"""
        // TRACK_DATA is spread first to serve the track screen, and the playlist page and the add
        // mutation follow it.
        app = signedIn(*TRACK_DATA,
            "graphql/getMyPlaylistCanAddTrack.json" to page("myPlaylists", playlist),
            "graphql/addTrackToPlaylist.json" to """{"data":{"addTrackToPlaylist":{"trackId":"TK7"}}}""")
        // Pushes the track screen for TK7, whose title Night Drive is awaited next.
        app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7"))
        assertTrue(Screen.until { "Night Drive" in app.texts() })
        // The playlist list is looked for with allTexts, and its button with inWindows, rather
        // than in the activity's own views.
        app.activity.findViewById<View>(R.id.viewSocialAddPlaylistMediaButton)!!.performClick()
        settle()
        assertTrue(allTexts().toString(), Screen.until { "Late Mix" in allTexts() })
        inWindows(R.id.addToPlaylistActionButton).performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "addTrackToPlaylist" } })
        // Takes the first recorded addTrackToPlaylist; its variables must name PL9 from the page
        // and TK7 from the intent.
        val added = app.backend.requests.first { it.operationName == "addTrackToPlaylist" }.variables!!
        assertEquals(listOf("PL9", "TK7"), listOf(added["playlistId"], added["trackId"]).map { it!!.jsonPrimitive.content })
    }

    @Test
    fun `a collaborative playlist invitation is accepted from the You tab`() {
        // The single pending invite, CO1, is for playlist PL9 titled Late Mix; the accept mutation
        // answers true.
        app = signedIn("graphql/GetPendingPlaylistCollaborationInvites.json" to """{"data":{"pendingPlaylistCollaborationInvites":
            {"__typename":"Page_Collaboration",$PAGE,"content":[{"__typename":"Collaboration","id":"CO1","itemId":"PL9",
            "created":"2024-05-01T10:00:00.000Z","status":"INVITED","mainCollaborator":${profile("MR1", 1, "Nova")},
            "collaborationItem":{"__typename":"Playlist","id":"PL9","memberId":"MR1","title":"Late Mix",
            "activities":{"__typename":"Activities","comment":0,"follow":0,"like":0,"play":0,"purchase":0,"rePost":0,"sale":0}}}]}}}""",
            "graphql/acceptCollaborationToPlaylist.json" to """{"data":{"acceptCollaborationToPlaylist":true}}""")
        openYouEntry(R.string.lb_collaborations)
        assertTrue(app.texts().toString(), Screen.until { "Late Mix" in app.texts() })
        app.activity.findViewById<View>(R.id.collaboratorInviteAcceptButton)!!.performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "acceptCollaborationToPlaylist" } })
        // The mutation's id variable is the playlist id PL9, the invite's itemId, and not the
        // collaboration id CO1.
        assertEquals("PL9", app.backend.requests.first { it.operationName == "acceptCollaborationToPlaylist" }.variables!!["id"]!!.jsonPrimitive.content)
        // Once accepted, the invite leaves the list, so its title must disappear.
        assertTrue(Screen.until { "Late Mix" !in app.texts() })
    }

    @Test
    fun `a member follows a playlist from its screen`() {
        // playlistData serves the playlist screen, whose content includes the text Side A awaited
        // below; Follow answers true.
        app = signedIn(*playlistData(), "graphql/Follow.json" to """{"data":{"follow":true}}""")
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")))
        assertTrue(app.texts().toString(), Screen.until { "Side A" in app.texts() })
        Screen.tapId(app, R.id.playlistFollowButton)
        // The link names the playlist by its number 9, yet the Follow body must carry its id PL9.
        assertTrue(Screen.sent(app, "Follow").body.contains("PL9"))
    }

    @Test
    fun `the playlist's manager invites a collaborator from its screen`() {
        // playlistData takes an extra JSON fragment, which here grants MANAGE_COLLABORATORS; the
        // search answers with one member, Orbit, not yet a collaborator.
        app = signedIn(*playlistData(""""MANAGE_COLLABORATORS":true"""),
            "graphql/GetPlaylistCollaborators.json" to """{"data":{"searchMembers":{"__typename":"Page_Member",$PAGE,"content":[
                {"__typename":"Member","isCollaborator":false,"isPendingApprovalForCollaborate":false,"profile":${profile("MR2", 2, "Orbit")}}]}}}""",
            "graphql/InviteCollaboratorToPlaylist.json" to """{"data":{"inviteCollaboratorToPlaylist":true}}""")
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")))
        assertTrue(app.texts().toString(), Screen.until { "Side A" in app.texts() })
        Screen.tapId(app, R.id.viewSocialAddCollaborationsMediaButton)
        assertTrue(Screen.shows(app, "Orbit"))
        // The member search is scoped to the opened playlist through its playlistID variable.
        assertEquals("PL9", Screen.sent(app, "GetPlaylistCollaborators").variables!!["playlistID"]!!.jsonPrimitive.content)
        Screen.tapId(app, R.id.collaboratorInvitationOptionsImageButton)
        val invite = Screen.sent(app, "InviteCollaboratorToPlaylist").variables!!
        // memberId MR2 comes from Orbit's profile in the search result, and playlistId comes from
        // the opened playlist.
        assertEquals(listOf("MR2", "PL9"), listOf(invite["memberId"], invite["playlistId"]).map { it!!.jsonPrimitive.content })
    }

    @Test
    fun `the playlist's owner renames it and the saved playlist is announced with its new title`() {
        // The fragment grants EDIT, and updatePlaylist answers with the same playlist titled Dawn
        // Mix.
        app = signedIn(*playlistData(""""EDIT":true"""),
            "graphql/updatePlaylist.json" to """{"data":{"updatePlaylist":${media("Playlist", "PL9", 9, "Dawn Mix")}}}""")
        // Subscribes before the screen opens so that an announcement made during the save is
        // recorded; it is disposed at the end.
        val saved = PostPlaylistDialogFragment.onPostPlaylistObservable.test()
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")))
        assertTrue(app.texts().toString(), Screen.until { "Side A" in app.texts() })
        // With EDIT granted, the tap on this button must lead to a form labelled Save changes.
        Screen.tapId(app, R.id.playlistFollowButton)
        assertTrue(Screen.shows(app, app.activity.getString(R.string.lb_save_changes)))
        Screen.type(app, "Dawn Mix")
        Screen.tap(app, app.activity.getString(R.string.lb_save_changes))
        val update = Screen.sent(app, "updatePlaylist").variables!!
        // The typed title travels inside the playlist object variable.
        assertEquals("Dawn Mix", update["playlist"]!!.jsonObject["title"]!!.jsonPrimitive.content)
        assertTrue(Screen.until { saved.values().isNotEmpty() })
        // Exactly one announcement is expected, carrying the title the backend returned.
        assertEquals(listOf("Dawn Mix"), saved.values().map { it.title })
        saved.dispose()
    }

    private companion object {
        /**
         * Joins the given playlist objects with commas into a Page_Playlist under field, splicing
         * in PAGE's paging fields; with no items, content is an empty array.
         */
        fun page(field: String, vararg items: String) =
            """{"data":{"$field":{"__typename":"Page_Playlist",$PAGE,"content":[${items.joinToString(",")}]}}}"""

        /** The shown view with [id] in the topmost window that holds one (the activity, a dialog, a sheet). */
        @Suppress("UNCHECKED_CAST")
        fun inWindows(id: Int): View {
            // Reads WindowManagerGlobal's private mViews list by reflection to get the root view
            // of each window; the cast to List<View> is unchecked.
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }
                .get(global.getMethod("getInstance").invoke(null)) as List<View>
            // reversed puts the last added window first; firstNotNullOf throws
            // NoSuchElementException when no window holds a shown view with this id.
            return views.reversed().firstNotNullOf { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
        }
    }
}
