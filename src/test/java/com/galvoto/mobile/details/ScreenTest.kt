package com.galvoto.mobile.details

import android.content.Intent
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import org.junit.After

/**
 * What the details, media and profile tests share: the app a test started, closed (and signed out)
 * after it, and the start of most of them, a screen opened by its push action or link.
 */
abstract class ScreenTest {
    lateinit var app: LaunchedApp

    @After
    fun tearDown() = Screen.close(app)

    /** Starts the app on [files] (a member signed in when [member]), opens [intent] and waits until [shows] is on screen. */
    fun open(intent: Intent, shows: String, vararg files: Pair<String, String>, member: Boolean = false) {
        app = if (member) DetailsScreensTest.signedIn(*files) else Screen.launch(*files)
        app.open(intent)
        check(Screen.until { app.texts().any { shows in it } }) { "no \"$shows\" in ${app.texts()}" }
    }
}
