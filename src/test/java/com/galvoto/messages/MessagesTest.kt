package com.galvoto.messages

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.global.stores.MainUser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 21: the toolbar's messages: the member's conversations, one conversation, sending a message. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MessagesTest {

    private val bo = """{"id":9,"display_name":"Bo Nix"}"""
    private fun message(id: Int, text: String, from: String) =
        """{"id":$id,"message":"$text","date_created":"2026-12-16T09:00:00.000Z","user":$from,"thread_id":5}"""

    @Test
    fun openAConversationAndSendAMessage() {
        val app = Screen.launch(*Screen.MEMBER,
            "rest/GET/messages/threads.json" to """{"data":{"content":[{"id":5,"last_message":${message(51, "See you at 8", bo)},
                "users":[{"user_id":9,"user":$bo},{"user_id":7,"user":{"id":7,"display_name":"Ada Lane"}}]}],
                "number":0,"totalElements":1,"totalPages":1,"last":true}}""",
            "rest/GET/messages/threads/5/messages.json" to """{"data":{"content":[${message(51, "See you at 8", bo)}],
                "number":0,"totalElements":1,"totalPages":1,"last":true}}""",
            "rest/POST/messages/threads/5/messages.json" to """{"data":${message(52, "Hello Bo", """{"id":7,"display_name":"Ada Lane"}""")}}"""
        )
        Screen.signIn(app)
        Screen.tapId(app, R.id.messageButton)
        Screen.sent(app, "the conversations") { it.path == "/messages/threads" }
        assertTrue(Screen.shows(app, "See you at 8"))
        Screen.tap(app, "Bo Nix")
        Screen.sent(app, "the conversation's messages") { it.path == "/messages/threads/5/messages" }

        Screen.type(app, "Hello Bo")
        Screen.tapId(app, R.id.sendButton)
        Screen.sent(app, "the new message") { it.method == "POST" && it.body.contains("Hello Bo") }
        assertTrue(Screen.shows(app, "Hello Bo"))
        Screen.close(app)
    }
}
