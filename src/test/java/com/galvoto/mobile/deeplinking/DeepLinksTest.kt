/*
 * Delivers link and push intents to one launched MainActivity per test. It then reads back either
 * the visible fragments or the activity the app started. open walks the fragment tree, descending
 * only into visible fragments, and joins their class names. This lets a test check a screen with
 * contains. Web-flow callbacks are checked through test observers subscribed before any link is
 * delivered.
 */
package com.galvoto.mobile.deeplinking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvoto.cart.fragments.CartFragment
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.payments.manager.PaymentAccountsManager
import com.galvoto.social.fragments.SocialConnectionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/**
 * Deep links, delivered to the running MainActivity as a browser or a push would: each target kind opens
 * its screen or tab, callbacks of the web flows reach their screens, and a link the app doesn't know goes to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    private val app = LaunchedApp.launch(LaunchedApp.dataDir())

    @After
    fun tearDown() = app.close()

    /**
     * settle runs the main looper so the transaction the link started has committed before the
     * tree is read.
     */
    private fun open(intent: Intent): String {
        app.open(intent)
        settle()
        fun visible(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager.fragments) }
        return visible((app.activity as FragmentActivity).supportFragmentManager.fragments).joinToString { it.javaClass.simpleName }
    }

    private fun view(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun eachTargetKindOpensItsScreen() {
        // The message argument is built before the check, so each link is delivered twice.
        // contains lets the expected screen sit anywhere in the visible chain.
        mapOf(
            "galvoto://user/kaybeats" to "ProfileDetailsFragment",
            "galvoto://beat/5" to "TrackDetailsFragment",
            "galvoto://playlist/3" to "PlaylistDetailsFragment",
            "galvoto://user/kaybeats/album/4" to "AlbumDetailsFragment",
            "galvoto://user/kaybeats/photo/6" to "PhotoDetailsFragment",
            "galvoto://user/kaybeats/video/7" to "VideoDetailsFragment",
            "galvoto://user/kaybeats/sound-kit/8" to "SoundKitDetailsFragment",
            "https://www.musicstore.example/search?q=drill" to "SearchFragment",
            "https://www.musicstore.example/charts" to "DiscoverListFragment",
            "https://www.musicstore.example/beat/night-drive-55" to "TrackDetailsFragment",
        ).forEach { (link, screen) -> assertTrue("$link: ${view(link)}", view(link).contains(screen)) }

        // A push action carrying only an album id opens the album screen, with no link involved.
        assertTrue(open(Intent("com.galvoto.action.push_album_details").putExtra("ALBUM_ID_KEY", "AM4"))
            .contains("AlbumDetailsFragment"))
    }

    @Test
    fun privateTargetsAskAGuestToSignIn() {
        // A negotiation link needs a member, so a guest gets the onboarding dialog instead of the
        // negotiation.
        val guest = view("galvoto://negotiation/9")
        assertTrue(guest, guest.contains("OnBoardingListenerNavDialogFragment"))
    }

    @Test
    fun webFlowCallbacksReachTheirScreens() {
        // The test observers are taken before the links are delivered, so the emissions the links
        // cause are recorded.
        val networks = SocialConnectionFragment.networksConnected.test()
        val payments = PaymentAccountsManager.onPaymentConnect.test()
        val card = CartFragment.onCreditCardPayment.test()

        view("galvoto-marketplace-social://?connectedNetworks=twitter,google")
        view("galvoto-marketplace-payment-main://payments/connect?response_type=auth_successful")
        view("galvoto://marketplace-cart/credit-card")

        // The social callback's list holds both networks named in the link, twitter and google.
        // The payment's first value is true, and the cart emits true exactly once.
        assertEquals(2, networks.values().last().size)
        assertTrue(payments.values().last().first)
        assertEquals(listOf(true), card.values())
    }

    @Test
    fun unknownWebLinksAndServicesOpenTheBrowser() {
        view("https://elsewhere.example/some/page")
        // An unknown https link starts an activity with the same address, handing the link to the
        // browser.
        assertEquals("https://elsewhere.example/some/page", shadowOf(app.activity).nextStartedActivity.dataString)

        view("galvoto://user/kaybeats/service/3")
        // A service link also leaves the app, starting an ACTION_VIEW intent rather than an in-app
        // screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
    }

    @Test
    fun theSignInValidationLinkOpensOnlyPagesOfTheSignInService() {
        fun validate(page: String) =
            view("galvoto-marketplace-oauth://validate?url=" + Uri.encode(Base64.getEncoder().encodeToString(page.toByteArray())))

        // Drains every started intent and keeps their URL_KEY extras, so each call sees only the
        // pages opened since the previous call.
        fun pagesOpened() = generateSequence { shadowOf(app.activity).nextStartedActivity }.mapNotNull { it.getStringExtra("URL_KEY") }.toList()

        validate("https://auth.company.example/verify?code=1")
        assertEquals(listOf("https://auth.company.example/verify?code=1"), pagesOpened())

        validate("https://elsewhere.example/verify?code=1")
        // A page on any host other than the sign-in service opens nothing.
        assertEquals(emptyList<String>(), pagesOpened())
    }
}
