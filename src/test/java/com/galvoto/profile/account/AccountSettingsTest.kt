/*
 * Most tests launch with Screen.MEMBER's answers plus their own, sign in, reach a form by tapping
 * visible labels and fill it with Screen.type. They then read the request's variables back through
 * Screen.sent. Mutation answers are mostly Screen.FULL_USER with its "me" key renamed to the
 * mutation's field and single values replaced, so each answer returns the member as changed. The
 * disconnect tests hold the request on an RxJava TestScheduler while the activity is recreated or
 * sent to the background. The identity-check test feeds the recorded activity result back, and the
 * last test reaches the app's authenticator binder through reflection.
 */
package com.galvoto.profile.account

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.account.services.AuthenticatorService
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.social.dialogs.SocialDisconnectDialogFragment
import com.veriff.Result
import com.veriff.Sdk
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-in member's account settings, reached from the YOU tab's "Account" row or a link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class AccountSettingsTest {

    /**
     * Launches with the member answers followed by the given pairs, signs in, opens the tab and
     * taps "Account". Callers therefore start on the account settings list.
     */
    private fun signedIn(vararg data: Pair<String, String>): LaunchedApp {
        val app = Screen.launch(*Screen.MEMBER, *data)
        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "Account")
        return app
    }

    @Test
    fun changeUsernameSendsTheNewNameWithThePassword() {
        // The answer renames "me" to updateUsername and replaces the old username with ada.new, so
        // the returned member carries the new name.
        val app = signedIn("graphql/PostUpdateUsername.json" to Screen.FULL_USER.replace("\"me\"", "\"updateUsername\"").replace("adalane", "ada.new"))
        Screen.tap(app, "Credentials")
        assertTrue(Screen.shows(app, "ada@mail.example"))
        assertTrue("adalane" in Screen.texts(app))
        Screen.tap(app, "Username")
        // Screen.type fills the form's fields in order: first the new username, then the password,
        // matching the variables checked below.
        Screen.type(app, "ada.new", "secret12")
        Screen.tap(app, "Update")

        val vars = Screen.sent(app, "PostUpdateUsername").variables!!
        assertEquals("ada.new", vars["username"]!!.jsonPrimitive.content)
        assertEquals("secret12", vars["password"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "Updated successfully"))
        Screen.close(app)
    }

    @Test
    fun changePasswordChecksTheRulesBeforeSending() {
        val app = signedIn("graphql/PostUpdatePassword.json" to Screen.FULL_USER.replace("\"me\"", "\"updatePassword\""))
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Change password")
        // The confirmation newpass13 differs from newpass12, so the form shows an error and sends
        // nothing.
        Screen.type(app, "oldpass1", "newpass12", "newpass13")
        Screen.tap(app, "Update")
        assertTrue(Screen.shows(app, "Error password match"))
        // app.backend.operations holds the names of the operations that were sent, so this proves
        // nothing went out.
        assertFalse("PostUpdatePassword" in app.backend.operations)

        // null leaves the first two fields as typed and replaces only the confirmation, which now
        // matches.
        Screen.type(app, null, null, "newpass12")
        Screen.tap(app, "Update")
        val vars = Screen.sent(app, "PostUpdatePassword").variables!!
        assertEquals("newpass12", vars["newPassword"]!!.jsonPrimitive.content)
        assertEquals("oldpass1", vars["currentPassword"]!!.jsonPrimitive.content)
        assertEquals("false", vars["invalidateAll"]!!.jsonPrimitive.content)
        Screen.close(app)
    }

    /**
     * A country entry for the answer, with its ISO code as id, a fixed currency and the given
     * phone code.
     */
    private fun country(iso: String, name: String, code: Int) =
        """{"__typename":"Country","id":"$iso","currency":"EUR","iso":"$iso","name":"$name","phonecode":$code}"""

    /** The countries the app keeps once loaded (for the whole run): the same list in every test. */
    private val countries = """{"data":{"countries":[${country("ES", "Spain", 34)},${country("PT", "Portugal", 351)}]}}"""

    @Test
    fun shippingAddressSavesTheCountryPickedFromTheList() {
        // The snippet starts at a key and ends with "firstName". Replacing the "firstName" key in
        // FULL_USER therefore inserts the shipping address just before it, and the replace below
        // depends on that key being present.
        val address = """"shippingAddress":{"__typename":"Address","firstName":"Ada","lastName":"Lane","phone":"+34911111111",
            "street1":"Calle 1","region":"Madrid","city":"Madrid","country":"ES","postalCode":"28001"},"firstName""""
        val user = Screen.FULL_USER.replace(""""firstName"""", address)
        val app = signedIn(
            "graphql/GetFullUser.json" to user,
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":false}}""",
            "graphql/GetCountries.json" to countries,
            "graphql/PostUpdateAddress.json" to user.replace("\"me\"", "\"updateAddress\"")
        )
        Screen.tap(app, "Shipping address")
        assertTrue(Screen.shows(app, "Spain"))
        // The country field opens the list, where Portugal replaces the saved Spain.
        Screen.tapId(app, com.galvoto.mobile.R.id.formSelectTextFieldTextView)
        Screen.tap(app, "Portugal")
        assertTrue(Screen.shows(app, "Portugal"))
        Screen.tap(app, "Save")

        val vars = Screen.sent(app, "PostUpdateAddress").variables!!
        // The picked country is sent as its ISO code, PT, not as its name.
        assertEquals("PT", vars["address"]!!.jsonObject["country"]!!.jsonPrimitive.content)
        assertEquals("SHIPPING", vars["types"]!!.jsonArray.single().jsonPrimitive.content)
        Screen.close(app)
    }

    @Test
    fun billingAddressKeepsAPostalCodeLongerThanSixCharacters() {
        // The postal code 1000-001 has eight characters, two more than six, and must be sent
        // unchanged.
        val address = """"billingAddress":{"__typename":"Address","firstName":"Ada","lastName":"Lane","phone":"+351211111111",
            "street1":"Rua 1","region":"Lisboa","city":"Lisboa","country":"PT","postalCode":"1000-001"},"firstName""""
        val user = Screen.FULL_USER.replace(""""firstName"""", address)
        val app = signedIn(
            "graphql/GetFullUser.json" to user,
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":false}}""",
            "graphql/GetCountries.json" to countries,
            "graphql/PostUpdateAddress.json" to user.replace("\"me\"", "\"updateAddress\"")
        )
        Screen.tap(app, "Billing address")
        assertTrue(Screen.shows(app, "Portugal"))
        Screen.tap(app, "Save")

        val vars = Screen.sent(app, "PostUpdateAddress").variables!!
        assertEquals("1000-001", vars["address"]!!.jsonObject["postalCode"]!!.jsonPrimitive.content)
        Screen.close(app)
    }

    @Test
    fun aBusinessBillingAddressStartsTheIdentityCheckAndReportsItsFailure() {
        val address = """"billingAddress":{"__typename":"Address","firstName":"Ada","lastName":"Lane","phone":"+34911111111","companyName":"Lane Music",
            "street1":"Calle 1","region":"Madrid","city":"Madrid","country":"ES","postalCode":"28001","vatNumber":"ES1","buyerType":"BUSINESS"},"firstName""""
        // DSA and billing-type setup are both on and the identity check is still DRAFT. The test
        // relies on this to reach the check's action button. No PostUpdateAddress answer is given.
        val app = signedIn(
            "graphql/GetFullUser.json" to Screen.FULL_USER.replace(""""firstName"""", address),
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":true}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":true}}""",
            "graphql/GetCountries.json" to countries,
            "graphql/GetIdentityVerification.json" to """{"data":{"identityVerification":{"status":"DRAFT"}}}""",
            "graphql/GetVeriffSessionForProduct.json" to """{"data":{"veriffSessionForProduct":{"url":"https://veriff.example/s1"}}}"""
        )
        Screen.tap(app, "Billing address")
        // Sdk.nextResult is set before the check starts. The ERROR result it carries leads to the
        // failure message checked below.
        Sdk.nextResult = Result(Result.Status.ERROR, "no camera")
        Screen.tapId(app, com.galvoto.mobile.R.id.sellerVeriffActionButton)
        Screen.sent(app, "GetVeriffSessionForProduct")
        // Robolectric records the activity started for a result; its action must be the SDK's
        // verify action.
        val check = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Sdk.ACTION_VERIFY, check.intent.action)
        // The session URL from the session answer must appear among the intent's string extras,
        // under any key.
        assertTrue(check.intent.extras!!.keySet().any { check.intent.extras!!.getString(it) == "https://veriff.example/s1" })
        // The recorded intent is delivered back with RESULT_OK, as its own result data.
        shadowOf(app.activity).receiveResult(check.intent, android.app.Activity.RESULT_OK, check.intent)
        // The shared Sdk.nextResult is replaced with a CANCELED result once the error has been
        // delivered.
        Sdk.nextResult = Result(Result.Status.CANCELED, null)
        assertTrue(Screen.shows(app, "Something went wrong"))
        Screen.close(app)
    }

    @Test
    fun aBusinessBillingAddressIsSavedWithoutTheIdentityCheckWhenItIsOffForTheMember() {
        val address = """"billingAddress":{"__typename":"Address","firstName":"Ada","lastName":"Lane","phone":"+34911111111","companyName":"Lane Music",
            "street1":"Calle 1","region":"Madrid","city":"Madrid","country":"ES","postalCode":"28001","vatNumber":"ES1","buyerType":"BUSINESS"},"firstName""""
        val user = Screen.FULL_USER.replace(""""firstName"""", address)
        // With DSA off, the business address is saved straight away even though billing-type setup
        // is on.
        val app = signedIn(
            "graphql/GetFullUser.json" to user,
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":true}}""",
            "graphql/GetCountries.json" to countries,
            "graphql/PostUpdateAddress.json" to user.replace("\"me\"", "\"updateAddress\"")
        )
        Screen.tap(app, "Billing address")
        assertTrue(Screen.shows(app, "Lane Music"))
        Screen.tap(app, "Save")

        val vars = Screen.sent(app, "PostUpdateAddress").variables!!
        assertEquals("Lane Music", vars["address"]!!.jsonObject["companyName"]!!.jsonPrimitive.content)
        // any() allows other types besides BILLING in the list.
        assertTrue(vars["types"]!!.jsonArray.any { it.jsonPrimitive.content == "BILLING" })
        Screen.close(app)
    }

    @Test
    fun profileInformationSavesTheEditedDisplayName() {
        val app = signedIn(
            "graphql/GetProList.json" to """{"data":{"proList":[{"id":"ASCAP","name":"ASCAP"}]}}""",
            "graphql/PostUpdateMember.json" to Screen.FULL_USER.replace("\"me\"", "\"updateMember\"")
        )
        Screen.tap(app, "Profile informations")
        // Lisbon is the location already in FULL_USER; it must be sent back unchanged together
        // with the new display name.
        assertTrue(Screen.shows(app, "Lisbon"))
        // Only the first field is filled, with the new display name.
        Screen.type(app, "Ada L.")
        Screen.tap(app, "Update")

        val profile = Screen.sent(app, "PostUpdateMember").variables!!["member"]!!.jsonObject["profile"]!!.jsonObject
        assertEquals("Ada L.", profile["displayName"]!!.jsonPrimitive.content)
        assertEquals("Lisbon", profile["location"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "Saved successfully"))
        Screen.close(app)
    }

    @Test
    fun socialMediaLinksSaveWhatWasTyped() {
        val app = signedIn(
            "graphql/GetSocialLinks.json" to """{"data":{"me":{"__typename":"Member","profile":{"socialLinks":[]}}}}""",
            "graphql/PostUpdateSocialLinks.json" to """{"data":{"updateSocialLinks":[]}}"""
        )
        Screen.tap(app, "Social media links")
        Screen.type(app, "adalane.music")
        Screen.tap(app, "Save")

        // The text of the variables only has to contain the typed handle somewhere.
        assertTrue(Screen.sent(app, "PostUpdateSocialLinks").variables.toString().contains("adalane.music"))
        assertTrue(Screen.shows(app, "Saved successfully"))
        Screen.close(app)
    }

    @Test
    fun socialLoginsListTheNetworksAndDisconnectOne() {
        // Only Facebook is connected in the social answer, so after it is disconnected no
        // "Connected" label should remain.
        val app = signedIn(
            "rest/GET/me/social.json" to """{"response":{"code":200,"data":{"facebook":true,"google":false,"twitter":false,"soundcloud":false,"apple":false}}}""",
            "rest/DELETE/me/social/facebook.json" to """{"response":{"code":200,"data":{"code":200,"message":"disconnected"}}}"""
        )
        Screen.tap(app, "Social logins")
        assertTrue(Screen.shows(app, "Connected"))
        Screen.tap(app, "Facebook")
        Screen.tap(app, "Disconnect")
        // The label only names the wait; the request is matched by method and path.
        Screen.sent(app, "DELETE me/social/facebook") { it.method == "DELETE" && it.path == "/me/social/facebook" }
        assertTrue(Screen.until { !Screen.texts(app).contains("Connected") })
        Screen.close(app)
    }

    private val DISCONNECTED = "rest/DELETE/me/social/facebook.json" to """{"response":{"code":200,"data":{"code":200,"message":"disconnected"}}}"""

    /**
     * Shows the disconnect dialog for Facebook and confirms it; its request waits (the returned
     * scheduler runs it) until the test lets it go. Errors that reach RxJava's handler are collected.
     */
    private fun confirmDisconnect(app: LaunchedApp, errors: MutableList<Throwable>): TestScheduler {
        // Installed first, so any error RxJava hands to its global handler from here on lands in
        // the caller's list.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        (app.activity as MainActivity).showFragment(SocialDisconnectDialogFragment.newInstance(SocialProvider.FACEBOOK))
        // check() throws IllegalStateException if the confirm button never shows. Every window is
        // searched because a dialog has its own window.
        check(Screen.until { Screen.windows(app).any { it.findViewById<View>(com.galvoto.mobile.R.id.dialogActionConfirmButton)?.isShown == true } })
        val network = TestScheduler()
        // Schedulers.io() hands out the TestScheduler only during the click, so work scheduled on
        // it then waits until the caller calls triggerActions. The finally block restores the
        // default even if the click throws.
        RxJavaPlugins.setIoSchedulerHandler { network }
        try {
            Screen.windows(app).firstNotNullOf { it.findViewById<View>(com.galvoto.mobile.R.id.dialogActionConfirmButton) }.performClick()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        return network
    }

    @Test
    fun aDisconnectAnsweredAfterTheScreenRotatedDoesNotReachTheClosedDialog() {
        val app = signedIn(DISCONNECTED)
        val errors = mutableListOf<Throwable>()
        val network = confirmDisconnect(app, errors)
        // The activity and its dialog are recreated while the disconnect answer is still held.
        app.controller.recreate()
        network.triggerActions()
        // A condition that never holds makes until spend its whole wait of 300, giving the
        // released answer time to run before errors are checked.
        Screen.until(300) { false }
        assertEquals(emptyList<Throwable>(), errors)
        Screen.close(app)
    }

    @Test
    fun aDisconnectAnsweredWhileTheAppIsInTheBackgroundClosesItsDialog() {
        val app = signedIn(DISCONNECTED)
        val errors = mutableListOf<Throwable>()
        val network = confirmDisconnect(app, errors)
        // The answer is released while the activity is paused and stopped; the dialog must be gone
        // after it resumes.
        app.controller.pause().stop()
        network.triggerActions()
        Screen.until(300) { false }
        app.controller.start().resume()
        assertEquals(emptyList<Throwable>(), errors)
        Screen.sent(app, "DELETE me/social/facebook") { it.method == "DELETE" && it.path == "/me/social/facebook" }
        // getCurrentDialog must no longer return the disconnect dialog once the answer has been
        // handled.
        assertTrue(Screen.until { (app.activity as MainActivity).getCurrentDialog() !is SocialDisconnectDialogFragment })
        Screen.close(app)
    }

    @Test
    fun anUnverifiedEmailIsChangedFromTheYouCardAndVerifiedWithTheCodeSentToIt() {
        // An unverified email makes the YOU card offer "Validate email". The verify answer returns
        // the member with the new address.
        val app = Screen.launch(*Screen.MEMBER,
            "graphql/GetFullUser.json" to Screen.FULL_USER.replace("\"verified\":true", "\"verified\":false"),
            "graphql/PostUpdateIdentifier.json" to """{"data":{"updateIdentifier":"sent"}}""",
            "graphql/PostVerifyIdentifier.json" to Screen.FULL_USER.replace("\"me\"", "\"verifyIdentifier\"").replace("ada@mail.example", "ada@new.example")
        )
        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "Validate email")
        Screen.type(app, "ada@new.example", "secret12")
        Screen.tap(app, "Update")
        val update = Screen.sent(app, "PostUpdateIdentifier").variables!!
        assertEquals("ada@new.example", update["identifier"]!!.jsonPrimitive.content)

        assertTrue(Screen.shows(app, "ada@new.example"))
        // One digit goes in each field, and they are sent joined as 123456.
        Screen.type(app, "1", "2", "3", "4", "5", "6")
        Screen.tap(app, "Continue")
        val verify = Screen.sent(app, "PostVerifyIdentifier").variables!!
        assertEquals("ada@new.example", verify["identifier"]!!.jsonPrimitive.content)
        assertEquals("123456", verify["pin"]!!.jsonPrimitive.content)
        // The form counts as closed once "Update" no longer appears.
        assertTrue(Screen.until { "Update" !in Screen.texts(app) })
        Screen.close(app)
    }

    /**
     * The answer for PostUpdateMFA is FULL_USER renamed to updateMfa, with mfaType changed from
     * NONE to the given type. For "NONE" the second replace changes nothing.
     */
    private fun mfaUpdated(type: String) = "graphql/PostUpdateMFA.json" to
        Screen.FULL_USER.replace("\"me\"", "\"updateMfa\"").replace("\"mfaType\":\"NONE\"", "\"mfaType\":\"$type\"")

    /**
     * Types the password, continues, and checks that PostUpdateMFA carried the chosen type and
     * that password.
     */
    private fun confirmPassword(app: LaunchedApp, type: String) {
        Screen.type(app, "secret12")
        Screen.tap(app, "Continue")
        val vars = Screen.sent(app, "PostUpdateMFA").variables!!
        assertEquals(type, vars["type"]!!.jsonPrimitive.content)
        assertEquals("secret12", vars["password"]!!.jsonPrimitive.content)
    }

    @Test
    fun twoFactorIsTurnedOffWithThePassword() {
        // The member starts with SMS, so choosing "None" is a real change.
        val app = signedIn("graphql/GetFullUser.json" to Screen.FULL_USER.replace("\"mfaType\":\"NONE\"", "\"mfaType\":\"SMS\""), mfaUpdated("NONE"))
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Two factor authentication")
        Screen.tap(app, "None")
        Screen.tap(app, "Continue")
        confirmPassword(app, "NONE")
        Screen.close(app)
    }

    @Test
    fun anAuthenticatorAppIsSetUpWithItsCodeAndThePassword() {
        val app = signedIn(
            "graphql/GetVirtualAuthentication.json" to """{"data":{"me":{"__typename":"Member","mfaUrl":{"code":["ABCD","EFGH"],"url":"otpauth://totp/ada"}}}}""",
            "graphql/PostVerifyMFA.json" to """{"data":{"verifyMfa":"ok"}}""", mfaUpdated("VIRTUAL"))
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Two factor authentication")
        Screen.tap(app, "App authentication")
        Screen.tap(app, "Continue")
        // The two code parts are expected on screen joined by a space.
        assertTrue(Screen.shows(app, "ABCD EFGH"))
        Screen.tap(app, "Continue")
        Screen.type(app, "1", "2", "3", "4", "5", "6")
        Screen.tap(app, "Continue")
        assertEquals("123456", Screen.sent(app, "PostVerifyMFA").variables!!["code"]!!.jsonPrimitive.content)
        confirmPassword(app, "VIRTUAL")
        Screen.close(app)
    }

    /**
     * FULL_USER with a Spanish phone number inserted before its "email" key; the answers below are
     * derived from it.
     */
    private val withPhone = Screen.FULL_USER.replace("\"email\"", """"phoneNumber":{"__typename":"PhoneNumber","country":{"__typename":"Country",
        "id":"ES","currency":"EUR","iso":"ES","name":"Spain","phonecode":34},"countryCode":"34","fullNumber":"+34911111111","localNumber":"911111111"},"email"""")

    @Test
    fun aNewPhoneNumberIsSavedWithThePasswordAndVerifiedWithTheCodeSentToIt() {
        val app = signedIn("graphql/GetFullUser.json" to withPhone,
            "graphql/PostUpdateIdentifier.json" to """{"data":{"updateIdentifier":"sent"}}""",
            "graphql/PostVerifyIdentifier.json" to withPhone.replace("\"me\"", "\"verifyIdentifier\"").replace("911111111", "922222222"))
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Phone number")
        // Only the local number is typed. It is sent with the saved country's code, so 922222222
        // becomes +34922222222.
        Screen.type(app, "922222222", "secret12")
        Screen.tap(app, "Update")
        val update = Screen.sent(app, "PostUpdateIdentifier").variables!!
        assertEquals("+34922222222", update["identifier"]!!.jsonPrimitive.content)
        assertEquals("secret12", update["password"]!!.jsonPrimitive.content)

        Screen.type(app, "6", "5", "4", "3", "2", "1")
        Screen.tap(app, "Continue")
        val verify = Screen.sent(app, "PostVerifyIdentifier").variables!!
        assertEquals("+34922222222", verify["identifier"]!!.jsonPrimitive.content)
        assertEquals("654321", verify["pin"]!!.jsonPrimitive.content)
        Screen.close(app)
    }

    @Test
    fun textMessageTwoFactorUsesTheSavedNumber() {
        val app = signedIn("graphql/GetFullUser.json" to withPhone, mfaUpdated("SMS"))
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Two factor authentication")
        Screen.tap(app, "Text message")
        Screen.tap(app, "Continue")
        // The saved full number is shown with its country's ISO code.
        assertTrue(Screen.shows(app, "(ES) +34911111111"))
        Screen.tap(app, "Continue")
        confirmPassword(app, "SMS")
        Screen.close(app)
    }

    @Test
    fun deletingTheAccountWithSubscriptionsLeadsToManagingThemAndWithoutClosesIt() {
        // Built as a directory so GetFullUser can be swapped: first for a member with a
        // DISTRIBUTION subscription, later for the plain member.
        val data = LaunchedApp.dataDir(*Screen.MEMBER,
            "graphql/PostCloseAccount.json" to Screen.FULL_USER.replace("\"me\"", "\"closeAccount\""))
        val subscribed = Screen.FULL_USER.replace("\"subscriptions\":[]", "\"subscriptions\":[\"DISTRIBUTION\"]")
        // Written before launch, so the first deletion attempt already sees the subscription.
        data.resolve("graphql/GetFullUser.json").writeText(subscribed)
        val app = Screen.launch(data)
        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "Account")
        Screen.tap(app, "Credentials")
        Screen.tap(app, "Delete my account")
        assertTrue(Screen.shows(app, "Looks like you have active subscription"))
        Screen.tap(app, "Manage subscription")
        // Managing the subscription starts a view of the store's subscriptions page; only that
        // path within its data is checked.
        assertTrue(shadowOf(app.activity).nextStartedActivity.dataString!!.contains("store/account/subscriptions"))

        // Without the subscription, the second attempt goes on to the deletion steps. This
        // requires the app to read GetFullUser again.
        data.resolve("graphql/GetFullUser.json").writeText(Screen.FULL_USER)
        Screen.tap(app, "Delete my account")
        Screen.tap(app, "Proceed account deletion")
        Screen.tap(app, "Delete")
        Screen.sent(app, "PostCloseAccount")
        // Closing the account signs the member out.
        assertTrue(Screen.until { !MainUser.isLoggedIn() })
        Screen.close(app)
    }

    @Test
    fun aFinishedBusinessBadgeRequestIsAnnouncedOnTheYouTab() {
        // The async state reports SUCCESS for BUSINESS_BADGE, so the request started from the
        // badge button is answered as finished.
        val app = Screen.launch(*Screen.MEMBER, "graphql/AsyncFnState.json" to
            """{"data":{"asyncFnState":{"__typename":"AsyncFnState","callbackId":"BUSINESS_BADGE","dateTime":null,"id":"f1","memberId":"MR7","status":"SUCCESS"}}}""")
        Screen.tab(app)
        Screen.signIn(app)
        Screen.tapId(app, com.galvoto.mobile.R.id.businessBadgeActionButton)
        // Done when the badge button is shown in no window.
        assertTrue(Screen.until { Screen.windows(app).none { it.findViewById<android.view.View>(com.galvoto.mobile.R.id.businessBadgeActionButton)?.isShown == true } })
        Screen.close(app)
    }

    @Test
    fun anAccountLinkOpensItsFormOnTheYouTab() {
        val app = Screen.launch(*Screen.MEMBER)
        Screen.signIn(app)
        // A view link to the password settings path opens the password form, which offers "Logout
        // from all devices", with the YOU tab selected.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.musicstore.example/settings/password")))
        assertTrue(Screen.shows(app, "Logout from all devices"))
        assertEquals(com.galvoto.mobile.R.id.action_you, app.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            com.galvoto.mobile.R.id.mainActivityBottomNavigation)!!.selectedItemId)
        Screen.close(app)
    }

    /** The system's "add account" binds the app's authenticator service, whose answer opens the app's sign-in. */
    @Test
    fun addingAnAccountFromTheSystemOpensTheSignIn() {
        // Binding with the authenticator intent returns the binder that takes addAccount calls.
        val binder = Robolectric.buildService(AuthenticatorService::class.java).create().get().onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        // The response interface is not public, so it is loaded by name and implemented with a
        // dynamic proxy. The proxy keeps the Bundle passed to onResult and returns null for every
        // call.
        val responseType = Class.forName("android.accounts.IAccountAuthenticatorResponse")
        var answer: Bundle? = null
        val response = java.lang.reflect.Proxy.newProxyInstance(responseType.classLoader, arrayOf(responseType)) { _, m, args ->
            if (m.name == "onResult") answer = args[0] as Bundle
            null
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        // addAccount takes the response, account type, token type, required features and options.
        // Only the type and an empty options Bundle are given.
        Class.forName("android.accounts.IAccountAuthenticator").getMethod("addAccount", responseType, String::class.java,
            String::class.java, Array<String>::class.java, Bundle::class.java).invoke(binder, response, "com.galvoto.mobile", null, null, Bundle())

        // The KEY_INTENT from the captured answer launches the app; answer!! fails if onResult was
        // never called.
        val app = Screen.launch(LaunchedApp.dataDir(*Screen.MEMBER), answer!!.getParcelable(AccountManager.KEY_INTENT))
        assertTrue(Screen.shows(app, "Continue without login"))
        Screen.tapId(app, com.galvoto.mobile.R.id.loginButton)
        // The activity the login button starts is passed to Screen.signInPage.
        Screen.signInPage(shadowOf(app.activity).nextStartedActivity)
        Screen.close(app)
    }
}
