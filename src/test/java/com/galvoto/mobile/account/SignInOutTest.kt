/*
 * Drives sign-up, sign-in, sign-out, terms acceptance and token renewal through the Screen
 * helpers. Each test launches its own app on the answer files it needs and ends with Screen.close,
 * so no member stays signed in for the next test. After a sign-in or sign-out step, MainUser is
 * polled until its state changes. What was sent is read back from app.backend's requests and
 * operations.
 */
package com.galvoto.mobile.account

import android.content.Intent
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.oauth.account.AccountUtils
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Signing up and in through the web sign-in's redirect, signing out from the YOU tab, the sign-in
 * dialog a 401 brings back, the terms the member must accept, and the token renewal at the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SignInOutTest {

    @Test
    fun registerOpensTheSignUpPage() {
        val app = Screen.launch()
        Screen.tab(app)
        Screen.tap(app, "Register")
        // nextStartedActivity takes the intent the Register tap started. signInPage checks that it
        // targets the web sign-in activity with an address path of /sign-up.
        Screen.signInPage(shadowOf(app.activity).nextStartedActivity, "/sign-up")
        Screen.close(app)
    }

    @Test
    fun signInShowsTheMembersMenuWhoseSheetSharesTheProfileAndLogsOut() {
        // The logout answer file gives the REST logout behind the sheet's Logout row something to
        // answer.
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/user/logout.json" to """{"message":"ok"}""")
        Screen.tab(app)
        assertTrue(Screen.shows(app, "Login"))
        // Uses app.signIn rather than Screen.signIn, so the next line reports a failed sign-in as
        // an assertion instead of through check.
        app.signIn()
        assertTrue(Screen.until { MainUser.isLoggedIn() })
        assertTrue(Screen.shows(app, "Ada Lane"))
        assertTrue(Screen.shows(app, "App settings"))

        Screen.tapId(app, com.galvoto.mobile.R.id.openSheetButton)
        Screen.tap(app, "Share")
        val chooser = shadowOf(app.activity).nextStartedActivity
        // The share goes through a chooser, so the shared text sits in the chooser's EXTRA_INTENT.
        // It must end in the username adalane from FULL_USER.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/adalane"))

        Screen.tapId(app, com.galvoto.mobile.R.id.openSheetButton)
        // Counts the CT_INTENT log lines before the logout, so the check below looks only at lines
        // logged after it.
        val intentsBefore = ShadowLog.getLogsForTag("CT_INTENT").size
        Screen.tap(app, "Logout")
        assertTrue(Screen.until { !MainUser.isLoggedIn() })
        // the logout is not reported as a sign-in
        assertFalse(ShadowLog.getLogsForTag("CT_INTENT").drop(intentsBefore).any { it.msg.startsWith("signedIn") })
        assertTrue(app.backend.requests.any { it.path == "/user/logout" })
        assertTrue(Screen.shows(app, "Register"))
        assertFalse(Screen.texts(app).contains("App settings"))
        Screen.close(app)
    }

    /**
     * Builds the unaccepted-terms answer with one TermsOfUse entry per id and acceptance-type
     * pair. In these tests an EXPLICIT entry brings up the sheet and an IMPLICIT one the banner.
     */
    private fun terms(vararg terms: Pair<String, String>) = """{"data":{"member":{"__typename":"Member","account":{"__typename":"Account",
        "unacceptedTermsOfUse":[${terms.joinToString(",") { (id, type) -> """{"__typename":"TermsOfUse","id":"$id","text":"Terms","acceptanceType":"$type"}""" }}]}}}}"""

    @Test
    fun requiredTermsAreAcceptedAndTheNoticeOfChangedOnesIsAcceptedWhenShown() {
        val app = Screen.launch(*Screen.MEMBER,
            "graphql/GetUnacceptedTermsOfUses.json" to terms("t1" to "EXPLICIT", "t2" to "IMPLICIT"),
            "graphql/PostAcceptTermsOfUse.json" to """{"data":{"acceptTermsOfUse":"accepted"}}""")
        Screen.signIn(app)
        Screen.tap(app, "Explicit sheet accept action")
        // The first acceptance must carry t1, the EXPLICIT terms accepted from the sheet.
        assertEquals("t1", Screen.sent(app, "PostAcceptTermsOfUse").variables!!["termsOfUseId"]!!.jsonPrimitive.content)
        assertTrue(Screen.until { "Explicit sheet" !in Screen.texts(app) })

        Screen.tab(app)
        assertTrue(Screen.shows(app, "Implicit banner"))
        // sent returns the last PostAcceptTermsOfUse. Once the banner has shown on the YOU tab,
        // that request must carry t2.
        assertEquals("t2", Screen.sent(app, "PostAcceptTermsOfUse").variables!!["termsOfUseId"]!!.jsonPrimitive.content)
        Screen.close(app)
    }

    @Test
    fun rejectingRequiredTermsSignsOut() {
        val app = Screen.launch(*Screen.MEMBER, "graphql/GetUnacceptedTermsOfUses.json" to terms("t1" to "EXPLICIT"),
            "rest/GET/user/logout.json" to """{"message":"ok"}""")
        Screen.signIn(app)
        Screen.tap(app, "Explicit sheet reject action")
        // The REST overload of sent waits for a request matching the path; the name string is only
        // used in its failure message.
        Screen.sent(app, "GET user/logout") { it.path == "/user/logout" }
        assertTrue(Screen.until { !MainUser.isLoggedIn() })
        // Rejecting the terms must send no acceptance at all.
        assertFalse("PostAcceptTermsOfUse" in app.backend.operations)
        Screen.close(app)
    }

    @Test
    fun aRefusedTokenSignsOutAndOpensTheSignInDialogWhoseLoginOpensTheSignInPage() {
        // A .status file holding 401 makes the play-history request fail with that status. That
        // refusal is what signs the member out here.
        val app = Screen.launch(*Screen.MEMBER, "rest/GET/me/tracks_play_history.status" to "401")
        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "History")
        assertTrue(Screen.shows(app, "Continue without login"))
        assertFalse(MainUser.isLoggedIn())
        // Tapping login starts the sign-in page. The dialog stays on screen, so Continue without
        // login can still be tapped afterwards.
        Screen.tapId(app, com.galvoto.mobile.R.id.loginButton)
        Screen.signInPage(shadowOf(app.activity).nextStartedActivity)

        Screen.tap(app, "Continue without login")
        assertTrue(Screen.until { "Continue without login" !in Screen.texts(app) })
        Screen.close(app)
    }

    /**
     * Stores an account with the refresh token refresh-1 and a time 60 000 ms before now. The test
     * relies on that time to make the token already expired.
     */
    private fun storeAccount(app: LaunchedApp) = AccountUtils.updateAccount(app.activity, "Ada", MainUser.getInstance().accountType,
        "old-access", AccountUtils.getExtras("refresh-1", "${System.currentTimeMillis() - 60_000}", "session-1", """{"id":7}"""))

    @Test
    fun anExpiredTokenIsRenewedAtTheStartAndARefusedRenewalSignsOut() {
        val data = LaunchedApp.dataDir(*Screen.MEMBER, "rest/POST/oauth/token.json" to
            """{"access_token":"new-access","token_type":"bearer","refresh_token":"refresh-2","expires_in":3600,"scope":"read","sessionId":"session-1"}""")
        val app = Screen.launch(data)
        storeAccount(app)
        // initAuth runs after the account is stored, so the start's auth check finds it and renews
        // the token.
        MainUser.getInstance().initAuth(app.activity)
        // The token request's form body must carry the stored refresh token, refresh-1.
        assertTrue(Screen.sent(app, "POST oauth/token") { it.path == "/oauth/token" }.body.contains("refresh_token=refresh-1"))
        assertTrue(Screen.until { MainUser.isLoggedIn() })
        assertEquals("new-access", MainUser.getToken()?.accessToken)

        Screen.close(app)
        // Reuses the same data directory and adds a 401 status for the token endpoint, so the
        // second launch's renewal is refused.
        data.resolve("rest/POST/oauth/token.status").writeText("401")
        val refused = Screen.launch(data)
        storeAccount(refused)
        MainUser.getInstance().initAuth(refused.activity)
        Screen.sent(refused, "POST oauth/token") { it.path == "/oauth/token" }
        // A refused renewal shows as the token being cleared, and then as the member being signed
        // out.
        assertTrue(Screen.until { MainUser.getToken() == null })
        assertFalse(MainUser.isLoggedIn())
        Screen.close(refused)
    }
}
