/*
 * Drives the app's messaging screens end to end under Robolectric. Each test launches the app on a
 * folder of served JSON keyed by method and path, signs in, acts through Screen, and checks both
 * what is shown and which requests went out. The private builders at the top assemble that JSON so
 * that member ids, thread ids and message ids line up across the conversation list, a thread's
 * messages, and the replies to sends and deletions. Tests that touch process-wide state, the
 * banner manager and WebSocketManager's message list, reset it before or after use, because it
 * outlives a single test.
 */
package com.galvoto.messages

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.mobile.account.Screen
import com.galvoto.models.messages.Message
import com.galvoto.models.musician.Member
import com.galvoto.models.musician.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nikartm.support.ImageBadgeView

/**
 * The toolbar's messages: the conversations (icon or link) and their unread badge, one conversation, one opened
 * by its link (its messages under their days) or from a profile, sending a message with a mention (and retrying one), copying and deleting one, a new conversation with a member found by search, deleting
 * a conversation, and a message that arrives (its conversation moves up, its banner opens it); the country picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MessagesTest {

    /**
     * The other member in most conversations; id 9 is the number the by-user thread requests use.
     */
    private val bo = """{"id":9,"display_name":"Bo Nix"}"""
    /**
     * The signed-in member's entry: id 7 is the one the conversation rows leave out.
     */
    private val ada = """{"id":7,"display_name":"Ada Lane"}"""
    /**
     * Builds one message as the API returns it. text is inserted unescaped, so it must hold no
     * quote or backslash. at gives minutes only, and seconds, milliseconds and Z are appended to
     * it. thread defaults to 5, the conversation most tests open.
     */
    private fun message(id: Int, text: String, from: String, thread: Int = 5, at: String = "2026-12-16T09:00") =
        """{"id":$id,"message":"$text","date_created":"$at:00.000Z","user":$from,"thread_id":$thread,"mentions":{}}"""
    /**
     * Answer to the member index query: one hit whose v2Id 9 leads to the /messages/threads/user/9
     * request and whose username is what a picked mention sends.
     */
    private val memberSearch = "rest/POST/1/indexes/public_prod_member_index/query.json" to """{"page":0,"nbHits":1,"nbPages":1,
        "hitsPerPage":20,"hits":[{"objectID":"MR9","profile":{"memberId":"MR9","v2Id":9,"displayName":"Bo Nix","username":"bonix"}}]}"""
    /** A conversation's member as the conversations list gives them (one without a profile is left out of the list). */
    private fun user(member: String) = member.replace("}", ""","profile":{}}""")
    /**
     * Wraps items as a single, last page whose totalElements is their count; with no items it
     * gives an empty list.
     */
    private fun page(vararg items: String) = """{"data":{"content":[${items.joinToString(",")}],"number":0,"totalElements":${items.size},"totalPages":1,"last":true}}"""

    /**
     * Opens conversation 5 from the toolbar; extra data pairs are added after the defaults, as
     * replies for the calls a test makes next.
     */
    private fun openConversation(vararg data: Pair<String, String>): LaunchedApp {
        val app = Screen.launch(LaunchedApp.dataDir(*Screen.MEMBER,
            "rest/GET/messages/unread.json" to """{"data":{"total":2}}""",
            "rest/GET/messages/threads.json" to page("""{"id":5,"last_message":${message(51, "See you at 8", bo)},
                "users":[{"user_id":9,"user":$bo},{"user_id":7,"user":$ada}]}"""),
            "rest/GET/messages/threads/5/messages.json" to page(message(51, "See you at 8", bo)), *data))
        Screen.signIn(app)
        // Waiting for the badge to show 2, the served unread total, keeps the tap from happening
        // before that answer is on screen.
        assertTrue(Screen.until { app.activity.findViewById<ImageBadgeView>(R.id.messageButton)?.badgeValue == 2 })
        Screen.tapId(app, R.id.messageButton)
        Screen.sent(app, "the conversations") { it.path == "/messages/threads" }
        // Tapping the last message's text opens its conversation row.
        Screen.tap(app, "See you at 8")
        Screen.sent(app, "the conversation's messages") { it.path == "/messages/threads/5/messages" }
        return app
    }

    @Test
    fun openAConversationSendCopyAndDeleteAMessage() {
        // Adds replies for the send, the deletion of message 51 and the mention search.
        val app = openConversation("rest/POST/messages/threads/5/messages.json" to """{"data":${message(52, "Hello Bo", ada)}}""",
            "rest/DELETE/messages/51.json" to """{"data":"ok"}""", memberSearch)
        try {
            // "@bo" typed at the cursor asks for the members to mention; the picked one goes out as their permalink
            app.activity.findViewById<EditText>(R.id.inputEditText)!!.apply { setText("Hello @b"); setSelection(8); text.append("o") }
            // The query is told apart from other requests by its index path and the typed letters
            // in its body.
            Screen.sent(app, "the mention search") { it.path.endsWith("_member_index/query") && "bo" in it.body }
            Screen.tapId(app, R.id.mentionNameTextView)
            Screen.tapId(app, R.id.sendButton)
            // The body carries the hit's username after the at sign, not the display name.
            Screen.sent(app, "the new message") { it.method == "POST" && it.body.contains("Hello @bonix") }
            assertTrue(Screen.shows(app, "Hello Bo"))

            Screen.tap(app, "See you at 8")
            Screen.tap(app, "Copy")
            val clip = (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            // Copy puts the message into the clip item's URI, so the check reads uri rather than
            // text.
            assertEquals("See you at 8", clip.getItemAt(0).uri.toString())

            Screen.tap(app, "See you at 8")
            Screen.tap(app, "Delete for me")
            Screen.sent(app, "the deletion") { it.method == "DELETE" && it.path == "/messages/51" }
            // Deleting only sends the request; the row's disappearance is polled with until.
            assertTrue(Screen.until { "See you at 8" !in Screen.texts(app) })
        } finally {
            Screen.close(app)
        }
    }

    @Test
    fun aNewConversationWithAFoundMemberThenDeletingIt() {
        // An empty conversation list, so the conversation can only come from the search result.
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/messages/threads.json" to page(), memberSearch,
            "rest/GET/messages/threads/user/9.json" to """{"data":{"id":5,"users":[{"user_id":9,"user":$bo},{"user_id":7,"user":$ada}]}}""",
            "rest/GET/messages/threads/5/messages.json" to page(message(51, "See you at 8", bo)),
            "rest/DELETE/messages/threads/5.json" to """{"data":"ok"}""")
        try {
            Screen.signIn(app)
            // A web link to the messages page opens the conversation list.
            app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.musicstore.example/messages")))
            Screen.tapId(app, R.id.fragmentRecyclerViewAddFloatingActionButton)
            Screen.type(app, "bo")
            Screen.sent(app, "the member search") { it.path.endsWith("_member_index/query") && "bo" in it.body }
            assertTrue(Screen.shows(app, "Bo\u00A0Nix")) // names keep their words on one line
            Screen.tapId(app, R.id.messageMusicianContainer)
            // The hit's v2Id 9 picks the conversation by user; its answer gives thread 5, whose
            // messages are then loaded.
            Screen.sent(app, "Bo's conversation") { it.path == "/messages/threads/user/9" }
            assertTrue(Screen.shows(app, "See you at 8"))

            // The toolbar's more item is clicked through the activity's shadow.
            shadowOf(app.activity).clickMenuItem(R.id.actionMore)
            Screen.tap(app, "Delete for me")
            // Thread 5, the id from the by-user answer, is the one deleted.
            Screen.sent(app, "the conversation's deletion") { it.method == "DELETE" && it.path == "/messages/threads/5" }
            assertTrue(Screen.until { "See you at 8" !in Screen.texts(app) })
        } finally {
            Screen.close(app)
        }
    }

    /** The app-wide banner manager keeps a banner of an earlier test, whose looper ended before it went, as showing: let it go. */
    private fun noBannerShowing() {
        // The manager is found by name and its lazily created instance is read through its static
        // delegate field; setting state to UNKNOWN releases the banner it still counts as showing.
        val manager = Class.forName("com.galvoto.mobile.global.managers.MarketplaceMessagesManager")
        val instance = (manager.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value
        manager.getDeclaredField("state").apply { isAccessible = true }.set(instance, CommonMessagesManager.State.UNKNOWN)
    }

    @Test
    fun aMessageThatArrivesMovesItsConversationUpAndShowsItsBanner() {
        val cy = """{"id":8,"display_name":"Cy Ode"}"""
        // Builds a thread of the signed-in member 7 and one other member. The other member's
        // user_id is 9 for bo and 8 for anyone else, so thread(6, …, cy) lists members 7 and 8.
        fun thread(id: Int, last: String, with: String) = """{"id":$id,"last_message":$last,"users":[{"user_id":7,"user":${user(ada)}},{"user_id":${if (with == bo) 9 else 8},"user":${user(with)}}]}"""
        // Thread 5 is listed above thread 6 at first; only thread 6's messages are served, for the
        // banner's tap.
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/messages/threads.json" to page(thread(5, message(51, "See you at 8", bo), bo),
                thread(6, message(61, "Deal", cy, 6), cy)),
            "rest/GET/messages/threads/6/messages.json" to page(message(62, "Are you there?", cy, 6)))
        try {
            Screen.signIn(app)
            Screen.tapId(app, R.id.messageButton)
            assertTrue(Screen.shows(app, "Deal"))
            // each row names the other member, not the signed-in one
            assertTrue(Screen.texts(app).toString(), Screen.shows(app, "Cy\u00A0Ode") && "Ada\u00A0Lane" !in Screen.texts(app))
            // Cleared just before the push, so this test's banner is the one that shows.
            noBannerShowing()
            val from = Member("MR8", Profile(idV2 = 8, displayName = "Cy Ode"))
            // Setting the list acts as an arriving message: message 62 for thread 6 from member 8,
            // matching the second row.
            WebSocketManager.instance.repoMessages.value = mutableListOf(Message(62, "Are you there?", "2026-12-16T10:00:00.000Z", from, listOf(), null, 6))
            // the banner (below the list in the window) and the conversation's row, now above Bo's
            assertTrue(Screen.texts(app).toString(), Screen.until { Screen.texts(app).let { it.indexOf("Are you there?") in 0 until it.indexOf("See you at 8") } })
            assertTrue(Screen.shows(app, "New message"))

            // The banner's action opens thread 6, the arriving message's thread.
            Screen.tapId(app, R.id.btn_action)
            Screen.sent(app, "the conversation's messages") { it.path == "/messages/threads/6/messages" }
        } finally {
            // The manager's list outlives the test, so it is emptied before the app closes.
            WebSocketManager.instance.repoMessages.value = mutableListOf()
            Screen.close(app)
        }
    }

    /** A conversation whose deletion failed stays listed, and deleting another one afterwards still goes out. */
    @Test
    fun aConversationIsDeletedAfterTheDeletionOfAnotherOneFailed() {
        val cy = """{"id":8,"display_name":"Cy Ode"}"""
        // Thread 5's deletion answers with status 500, thread 6's with success.
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/messages/threads.json" to page(
                """{"id":5,"last_message":${message(51, "See you at 8", bo)},"users":[{"user_id":9,"user":${user(bo)}},{"user_id":7,"user":${user(ada)}}]}""",
                """{"id":6,"last_message":${message(61, "Deal", cy, 6)},"users":[{"user_id":8,"user":${user(cy)}},{"user_id":7,"user":${user(ada)}}]}"""),
            "rest/DELETE/messages/threads/5.status" to "500", "rest/DELETE/messages/threads/6.json" to """{"data":"ok"}""")
        // Finds the shown list row holding text. Hidden views are skipped; the first RecyclerView
        // met on a branch is searched only among its direct children; other groups are searched
        // child by child.
        fun row(view: View, text: String): View? = when {
            !view.isShown -> null
            view is RecyclerView -> (0 until view.childCount).map(view::getChildAt).firstOrNull { text in LaunchedApp.texts(it) }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
            else -> null
        }
        fun delete(text: String) {
            assertTrue(Screen.shows(app, text))
            // Searches every window, takes the first one with such a row, and clicks that row's
            // own options button, so the intended conversation is the one deleted.
            Screen.windows(app).firstNotNullOf { row(it, text) }.findViewById<View>(R.id.moreOptionsButton)!!.performClick()
            Screen.tap(app, "Delete for me")
        }
        try {
            Screen.signIn(app)
            Screen.tapId(app, R.id.messageButton)
            delete("See you at 8")
            Screen.sent(app, "the failed deletion") { it.method == "DELETE" && it.path == "/messages/threads/5" }
            delete("Deal")
            Screen.sent(app, "the second deletion") { it.method == "DELETE" && it.path == "/messages/threads/6" }
            // The conversation whose deletion failed must remain while the second one goes, so a
            // failed deletion does not stop the next one.
            assertTrue(Screen.texts(app).toString(), Screen.until { "Deal" !in Screen.texts(app) && "See you at 8" in Screen.texts(app) })
        } finally {
            Screen.close(app)
        }
    }

    /** The thread's rows top to bottom (its list is laid out from the bottom up), each one's texts joined. */
    private fun rows(app: LaunchedApp): List<String> = app.activity.findViewById<RecyclerView>(R.id.fragmentRecyclerView)!!.let { list ->
        (0 until list.childCount).map(list::getChildAt).sortedBy { it.top }.map { LaunchedApp.texts(it).joinToString(" ") }
    }

    /**
     * The day rule: the stand-in gives the newest message first; each day shows once, above its messages, the newest at the
     * bottom, and a message sent now goes below them under Today. Its failed send is retried from the message's options.
     */
    @Test
    fun aConversationOpenedByItsLinkShowsItsDaysThenRetriesAFailedMessage() {
        // Sends fail with status 500. The three messages are served newest first: two on one day
        // and one on the day before.
        val app = Screen.launch(*Screen.MEMBER, "rest/POST/messages/threads/5/messages.status" to "500",
            "rest/GET/messages/threads/5/messages.json" to page(message(53, "See you at 8", bo, at = "2025-03-04T12:00"),
                message(52, "Tomorrow?", ada, at = "2025-03-04T11:00"), message(51, "Hi Ada", bo, at = "2025-03-03T12:00")))
        try {
            Screen.signIn(app)
            // The app's own link scheme opens conversation 5 directly.
            app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://message/5")))
            assertTrue(Screen.shows(app, "See you at 8"))
            app.activity.findViewById<EditText>(R.id.inputEditText)!!.setText("Hello Bo")
            Screen.tapId(app, R.id.sendButton)
            Screen.sent(app, "the new message") { it.method == "POST" }
            val shown = listOf("Mon, 3 Mar 2025", "Hi Ada", "Tue, 4 Mar 2025", "Tomorrow?", "See you at 8", "Today", "Hello Bo")
            // Each row is reduced to the first expected text it contains, and rows with none are
            // dropped, so only the order of the expected texts is compared.
            assertEquals(shown, rows(app).mapNotNull { row -> shown.firstOrNull { it in row } })

            Screen.tap(app, "Hello Bo")
            Screen.tap(app, "Retry")
            // The count includes the failed first send, so reaching 2 means the retry sent the
            // same text again.
            assertTrue(Screen.until { app.backend.requests.count { it.method == "POST" && it.body.contains("Hello Bo") } == 2 })
        } finally {
            Screen.close(app)
        }
    }

    @Test
    fun aMembersProfileOpensTheirConversation() {
        // The profile's v2Id 9 is what the message button's by-user request uses.
        val app = Screen.launch(*Screen.MEMBER, "graphql/GetProfileDetails.json" to """{"data":{"profile":{"__typename":"Profile","memberId":"MR9",
                "v2Id":9,"displayName":"Bo Nix","username":"bonix","badges":[],"socialLinks":[],"socialInteractions":{"FOLLOW":false}}}}""",
            "rest/GET/messages/threads/user/9.json" to """{"data":{"id":5,"users":[{"user_id":9,"user":$bo},{"user_id":7,"user":$ada}]}}""",
            "rest/GET/messages/threads/5/messages.json" to page(message(51, "See you at 8", bo)))
        try {
            Screen.signIn(app)
            // A push action carrying the member id opens that profile.
            app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR9"))
            Screen.tapId(app, R.id.profileOverviewMessageButton)
            Screen.sent(app, "Bo's conversation") { it.path == "/messages/threads/user/9" }
            assertTrue(Screen.shows(app, "See you at 8"))
        } finally {
            Screen.close(app)
        }
    }

    /** The dial-code picker of the phone form, narrowed by its search; the picked code reaches the form. */
    @Test
    fun aDialCodeFoundBySearchReachesThePhoneForm() {
        // One country entry as the countries query returns it; only iso, name and phonecode differ
        // between the two.
        fun country(iso: String, name: String, code: Int) = """{"__typename":"Country","id":"$iso","currency":"EUR","iso":"$iso","name":"$name","phonecode":$code}"""
        val app = Screen.launch(*Screen.MEMBER, "graphql/GetCountries.json" to """{"data":{"countries":[${country("ES", "Spain", 34)},${country("PT", "Portugal", 351)}]}}""")
        try {
            Screen.signIn(app)
            Screen.tab(app)
            Screen.tap(app, "Account")
            Screen.tap(app, "Credentials")
            Screen.tap(app, "Phone number")
            Screen.tapId(app, R.id.formPhoneNumberCountryTextView)
            // A partial name narrows the picker.
            Screen.type(app, "portu")
            // Both parts are checked: the matching code must appear and the other code must be
            // gone.
            assertTrue(Screen.texts(app).toString(), Screen.until { "(+351)" in Screen.texts(app) && "(+34)" !in Screen.texts(app) })
            Screen.tap(app, "Portugal")
            // The form shows the picked country's iso code with its dial code.
            assertTrue(Screen.shows(app, "PT +351"))
        } finally {
            Screen.close(app)
        }
    }
}
