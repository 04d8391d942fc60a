package com.galvoto.support.contact

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 19 (support): YOU > Support > Contact us sends the form once the email is valid. */
@RunWith(RobolectricTestRunner::class)
class ContactFromMenuTest {

    @Test
    fun contactUsSendsTheMessage() {
        val app = LaunchedApp.launch(LaunchedApp.dataDir("rest/POST/support/contact.json" to "{}"))
        Screen.tab(app)
        Screen.tap(app, "Support")
        Screen.tap(app, "Contact us")
        Screen.type(app, "Ada", "ada@mail", "My order never came")
        Screen.tap(app, "Send")
        assertTrue(Screen.shows(app, "Error invalid email"))
        assertFalse(app.backend.requests.any { it.path == "/support/contact" })

        Screen.type(app, null, "ada@mail.example")
        Screen.tap(app, "Send")
        assertTrue(Screen.until { app.backend.requests.any { it.path == "/support/contact" && it.body.contains("My order never came") } })
        assertTrue(Screen.shows(app, "Message sent successfully"))
        app.close()
    }
}
