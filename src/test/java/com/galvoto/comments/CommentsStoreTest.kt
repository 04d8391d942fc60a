/*
 * Serves REST answers from files named rest/<METHOD>/<path>.json and runs CommentsStoreOld through
 * a fetch, a reply and a deletion against the stub Backend. Each step checks what the store
 * returned and what reached the backend. tearDown stops the backend and uninstalls TestAPI, so the
 * next test starts without either.
 */
package com.galvoto.comments

import android.app.Application
import com.galvoto.api.TestAPI
import com.galvoto.api.comments.CommentsRequests
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.store.CommentsStoreOld
import com.galvoto.stubs.backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files

/**
 * The comments under a details screen as SuperCommentsFragment loads and posts them through
 * its store: the list comes back threaded (replies under their parent), a reply is posted to the
 * item with its parent's id, and a deletion is sent for the comment's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsStoreTest {

    private lateinit var backend: Backend

    @After
    fun tearDown() {
        backend.stop()
        TestAPI.uninstall()
    }

    @Test
    fun commentsAreThreadedAndRepliesGoToTheirParent() {
        TestAPI.install(RuntimeEnvironment.getApplication())
        val dir = Files.createTempDirectory("backend").toFile()
        // Creates the nested method and path folders before writing an answer there.
        fun serve(path: String, json: String) = dir.resolve(path).apply { parentFile?.mkdirs() }.writeText(json)
        // The GET answer has one top-level comment, id 1, with its reply, id 2, nested inside it.
        serve("rest/GET/track/7/comments.json", """{"response":{"code":200,"data":{"list":[
            {"id":1,"text":"Great beat","musician":{"id":4,"display_name":"Bo"},
             "replies":[{"id":2,"text":"Thanks @ann","mentions":"ann","musician":{"id":5,"display_name":"Ann"}}]}]}}}""")
        serve("rest/POST/track/7/comments.json",
            """{"response":{"code":200,"data":{"id":9,"text":"Agreed","musician":{"id":6,"display_name":"Cy"}}}}""")
        // The deletion path carries the comment's own id, 9, under track/comments, not the track's
        // id 7.
        serve("rest/DELETE/track/comments/9.json", """{"response":{"code":200,"data":{"message":"deleted"}}}""")
        backend = Backend.start(dir)

        // The same Params builder gives the model, the item id and the paging. Here that is track
        // 7, page 0, size 10.
        val store = CommentsStoreOld(CommentsRequests.Params.build { model = Endpoint.TRACK; id = 7; page = 0; size = 10 })
        val comments = store.fetchDataAsyncSingle().blockingGet()

        // The reply stays under its parent, with its author and mentions.
        assertEquals(listOf(1), comments.map { it.id })
        assertEquals("Ann", comments[0].replies.single().profile.displayName)
        assertEquals("ann", comments[0].replies.single().mentions)

        // replyTo names the parent comment, 1. The POST answer returns the new comment with id 9.
        val reply = store.createComment(CommentsRequests.Params.build {
            model = Endpoint.TRACK; id = 7; message = "Agreed"; replyTo = 1
        }).blockingGet()
        assertEquals(9, reply.id)
        val posted = backend.requests.single { it.method == "POST" }
        // The body is passed as the failure message, so a wrong body is printed. The body must
        // carry both the parent id and the text.
        assertTrue(posted.body, posted.body.contains("\"reply_to\":1") && posted.body.contains("\"text\":\"Agreed\""))

        // Here id is the comment to delete, 9, not the track.
        assertTrue(store.deleteComment(CommentsRequests.Params.build { model = Endpoint.TRACK; id = 9 }).blockingGet())
        assertEquals("/track/comments/9", backend.requests.single { it.method == "DELETE" }.path)
    }
}
