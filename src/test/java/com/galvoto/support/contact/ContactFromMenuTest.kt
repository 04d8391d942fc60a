/*
 * Walks the contact form from the YOU tab with an empty JSON reply stubbed for the contact POST.
 * Each invalid submission must be stopped on the device before any request goes out, and the
 * corrected form must then be sent.
 */
package com.galvoto.support.contact

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** YOU > Support > Contact us refuses a missing field and a bad email, then sends the form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ContactFromMenuTest {

    @Test
    fun contactUsSendsTheMessage() {
        val app = Screen.launch("rest/POST/support/contact.json" to "{}")
        Screen.tab(app)
        Screen.tap(app, "Support")
        Screen.tap(app, "Contact us")
        // With the name empty, the missing-fields message comes up before any email check.
        Screen.type(app, "", "ada@mail", "My order never came")
        Screen.tap(app, "Send")
        assertTrue(Screen.shows(app, "Missing fields"))
        Screen.type(app, "Ada")
        Screen.tap(app, "Send")
        assertTrue(Screen.shows(app, "Error invalid email"))
        assertFalse(app.backend.requests.any { it.path == "/support/contact" })

        // Only the email is corrected, and the name typed earlier is kept.
        Screen.type(app, null, "ada@mail.com")
        Screen.tap(app, "Send")
        // The message typed at the start must reach the backend in the POST body.
        Screen.sent(app, "the contact form") { it.path == "/support/contact" && it.body.contains("My order never came") }
        Screen.close(app)
    }
}
