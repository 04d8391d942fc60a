/*
 * Launches the full app on a data directory of canned answers, signs in, and reaches the playlist
 * form from the YOU tab through Screen's taps. It then follows the form through a refused empty
 * submission, a cover pick and upload, the published image, and creation. The backend's url is
 * known only after launch, so the answers that embed it (AssetUpdate and ImageAsset) are written
 * into the directory afterwards. ImageAsset is written only after the upload's success broadcast.
 * The Gallery provider answers the name query for the picked uri, and the shadow resolver supplies
 * the picture's bytes for that same uri.
 */
package com.galvoto.forms

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The playlist form, opened from the YOU tab's "My playlists": the empty required title is
 * refused with the form's error; a cover picked through the upload sheet (the gallery's answer handed back as the
 * system would) is uploaded to the slot the backend gives, shown on the form (its image fetched), and attached to the created playlist
 * with the typed title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistFormTest {

    /** The gallery app's side of the pick: the picture's name (its bytes are registered with the resolver). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Matches the contentType given for the file in the backend's answers.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * The writing methods change nothing: the pick only reads.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * One empty page wrapped under the given field. It answers each of the three playlist lists
     * that My playlists loads.
     */
    private fun page(field: String) = """{"data":{"$field":{"__typename":"Page_Playlist","first":true,"last":true,"number":0,
        "numberOfElements":0,"size":20,"totalElements":0,"totalPages":1,"content":[]}}}"""

    @Test
    fun aPlaylistIsCreatedWithItsTitleAndTheUploadedCover() {
        // The PUT answer for upload/cover.png is an empty object. The test checks only the
        // upload's body, not the PUT's answer.
        val data = LaunchedApp.dataDir(*Screen.MEMBER,
            "graphql/getMyPlaylist.json" to page("myPlaylists"),
            "graphql/getFollowingPlaylists.json" to page("followingPlaylists"),
            "graphql/getCollaborationPlaylists.json" to page("collaborationPlaylists"),
            "rest/PUT/upload/cover.png.json" to "{}",
            "graphql/CreatePlaylist.json" to """{"data":{"createPlaylist":{"__typename":"Playlist","id":"PL5","v2Id":5,"title":"Late Mix",
                "visibility":"PUBLIC","metadata":{"__typename":"Metadata","tags":[],"itemCount":0},"socialInteractions":{},"permissions":{},
                "activities":{"__typename":"Activities","comment":0,"follow":0,"like":0,"play":0,"purchase":0,"rePost":0,"sale":0},
                "profile":{"__typename":"Profile","memberId":"MR7","v2Id":7,"avatar":null,"displayName":"Ada Lane","username":"adalane","badges":[]}}}}""",
            "graphql/attachArtwork.json" to """{"data":{"attachArtwork":"AS1"}}""")
        // The app starts without a user. Screen.signIn comes after the gallery is set up.
        val app = Screen.launch(data)
        // Points the file's url at the stub backend itself, so the form's later image fetch
        // arrives as GET /upload/cover.png.
        val file = """"file":{"__typename":"File","name":"cover.png","url":"${app.backend.url}/upload/cover.png","size":1,"type":"IMAGE","contentType":"image/png"}"""
        // Answers the upload request with asset AS1, still in DRAFT.
        data.resolve("graphql/AssetUpdate.json").writeText("""{"data":{"upload":{"__typename":"Asset","id":"AS1",$file,"status":"DRAFT","error":null}}}""")
        // A 600 by 600 PNG, held in memory and fed to the resolver for each open.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        shadowOf(app.activity.contentResolver).registerInputStreamSupplier(Uri.parse("content://gallery/cover.png")) { ByteArrayInputStream(png) }

        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "My playlists")
        Screen.tap(app, "Create playlist")
        // The cover button's text shows the form is open.
        assertTrue(Screen.shows(app, "Add cover art"))
        Screen.tap(app, "Create")
        // An empty title is refused on the form itself, and the backend never sees CreatePlaylist.
        assertTrue(Screen.shows(app, "Missing fields"))
        assertFalse("CreatePlaylist" in app.backend.operations)

        Screen.tap(app, "Add cover art")
        Screen.tap(app, "Upload photo")
        // Robolectric records the activity the sheet started for a result. The test checks that it
        // is a gallery pick.
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Hands the pick's answer back to the activity, with the gallery uri, as the system would.
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/cover.png")))
        Screen.sent(app, "AssetUpdate")
        // The picture's bytes are PUT to the slot path, and the body must not be empty.
        val put = Screen.sent(app, "PUT upload/cover.png") { it.method == "PUT" && it.path == "/upload/cover.png" }
        assertTrue(put.body.isNotEmpty())
        // the backend publishes the cover once its upload has ended (the app has told the form so)
        assertTrue(Screen.until { shadowOf(app.activity.application).broadcastIntents.any { it.getStringExtra("MESSAGE_TYPE_KEY") == "SUCCESS" } })
        // Turns the same file into an Image and marks the asset PUBLISHED, so the image
        // subscription now answers with a finished cover.
        data.resolve("graphql/ImageAsset.json").writeText("""{"data":{"subscribeImageAsset":{"__typename":"ImageAsset","id":"AS1",
            ${file.replace("\"File\"", "\"Image\"")},"status":"PUBLISHED","error":null,"created":null}}}""")
        Screen.sent(app, "ImageAsset")
        // The form fetches the published image from the url carried in the answer.
        Screen.sent(app, "GET upload/cover.png") { it.method == "GET" && it.path == "/upload/cover.png" }

        Screen.type(app, "Late Mix")
        Screen.tap(app, "Create")
        // The title and visibility travel inside the playlist input object.
        val playlist = Screen.sent(app, "CreatePlaylist").variables!!["playlist"]!!.jsonObject
        assertEquals("Late Mix", playlist["title"]!!.jsonPrimitive.content)
        assertEquals("PUBLIC", playlist["visibility"]!!.jsonPrimitive.content)
        val attach = Screen.sent(app, "attachArtwork").variables!!
        // Links the created playlist PL5, from CreatePlaylist's answer, with asset AS1, from the
        // upload.
        assertEquals(listOf("PL5", "AS1"), listOf(attach["itemId"], attach["assetId"]).map { it!!.jsonPrimitive.content })
        // The form is gone once the playlist is made and its cover attached.
        assertTrue(Screen.until { "Add cover art" !in Screen.texts(app) })
        Screen.close(app)
    }
}
