/*
 * Checks generated GraphQL operations from both Apollo generations without any network. The Apollo
 * 3 test serializes a query's variables and adds a sort input through copy. It then parses a paged
 * response whose items are read through nested fragments. The Apollo 2 test marshals a mutation's
 * input, checks that the request body names the operation, and parses an enum result from a
 * buffer.
 */
package com.galvoto

import com.apollographql.apollo.api.Input
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import com.galvoto.subscriptions.PostRecordSubscriptionFromGoogleMutation
import com.galvoto.type.GoogleInitialSubscriptionPurchaseInput
import com.galvoto.type.MobileSubscriptionStatus
import com.galvoto.type.PlaylistSortFieldInput
import com.galvoto.type.PlaylistSortProperty
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneratedOperationsTest {

    @Test
    fun apollo3OperationWritesItsVariablesAndReadsNestedFragments() {
        val query = GetCollaborationPlaylistsQuery(size = 10, page = 0, word = "night")
        // Only the three given variables are written, in constructor order. The sort input is
        // absent by default and is left out of the JSON entirely.
        assertEquals("""{"size":10,"page":0,"word":"night"}""", query.variablesJson(CustomScalarAdapters.Empty))
        // Wrapping the input in Optional.present puts it in the variables, and it is written after
        // the three constructor values.
        val sorted = query.copy(playlistSortFieldInput = Optional.present(PlaylistSortFieldInput(Optional.present(PlaylistSortProperty.LATEST))))
        assertTrue(sorted.variablesJson(CustomScalarAdapters.Empty).endsWith(""""playlistSortFieldInput":{"playlistSortProperty":"LATEST"}}"""))

        val response = query.parseJsonResponse(
            """{"data":{"collaborationPlaylists":{"__typename":"Page_Playlist","first":true,"last":false,"number":0,
            "numberOfElements":1,"size":10,"totalElements":11,"totalPages":2,"content":[{"__typename":"Playlist","title":"Night",
            "id":"PL7","artwork":{"__typename":"Image","small":"small.png","assetId":"A1"},
            "profile":{"__typename":"Profile","memberId":"M2","displayName":"Ann","badges":["VERIFIED"]}}]}}}"""
        )
        // Each level of the response is reached through its fragment accessor. totalElements comes
        // back as the Long 11, even though it is a plain number in the JSON.
        val page = response.dataAssertNoErrors.collaborationPlaylists!!.pagePlaylistListFrament
        assertEquals(11L, page.totalElements)
        // single() also checks that the content list holds exactly one entry; the !! calls assert
        // that it and the page content are present.
        val playlist = page.content!!.single()!!.playlistListFragment
        assertEquals("Night", playlist.title)
        assertEquals("small.png", playlist.artwork!!.artworkFragment.small)
        assertEquals("Ann", playlist.profile!!.simpleProfileFragment.displayName)
    }

    @Test
    fun apollo2OperationWritesItsVariablesAndReadsItsResponse() {
        val mutation = PostRecordSubscriptionFromGoogleMutation(
            GoogleInitialSubscriptionPurchaseInput(packageName = Input.optional("com.galvoto.mobile"), token = Input.optional("tok"))
        )
        assertEquals(
            """{"googleInitialSubscriptionPurchase":{"packageName":"com.galvoto.mobile","token":"tok"}}""",
            mutation.variables().marshal()
        )
        // The composed body carries the operation name as well as the variables.
        assertTrue(mutation.composeRequestBody().utf8().contains(""""operationName":"PostRecordSubscriptionFromGoogle""""))

        // The result string is mapped onto the generated enum constant of the same name.
        val response = mutation.parse(Buffer().writeUtf8("""{"data":{"recordSubscriptionFromGoogle":"CANCELLED"}}"""))
        assertEquals(MobileSubscriptionStatus.CANCELLED, response.data?.recordSubscriptionFromGoogle)
    }
}
