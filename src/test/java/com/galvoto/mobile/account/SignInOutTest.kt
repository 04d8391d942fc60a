package com.galvoto.mobile.account

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.oauth.activities.GalvoToWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Issue 10: signing up and in through the web sign-in's redirect, and signing out from the YOU tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SignInOutTest {

    @Test
    fun registerOpensTheSignUpPage() {
        val app = Screen.launch()
        Screen.tab(app)
        Screen.tap(app, "Register")
        val page = shadowOf(app.activity).nextStartedActivity
        assertEquals(GalvoToWebActivity::class.java.name, page.component?.className)
        assertTrue(page.extras!!.keySet().any { page.extras!!.getString(it).orEmpty().contains("/sign-up") })
        Screen.close(app)
    }

    @Test
    fun signInShowsTheMembersMenuAndLogoutTheGuestsOne() {
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/user/logout.json" to """{"message":"ok"}""")
        Screen.tab(app)
        assertTrue(Screen.shows(app, "Login"))
        app.signIn()
        assertTrue(Screen.until { MainUser.isLoggedIn() })
        assertTrue(Screen.shows(app, "Ada Lane"))
        assertTrue(Screen.shows(app, "App settings"))

        Screen.tapId(app, com.galvoto.mobile.R.id.openSheetButton)
        Screen.tap(app, "Logout")
        assertTrue(Screen.until { !MainUser.isLoggedIn() })
        assertTrue(app.backend.requests.any { it.path == "/user/logout" })
        assertTrue(Screen.shows(app, "Register"))
        assertFalse(Screen.texts(app).contains("App settings"))
        Screen.close(app)
    }
}
