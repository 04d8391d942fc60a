/*
 * Writes canned GraphQL answers into a temporary directory, starts the stub Backend on it, and
 * calls CollaboratorPlaylistStoreImplementation directly, blocking on each call with blockingGet.
 * The test first searches a playlist's members and then invites one of them. It checks two things:
 * the page the store maps from the answer, and the variables the store put into each request that
 * the backend recorded. All answer files are written before Backend.start is given the directory.
 */
package com.galvoto.collaborations

import com.galvoto.api.TestAPI
import com.galvoto.collaborations.models.enums.PlaylistCollaborationRole
import com.galvoto.mobile.creation.collaborator.CollaboratorPlaylistStoreImplementation
import com.galvoto.stubs.backend.Backend
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

/**
 * Playlist collaborators through the request layer the app hands to the collaborations
 * module: the members found for a playlist with their collaborator state, then an invitation.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistCollaboratorsTest {

    /**
     * Assigned inside the test once the answer files exist, and stopped in tearDown.
     */
    private lateinit var backend: Backend

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun `the playlist's members come back with their state and an invitation is sent for the chosen member`() {
        // Runs before the store is created, so the store's calls go through the request layer
        // installed on the Robolectric application.
        TestAPI.install(RuntimeEnvironment.getApplication())
        val dir = Files.createTempDirectory("backend").toFile()
        dir.resolve("graphql").mkdirs()
        // The answer is filed under the operation's name, the same name the recorded request is
        // later found by. MR1 is already a collaborator, and MR2 is only pending approval.
        dir.resolve("graphql/GetPlaylistCollaborators.json").writeText(
            """
            {"data": {"searchMembers": {"__typename": "Page_Member", "first": true, "last": true, "number": 0,
              "numberOfElements": 2, "size": 20, "totalElements": 2, "totalPages": 1, "content": [
              {"__typename": "Member", "isCollaborator": true, "isPendingApprovalForCollaborate": false,
               "profile": {"__typename": "Profile", "memberId": "MR1", "v2Id": 1, "avatar": null, "displayName": "Nova",
                           "username": "nova", "location": "Lyon", "bio": null, "badges": []}},
              {"__typename": "Member", "isCollaborator": false, "isPendingApprovalForCollaborate": true,
               "profile": {"__typename": "Profile", "memberId": "MR2", "v2Id": 2, "avatar": null, "displayName": "Orbit",
                           "username": "orbit", "location": null, "bio": null, "badges": []}}
            ]}}}
            """.trimIndent()
        )
        // The invitation's answer is a bare true, which blockingGet returns as the result checked
        // below.
        dir.resolve("graphql/InviteCollaboratorToPlaylist.json").writeText("""{"data": {"inviteCollaboratorToPlaylist": true}}""")
        backend = Backend.start(dir)
        val store = CollaboratorPlaylistStoreImplementation()

        // The assertions below show that "o" is sent as the query variable and "PL9" as
        // playlistID. The 0 and 20 match the answer's number and size.
        val page = store.getPlaylistCollaborators(0, 20, "o", "PL9").blockingGet()

        assertEquals(listOf("Nova", "Orbit"), page.list.map { it.profile.displayName })
        assertTrue(page.list[0].isCollaborator)
        // Maps from isPendingApprovalForCollaborate in the answer. A pending member is not yet a
        // collaborator.
        assertTrue(page.list[1].isPendingApproval)
        assertFalse(page.list[1].isCollaborator)
        // Follows from the answer's "last": true on its single page.
        assertTrue(page.pagination.isLastPage)
        // single fails if the search was sent zero times or more than once.
        val search = backend.requests.single { it.operationName == "GetPlaylistCollaborators" }
        assertEquals("PL9", search.variables!!["playlistID"]!!.jsonPrimitive.content)
        assertEquals("o", search.variables!!["query"]!!.jsonPrimitive.content)

        // The role enum reaches the request as its name, "PLAYLISTER".
        assertTrue(store.invitePlaylistCollaborator("MR2", "PL9", PlaylistCollaborationRole.PLAYLISTER).blockingGet())
        val invite = backend.requests.single { it.operationName == "InviteCollaboratorToPlaylist" }
        assertEquals("MR2", invite.variables!!["memberId"]!!.jsonPrimitive.content)
        assertEquals("PL9", invite.variables!!["playlistId"]!!.jsonPrimitive.content)
        assertEquals("PLAYLISTER", invite.variables!!["role"]!!.jsonPrimitive.content)
    }
}
