package com.galvoto.messages

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.nikartm.support.ImageBadgeView

/** Issue 22: the toolbar's messages: the conversations and their unread badge, one conversation, one opened by its link, sending (and retrying) a message, copying one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MessagesTest {

    private val bo = """{"id":9,"display_name":"Bo Nix"}"""
    private val ada = """{"id":7,"display_name":"Ada Lane"}"""
    private fun message(id: Int, text: String, from: String) =
        """{"id":$id,"message":"$text","date_created":"2026-12-16T09:00:00.000Z","user":$from,"thread_id":5,"mentions":{}}"""
    private fun page(vararg items: String) = """{"data":{"content":[${items.joinToString(",")}],"number":0,"totalElements":${items.size},"totalPages":1,"last":true}}"""

    private fun openConversation(vararg data: Pair<String, String>): LaunchedApp {
        val app = Screen.launch(LaunchedApp.dataDir(*Screen.MEMBER,
            "rest/GET/messages/unread.json" to """{"data":{"total":2}}""",
            "rest/GET/messages/threads.json" to page("""{"id":5,"last_message":${message(51, "See you at 8", bo)},
                "users":[{"user_id":9,"user":$bo},{"user_id":7,"user":$ada}]}"""),
            "rest/GET/messages/threads/5/messages.json" to page(message(51, "See you at 8", bo)), *data))
        Screen.signIn(app)
        assertTrue(Screen.until { app.activity.findViewById<ImageBadgeView>(R.id.messageButton)?.badgeValue == 2 })
        Screen.tapId(app, R.id.messageButton)
        Screen.sent(app, "the conversations") { it.path == "/messages/threads" }
        Screen.tap(app, "See you at 8")
        Screen.sent(app, "the conversation's messages") { it.path == "/messages/threads/5/messages" }
        return app
    }

    @Test
    fun openAConversationSendAndCopyAMessage() {
        val app = openConversation("rest/POST/messages/threads/5/messages.json" to """{"data":${message(52, "Hello Bo", ada)}}""")
        app.activity.findViewById<EditText>(R.id.inputEditText)!!.setText("Hello Bo")
        Screen.tapId(app, R.id.sendButton)
        Screen.sent(app, "the new message") { it.method == "POST" && it.body.contains("Hello Bo") }
        assertTrue(Screen.shows(app, "Hello Bo"))

        Screen.tap(app, "See you at 8")
        Screen.tap(app, "Copy")
        val clip = (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("See you at 8", clip.getItemAt(0).uri.toString())

        Screen.close(app)
    }

    @Test
    fun aConversationOpenedByItsLinkRetriesAFailedMessage() {
        val app = Screen.launch(*Screen.MEMBER, "rest/POST/messages/threads/5/messages.status" to "500",
            "rest/GET/messages/threads/5/messages.json" to page(message(51, "See you at 8", bo)))
        try {
            Screen.signIn(app)
            app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://message/5")))
            assertTrue(Screen.shows(app, "See you at 8"))
            app.activity.findViewById<EditText>(R.id.inputEditText)!!.setText("Hello Bo")
            Screen.tapId(app, R.id.sendButton)
            Screen.sent(app, "the new message") { it.method == "POST" }

            Screen.tap(app, "Hello Bo")
            Screen.tap(app, "Retry")
            assertTrue(Screen.until { app.backend.requests.count { it.method == "POST" && it.body.contains("Hello Bo") } == 2 })
        } finally {
            Screen.close(app)
        }
    }
}
