/*
 * Opens details screens in MainActivity from push intents and links, answered from the JSON built
 * by the companion's helpers. Each test then taps through the screen and checks what shows and
 * which requests reached app.backend. The track, media and profile builders share PAGE, ACTIVITIES
 * and SOCIAL. A test therefore changes a single field with a string replace on the built JSON
 * rather than writing a whole answer. Tests for a member pass member = true or use signedIn. Tests
 * that play audio bind the player service first and destroy it in finally.
 */
package com.galvoto.mobile.details

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.comments.CommentItemFragment
import com.galvoto.comments.dialogs.DeleteCommentDialogFragment
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.details.track.RelatedTracksFragment
import com.galvoto.mobile.details.playlist.PlaylistTracksFragment
import com.galvoto.mobile.player.PlayerScreenTest
import com.galvoto.models.player.AssetsQueue
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.cart.CartTest
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From MainActivity: the details screens a push action or a link opens (track with its
 * comments, album with its tracks, playlist with its tracks, sound kit and its buy button),
 * the related tracks, the fans of a track opening a fan's profile, the more-options sheet going to the artist,
 * the price button opening the licence picker, and a member's like and comment on a track,
 * deleting their own comment, a reply deleted in its comment's thread lowering that comment's reply count, a comment
 * deleted on another post leaving the track's count, and an unlike lowering the count; the more-options sheet's like
 * and cart rows;
 * a guest's like and comment ask for sign-in; a reply in a comment's thread with a mention; a Pro Kit
 * bought without the Pro discount asks before it goes to the cart; the playlist's owner searches its whole list and
 * removes a track from it; a sound kit's sample plays in the player, its queue's covers in the full player; an album's
 * full list plays a track tapped in its grid. A tall screen lays out the whole list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class DetailsScreensTest : ScreenTest() {
    /**
     * The push ids TK7 and SK5 match the v2Id 7 of TRACK_DATA's track and the v2Id 5 of SOUND_KIT.
     */
    private fun pushTrack() = Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7")
    private fun pushKit() = Intent("com.galvoto.action.push_soundkit_details").putExtra("SOUND_KIT_ID_KEY", "SK5")

    @Test
    fun `a pushed track shows its title, its artist and its comments`() {
        open(pushTrack(), "Great beat", *TRACK_DATA)
        val texts = app.texts()
        // The comment's author line starts with "Bo •" and goes on with more text, so it is
        // matched by prefix.
        assertTrue(texts.toString(), "Night Drive" in texts && "Nova" in texts && texts.any { it.startsWith("Bo •") })
        val query = app.backend.requests.first { it.operationName == "GetPublishTrack" }
        assertEquals("TK7", query.variables!!["id"]!!.jsonPrimitive.content)
        // Comments are fetched by the track's number 7 at page 0, not by its TK7 id.
        assertTrue(app.backend.requests.any { it.path == "/track/7/comments" && it.query!!.contains("page=0") })
    }

    @Test
    fun `a pushed album shows its title and its tracks`() {
        open(Intent("com.galvoto.action.push_album_details").putExtra("ALBUM_ID_KEY", "AL3"), "Side A",
            "graphql/getPublishAlbum.json" to """{"data":{"album":${media("Album", "AL3", 3, "Night Tapes")}}}""",
            "graphql/GetAlbumDetailsTracks.json" to """{"data":{"album":{"assets":{"__typename":"Page_AlbumAsset",$PAGE,
                "content":[{"__typename":"AlbumAsset","track":${track(8, "Side A")}}]}}}}""")
        // The album's title comes from getPublishAlbum, while "Side A", which open is given, comes
        // from the separate album-tracks query.
        assertTrue(app.texts().toString(), "Night Tapes" in app.texts())
        val tracks = app.backend.requests.first { it.operationName == "GetAlbumDetailsTracks" }
        // The album-tracks query takes the album id under the variable name albumID.
        assertEquals("AL3", tracks.variables!!["albumID"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a playlist link shows the playlist and its tracks`() {
        // The number 9 in the link becomes the PL9 id in getPlaylist's variables.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")), "Side A", *playlistData())
        assertTrue(app.texts().toString(), "Late Mix" in app.texts())
        assertEquals("PL9", app.backend.requests.first { it.operationName == "getPlaylist" }.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a pushed sound kit shows its title and its maker`() {
        open(pushKit(), "Drum Box", SOUND_KIT)
        assertTrue(app.texts().toString(), "Nova" in app.texts())
    }

    @Test
    fun `a sound kit's buy button adds it to the cart with its first licence`() {
        // KIT_LICENSES carries the licence list whose contract CT1 the cart add must send.
        open(pushKit(), "Buy from", SOUND_KIT,
            KIT_LICENSES)
        // The button's full text is read from the screen, since only its "Buy from" prefix is
        // fixed.
        Screen.tap(app, app.texts().first { it.startsWith("Buy from") })
        val added = Screen.sent(app, "addItemToCart").variables!!
        assertEquals(listOf("CT1", "SK5"), listOf(added["contractId"], added["itemId"]).map { it!!.jsonPrimitive.content })
    }

    @Test
    fun `the likes of a track open its fans`() {
        // Two fans: Orbit with a like timestamp of 1 and Vega with a timestamp of 0.
        open(pushTrack(), "Great beat", *TRACK_DATA,
            "graphql/GetTrackFans.json" to """{"data":{"track":{"fans":{"__typename":"Page_Fan",$PAGE,"content":[{"__typename":"Fan",
                "actions":[{"__typename":"FanAction","action":"LIKE","timestamp":1}],"profile":${profile("MR2", 2, "Orbit")}},{"__typename":"Fan",
                "actions":[{"__typename":"FanAction","action":"LIKE","timestamp":0}],"profile":${profile("MR3", 3, "Vega")}}]}}}}""")
        // Tapping the Like label, not the like button, opens the track's fans.
        app.clickText(app.activity.getString(R.string.lb_like))
        val fans = { (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<FansFragment>().firstOrNull() }
        // On failure, the message adds the fans view model's error, if the fans screen exists.
        assertTrue(app.texts().toString() + fans()?.viewModel?.error?.value, Screen.until { "Orbit" in app.texts() })
        assertEquals("TK7", app.backend.requests.first { it.operationName == "GetTrackFans" }.variables!!["id"]!!.jsonPrimitive.content)
        // a like without its time says so without a date
        assertTrue(app.texts().toString(), Screen.until { "Liked this track" in app.texts() } && app.texts().none { "%s" in it })
        Screen.tap(app, "Orbit")
        // Tapping a fan asks for the profile by the fan's member id, MR2.
        assertEquals("MR2", Screen.sent(app, "GetProfileDetails").variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a member likes a track and posts a comment on it`() {
        // v2 wraps the posted comment in the REST response envelope with code 200. Its text
        // matches what the test types.
        open(pushTrack(), "Great beat", *TRACK_DATA, "graphql/Like.json" to """{"data":{"like":true}}""",
            "rest/POST/track/7/comments.json" to v2("""{"id":2,"text":"Love it","musician":{"id":7,"display_name":"Ada Lane"}}"""), member = true)

        // The like and comment buttons are clicked by id directly, not through Screen.tap, so the
        // test waits for the request itself.
        app.activity.findViewById<View>(R.id.viewSocialLikeMediaButton)!!.performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "Like" } })
        // The Like request body must name the TK7 track.
        assertTrue(app.backend.requests.first { it.operationName == "Like" }.body.contains("TK7"))

        app.activity.findViewById<View>(R.id.viewSocialCommentMediaButton)!!.performClick()
        // settle lets the comment input appear before it is filled.
        settle()
        app.activity.findViewById<EditText>(R.id.commentDetailsInputEditText)!!.setText("Love it")
        app.activity.findViewById<View>(R.id.commentDetailsSendButton)!!.performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.method == "POST" && it.path == "/track/7/comments" } })
        assertTrue(app.backend.requests.first { it.method == "POST" && it.path == "/track/7/comments" }.body.contains("\"text\":\"Love it\""))
        // The comment returned by the POST appears in the list.
        assertTrue(app.texts().toString(), Screen.until { "Love it" in app.texts() })
    }

    @Test
    fun `a guest's like and comment ask for sign-in and send nothing`() {
        open(pushTrack(), "Great beat", *TRACK_DATA)
        app.activity.findViewById<View>(R.id.viewSocialLikeMediaButton)!!.performClick()
        settle()
        // The guest's like tap must open a dialog. It is dismissed at once so the comment tap's
        // dialog can be checked on its own.
        assertTrue((app.activity as MainActivity).getCurrentDialog() != null)
        (app.activity as MainActivity).getCurrentDialog()!!.dismissNow()
        app.activity.findViewById<View>(R.id.viewSocialCommentMediaButton)!!.performClick()
        assertTrue(Screen.until { (app.activity as MainActivity).getCurrentDialog() != null })
        // Neither a Like operation nor a POST to any comments path went out.
        assertFalse(app.backend.requests.any { it.operationName == "Like" || it.method == "POST" && "comments" in it.path })
    }

    @Test
    fun `the track's more-options sheet goes to its artist`() {
        open(pushTrack(), "Great beat", *TRACK_DATA)
        // More options is an action-bar menu item, so it is clicked through the activity shadow.
        shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
        settle()
        app.clickText(app.activity.getString(R.string.lb_go_to_artist))
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "GetProfileDetails" } })
        // MR1 is the profile every track built by track carries.
        assertEquals("MR1", app.backend.requests.first { it.operationName == "GetProfileDetails" }.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `the track's price button opens the licence picker`() {
        // CartTest.TRACK_DATA[1] supplies the licence answer the picker shows.
        open(pushTrack(), "Great beat", *TRACK_DATA, CartTest.TRACK_DATA[1])
        // The price label joins "Buy from" with the track's price of 29.99.
        app.clickText("Buy from $29.99")
        assertTrue(allTexts().toString() + (app.activity as MainActivity).getCurrentDialog(), Screen.until { "Basic lease" in allTexts() })
        assertEquals("TK7", app.backend.requests.first { it.operationName == "GetLicensesFromTrack" }.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a tagged track shows related tracks and browsing them opens their list`() {
        // Drops the built track's closing brace and appends metadata with the lofi tag, giving the
        // track tags to find related tracks by.
        val tagged = track(7, "Night Drive").dropLast(1) + ""","metadata":{"__typename":"Metadata","tags":["lofi"]}}"""
        // The index search answers with one hit, Dawn Run, which the related list must show.
        val hits = """{"page":0,"nbHits":1,"nbPages":1,"hitsPerPage":10,"facets":{},"hits":[{"objectID":"TK8","id":"TK8",
            "title":"Dawn Run","bundle":{"hls":{"url":"http://127.0.0.1/a.mp3","duration":150}},"profile":{"memberId":"MR1","v2Id":1,"displayName":"Nova"}}]}"""
        // The tagged GetPublishTrack pair comes after TRACK_DATA's untagged one. The test relies
        // on the tagged one being the answer the screen gets.
        open(pushTrack(), "Dawn Run", *TRACK_DATA, "graphql/GetPublishTrack.json" to """{"data":{"track":$tagged}}""",
            "rest/POST/1/indexes/public_prod_inventory_track_index/query.json" to hits)
        app.clickText(app.activity.getString(R.string.lb_browse))
        assertTrue(Screen.until {
            (app.activity as MainActivity).supportFragmentManager.fragments.any { it.isVisible && it is RelatedTracksFragment }
        })
        assertTrue(app.texts().toString(), Screen.until { "Dawn Run" in app.texts() })
    }

    @Test
    fun `a liked track's like button unlikes it and lowers its count`() {
        // SOCIAL is swapped for one with LIKE true, so the screen opens with the track already
        // liked.
        open(pushTrack(), "Great beat", "graphql/GetPublishTrack.json" to """{"data":{"track":${track(7, "Night Drive").replace(SOCIAL, """{"LIKE":true,"REPOST":false,"FOLLOW":false}""")}}}""",
            TRACK_DATA[1], "graphql/Unlike.json" to """{"data":{"unlike":true}}""", member = true)
        app.activity.findViewById<View>(R.id.viewSocialLikeMediaButton)!!.performClick()
        // Tapping the like button on a liked track sends Unlike for TK7 and no Like.
        assertTrue(Screen.sent(app, "Unlike").body.contains("TK7"))
        assertFalse(app.backend.operations.contains("Like"))
        // ACTIVITIES has 2 likes, so after the unlike the text right after "Like" must read 1.
        assertTrue(app.texts().toString(), Screen.until { app.texts().let { t -> t.indexOf("Like").let { i -> i >= 0 && t[i + 1] == "1" } } })
    }

    @Test
    fun `the track's more-options sheet likes it and adds it to the cart`() {
        open(pushTrack(), "Great beat", *TRACK_DATA, CartTest.TRACK_DATA[1], "graphql/Like.json" to """{"data":{"like":true}}""", member = true)
        shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
        settle()
        // In the sheet, the Like row sends the Like operation for TK7.
        app.clickText(app.activity.getString(R.string.lb_like))
        assertTrue(Screen.sent(app, "Like").body.contains("TK7"))
        // The sheet closes after the like, so it is opened again for its cart row.
        shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
        settle()
        app.clickText("Buy from $29.99")
        assertTrue(allTexts().toString(), Screen.until { "Basic lease" in allTexts() })
    }

    @Test
    fun `a member deletes their own comment`() {
        // The comment's musician has id 7 and permalink adalane, the signed-in member from
        // Screen.MEMBER, so its options offer delete.
        open(pushTrack(), "Great beat", TRACK_DATA[0], "rest/GET/track/7/comments.json" to v2("""{"list":[{"id":1,"text":"Great beat","musician":{"id":7,"display_name":"Ada Lane","permalink":"adalane"}}]}"""),
            "rest/DELETE/track/comments/1.json" to v2("""{"message":"deleted"}"""), member = true)
        Screen.tapId(app, R.id.commentMoreOptionsButton)
        // The first Delete is the row in the comment's options.
        Screen.tap(app, app.activity.getString(R.string.lb_delete))
        // The second Delete confirms in the dialog and sends the DELETE for comment 1.
        Screen.tap(app, app.activity.getString(R.string.lb_delete))
        Screen.sent(app, "the delete") { it.method == "DELETE" && it.path == "/track/comments/1" }
    }

    @Test
    fun `a reply deleted in a comment's thread lowers the comment's reply count`() {
        // The comment has a stats count of 1 and one reply, written by the member.
        open(pushTrack(), "Great beat", TRACK_DATA[0], "rest/GET/track/7/comments.json" to v2("""{"list":[{"id":1,"text":"Great beat",
            "musician":{"id":4,"display_name":"Bo"},"stats":{"comments":1},"replies":[{"id":5,"text":"Thanks",
            "musician":{"id":7,"display_name":"Ada Lane","permalink":"adalane"}}]}]}"""), member = true)
        Screen.tapId(app, R.id.commentShowReplyButton)
        val thread = { (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<CommentItemFragment>().single() }
        // runCatching covers the time when the thread fragment exists but its view does not yet.
        assertTrue(Screen.until { runCatching { thread().requireView().isShown }.getOrDefault(false) })
        // Takes the comment's model from the thread's adapter, which is where statsObs is updated.
        val comment = thread().adapter!!.getCurrentItems().filterIsInstance<CommentHolder>().single().model
        assertEquals(1, comment.statsObs.value.comments)
        // the delete dialog reports the reply it deleted, with no replies of its own
        DeleteCommentDialogFragment.onCommentDeletedObservable.onNext(Pair(5, 0))
        settle()
        // The pair reports reply 5 deleted with no replies of its own, lowering the comment's
        // count from 1 to 0.
        assertEquals(0, comment.statsObs.value.comments)
    }

    @Test
    fun `a comment deleted on another post leaves the track's comment count as it is`() {
        open(pushTrack(), "Great beat", *TRACK_DATA)
        val track = (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<TrackDetailsFragment>().single()
        // ACTIVITIES gives the track one comment.
        assertEquals(1, track.statsObs!!.value.comments)
        // another post's delete dialog reports the comment it deleted, with no replies
        DeleteCommentDialogFragment.onCommentDeletedObservable.onNext(Pair(42, 0))
        settle()
        // Comment 42 belongs to another post, so the track's count stays at 1.
        assertEquals(1, track.statsObs!!.value.comments)
    }

    @Test
    fun `a Pro Kit without the Pro discount asks before it goes to the cart`() {
        // signedIn replaces app before the kit opens. The kit's JSON gains proKitContext enabled,
        // inserted after its empty shareUrl field.
        app = signedIn(SOUND_KIT.first to SOUND_KIT.second.replace(""""shareUrl":""""", """"shareUrl":"","proKitContext":{"enabled":true}"""),
            "graphql/GetEligibleForProKitDiscount.json" to """{"data":{"configuration":{"inventory":{"soundKit":{"capabilities":{"eligibleForProKitDiscount":true}}}}}}""",
            "graphql/GetCanAddProKitWithDiscount.json" to """{"data":{"canAddProKitWithDiscount":false}}""", KIT_LICENSES)
        // Waits until the discount eligibility has reached the member's configuration before the
        // kit is opened.
        assertTrue(Screen.until { MainUser.instance.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount })
        app.open(pushKit())
        // GetCanAddProKitWithDiscount answers false. The Pro button therefore asks first, and Add
        // to cart then adds the kit with licence CT1.
        Screen.tap(app, "Free with PRO")
        Screen.tap(app, app.activity.getString(R.string.lb_add_to_cart))
        val added = Screen.sent(app, "addItemToCart").variables!!
        assertEquals(listOf("CT1", "SK5"), listOf(added["contractId"], added["itemId"]).map { it!!.jsonPrimitive.content })
    }

    @Test
    fun `a member replies to a comment in its thread, mentioning another member`() {
        // The member index answers the mention search with one hit, Orbit.
        open(pushTrack(), "Great beat", *TRACK_DATA, "rest/POST/1/indexes/public_prod_member_index/query.json" to
            """{"page":0,"nbHits":1,"nbPages":1,"hitsPerPage":10,"facets":{},"hits":[{"objectID":"MR2","profile":${profile("MR2", 2, "Orbit")}}]}""",
            "rest/POST/track/7/comments.json" to v2("""{"id":3,"text":"Hi @orbit","musician":{"id":7,"display_name":"Ada Lane"}}"""), member = true)
        Screen.tapId(app, R.id.commentReplyButton)
        // thread looks up the thread fragment's view on each call, since it may not exist yet.
        val thread = { (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<CommentItemFragment>().single().requireView() }
        assertTrue(Screen.until { runCatching { thread().isShown }.getOrDefault(false) })
        // The reply button inside the thread opens the thread's own input.
        thread().findViewById<View>(R.id.commentReplyButton)!!.performClick()
        // "Hi @Or" is 6 characters, so the selection sits at its end before "b" is added. The text
        // @Orb brings up Orbit as a suggestion.
        thread().findViewById<EditText>(R.id.commentDetailsInputEditText)!!.apply { setText("Hi @Or"); setSelection(6); append("b") }
        // The suggestion row's text joins the display name and the @username on two lines.
        Screen.tap(app, "Orbit\n@orbit")
        thread().findViewById<View>(R.id.commentDetailsSendButton)!!.performClick()
        val reply = Screen.sent(app, "the reply") { it.method == "POST" && it.path == "/track/7/comments" }.body
        // The reply must carry the mention as @orbit and reply_to 1, the parent comment's id.
        assertTrue(reply, "\"text\":\"Hi @orbit\"" in reply && "\"reply_to\":1" in reply)
    }

    @Test
    fun `the playlist's owner searches its whole list and removes a track from it`() {
        // The player service is bound before the screen opens and is destroyed in finally, even
        // when an assertion fails.
        val player = PlayerScreenTest.bindPlayerService()
        try {
            val (playlist, tracks) = playlistData(""""MANAGE_TRACKS":true""")
            // MANAGE_TRACKS makes the member able to remove tracks. itemCount is raised to 3 while
            // the tracks answer holds one track.
            open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://playlist/9")), "Side A", playlist.first to playlist.second.replace(""""itemCount":1""", """"itemCount":3"""),
                tracks, "graphql/removeTrackFromPlaylist.json" to """{"data":{"removeTrackFromPlaylist":"TK8"}}""", member = true)
            Screen.tap(app, app.activity.getString(R.string.lb_search))
            val list = { (app.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<PlaylistTracksFragment>().firstOrNull()?.view }
            // Search opens the PlaylistTracksFragment, which must show Side A before any word is
            // typed.
            assertTrue(Screen.until { list()?.let { "Side A" in LaunchedApp.texts(it) } == true })
            app.activity.findViewById<EditText>(R.id.searchBarEditText)!!.setText("Side")
            // The typed "Side" must reach getPlaylistTracks in lower case, as "side".
            assertTrue(Screen.until { app.backend.requests.any { it.operationName == "getPlaylistTracks" && it.variables!!["word"]!!.jsonPrimitive.content == "side" } })
            assertTrue(Screen.until { list()?.let { "Side A" in LaunchedApp.texts(it) } == true })
            // The options button of the first track row in the list.
            list()!!.findViewById<View>(R.id.viewTrackOptionsImageButton)!!.performClick()
            Screen.tap(app, app.activity.getString(R.string.lb_remove_from_playlist))
            val removed = Screen.sent(app, "removeTrackFromPlaylist").variables!!
            // The removal names the playlist, PL9, and the track, TK8.
            assertEquals(listOf("PL9", "TK8"), listOf(removed["playlistId"], removed["trackId"]).map { it!!.jsonPrimitive.content })
            // The removed track must leave the shown list.
            assertTrue(Screen.until { "Side A" !in LaunchedApp.texts(list()!!) })
        } finally {
            player.destroy()
        }
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun `a sound kit's sample plays in the player`() {
        val player = PlayerScreenTest.bindPlayerService()
        try {
            // Three samples, Kick 1 to 3, each with its own wav url, are inserted into the kit's
            // JSON after shareUrl.
            val samples = (1..3).joinToString(",") { """{"__typename":"Audio","assetId":"AS$it","name":"Kick $it","url":"http://127.0.0.1/audio/kick$it.wav",
                "signedUrl":null,"size":1,"type":"AUDIO","contentType":"audio/wav","duration":2,"extension":"wav","timestamp":1}""" }
            open(pushKit(), "Sample audio", SOUND_KIT.first to SOUND_KIT.second.replace(""""shareUrl":""""", """"shareUrl":"","samples":[$samples]"""))
            // the app's first play: the second sample, the kit's samples its queue
            val buttons = mutableListOf<View>()
            // Collects the shown sample play buttons in tree order.
            fun find(view: View) {
                if (view.id == R.id.simpleAudioFilePlayButton && view.isShown) buttons.add(view)
                if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            }
            find(app.activity.window.decorView)
            // Clicks the nearest ancestor of the second button, itself included, that has a click
            // listener.
            generateSequence(buttons[1]) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // The second button must play kick2's url, with an AssetsQueue as the queue.
            assertTrue(Screen.until { BasePlayer.currentPlayableObservable.value?.urlToPlay == "http://127.0.0.1/audio/kick2.wav" })
            assertTrue(BasePlayer.currentQueueObservable.value is AssetsQueue)
            // the full player's carousel takes the queue's covers (a first play threw there) and shows one
            val carousel = app.activity.findViewById<RecyclerView>(R.id.queueCarousel)!!
            // The carousel's adapter holds three covers, one per sample. After settle, only one
            // child is laid out.
            assertTrue(Screen.until { carousel.adapter?.itemCount == 3 })
            settle()
            assertEquals(1, carousel.childCount)
        } finally {
            player.destroy()
        }
    }

    @Test
    fun `a track tapped in an album's full list after switching to the grid plays`() {
        val player = PlayerScreenTest.bindPlayerService()
        try {
            // Four album tracks, Cut 1 to Cut 4, numbered 21 to 24.
            val tracks = (1..4).joinToString(",") { """{"__typename":"AlbumAsset","track":${track(20 + it, "Cut $it")}}""" }
            open(Intent("com.galvoto.action.push_album_details").putExtra("ALBUM_ID_KEY", "AL3"), "Cut 1",
                "graphql/getPublishAlbum.json" to """{"data":{"album":${media("Album", "AL3", 3, "Night Tapes").replace(""""itemCount":1""", """"itemCount":4""")}}}""",
                "graphql/GetAlbumDetailsTracks.json" to """{"data":{"album":{"assets":{"__typename":"Page_AlbumAsset",$PAGE,"content":[$tracks]}}}}""")
            // Show all opens the full list, and the grid button switches its layout.
            Screen.tap(app, app.activity.getString(R.string.lb_show_all))
            Screen.tapId(app, R.id.viewGridButton)
            // tapId taps the first trackCarouselView found, which the test expects to be Cut 1.
            Screen.tapId(app, R.id.trackCarouselView)
            assertTrue(Screen.until { BasePlayer.currentPlayableObservable.value?.title == "Cut 1" })
        } finally {
            player.destroy()
        }
    }

    companion object {
        /**
         * Wraps data in the REST response envelope, with code 200 and an empty message.
         */
        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

        /**
         * The page fields of a one-element, single-page result, spliced into each page object.
         */
        const val PAGE = """"first":true,"last":true,"number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1"""
        const val ACTIVITIES = """{"__typename":"Activities","comment":1,"follow":0,"like":2,"play":9,"purchase":0,"rePost":0,"sale":0}"""
        const val SOCIAL = """{"LIKE":false,"REPOST":false,"FOLLOW":false}"""

        fun profile(id: String, v2: Int, name: String) = """{"__typename":"Profile","memberId":"$id","v2Id":$v2,"avatar":null,
            "displayName":"$name","username":"${name.lowercase()}","location":null,"bio":null,"badges":[]}"""

        /**
         * Every built track is by Nova (MR1), priced 29.99, with SOCIAL as its socialInteractions,
         * so tests can swap that field.
         */
        fun track(id: Int, title: String) = """{"__typename":"Track","v2Id":$id,"id":"TK$id","title":"$title","price":29.99,
            "profile":${profile("MR1", 1, "Nova")},"description":"A late beat","category":"BEAT","featured":false,
            "activities":$ACTIVITIES,"shareUrl":"","activeCollaborations":[],"socialInteractions":$SOCIAL}"""

        /** An album, playlist or sound kit as their details queries answer. */
        fun media(type: String, id: String, v2: Int, title: String) = """{"__typename":"$type","id":"$id","v2Id":$v2,
            "title":"$title","price":49.0,"profile":${profile("MR1", 1, "Nova")},"activities":$ACTIVITIES,
            "metadata":{"__typename":"Metadata","tags":["lofi"],"itemCount":1},"activeCollaborations":[],
            "socialInteractions":$SOCIAL,"permissions":{},"shareUrl":""}"""

        /** A playlist link's answers: the playlist (with [permissions], e.g. `"EDIT":true`) and its one track. */
        fun playlistData(permissions: String = "") = arrayOf(
            "graphql/getPlaylist.json" to """{"data":{"playlist":${media("Playlist", "PL9", 9, "Late Mix").replace(""""permissions":{}""", """"permissions":{$permissions}""")}}}""",
            "graphql/getPlaylistTracks.json" to """{"data":{"playlist":{"__typename":"Playlist","tracks":{"__typename":"Page_Track",
                $PAGE,"content":[${track(8, "Side A")}]}}}}"""
        )

        /**
         * SOUND_KIT ends in an empty shareUrl. Tests use that field as the anchor where they
         * insert fields.
         */
        val SOUND_KIT = "graphql/GetPublishSoundKit.json" to """{"data":{"soundKit":${media("SoundKit", "SK5", 5, "Drum Box")}}}"""

        /**
         * Reuses the cart test's licence answer with its first "track" key renamed to "soundKit".
         */
        val KIT_LICENSES = "graphql/GetLicensesFromSoundKit.json" to CartTest.TRACK_DATA[1].second.replaceFirst("\"track\"", "\"soundKit\"")

        /**
         * TRACK_DATA holds track TK7, Night Drive, and one comment by Bo. Tests that supply their
         * own comments pass only index 0.
         */
        val TRACK_DATA = arrayOf(
            "graphql/GetPublishTrack.json" to """{"data":{"track":${track(7, "Night Drive")}}}""",
            "rest/GET/track/7/comments.json" to v2("""{"list":[{"id":1,"text":"Great beat","musician":{"id":4,"display_name":"Bo"}}]}""")
        )

        /** Starts the app on [files] and signs a member in through the sign-in redirect. */
        fun signedIn(vararg files: Pair<String, String>): LaunchedApp =
            Screen.launch(*Screen.MEMBER, *files).also { Screen.signIn(it) }
    }
}
