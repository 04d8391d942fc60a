/*
 * Runs the negotiation flows of the launched app under Robolectric through Shop.launch, which
 * takes path-to-response pairs and a member flag. data() merges CartTest's shop responses with the
 * offer list, view, accept and cancel responses, all built from OFFER, and then appends the pairs
 * each test passes. Tests reach other statuses and actions by exact string replacements on OFFER.
 * Each test opens a thread by link or from the You menu, taps labels, and asserts on the bodies,
 * paths and queries the backend recorded.
 */
package com.galvoto.negotiations

import android.content.Intent
import android.net.Uri
import com.galvoto.cart.CartTest
import com.galvoto.cart.Shop
import com.galvoto.cart.ShopTest
import com.galvoto.cart.Shop.v2
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import android.view.View
import android.widget.TextView
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Negotiations from MainActivity on the backend stand-in: the buyer's offers by tab, a thread
 * and the actions its status allows, paying an accepted offer through the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class NegotiationsTest : ShopTest() {
    /**
     * Opens a deep link in the running activity.
     */
    private fun link(uri: String) = app.open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun theYouMenuListsTheBuyersActiveAndInactiveOffersAndARowOpensItsThread() {
        app = Shop.launch(*data(), member = true)
        Screen.tab(app, R.id.action_you)
        Screen.tap(app, "Negotiations")
        // The row joins the seller's name, OFFER's amount 150 shown as $150, and its single track
        // as 1 track.
        assertTrue(Screen.shows(app, "Kay Beats ∙ $150 ∙ 1 track"))
        // True when a recorded call to the offers path asked for buyer offers with the given
        // status in its query.
        val asked = { status: String -> app.backend.requests.any { it.path == "/me/offers" && it.query!!.contains("offer_type=buyer&status=$status") } }
        assertTrue(asked("active") && asked("inactive"))
        Screen.tap(app, "INACTIVE")
        // The offers response ignores the status, so the inactive tab lists the same OFFER row,
        // found by the seller's name.
        Screen.tap(app, Screen.texts(app).first { it.startsWith("Kay Beats ∙") })
        assertTrue(Screen.shows(app, "Counter from seller"))
        // Opening the row fetches the thread of offer 12.
        assertTrue(app.backend.requests.any { it.path == "/negotiate/view" && it.query == "id=12" })
    }

    @Test
    fun anOfferLinkOpensItsThreadWhereAcceptingSendsTheAcceptance() {
        app = Shop.launch(*data(), member = true)
        link("galvoto://www.example/negotiation/12")
        assertTrue(Screen.shows(app, "Counter from seller"))
        // OFFER's conversation allows accept, counter and cancel, so those actions show and Add
        // items to cart does not.
        assertTrue(Screen.texts(app).containsAll(listOf("Accept", "Counter offer")))
        assertFalse(Screen.texts(app).contains("Add items to cart"))
        Screen.tap(app, "Accept")
        // The acceptance body carries only the offer id.
        assertEquals("""{"id":12}""", Shop.sentTo(app, "POST", "/negotiate/accept").body)
        // A second view request shows the thread is fetched again after accepting.
        assertTrue(Screen.until { app.backend.requests.count { it.path == "/negotiate/view" } == 2 })
        Screen.tap(app, "Counter offer")
        assertTrue(Screen.until { "CounterOfferFragment" in Shop.screens(app) })
    }

    @Test
    fun cancellingFromTheMenuSendsTheReason() {
        app = Shop.launch(*data(), member = true)
        link("galvoto://www.example/negotiation/12")
        Screen.shows(app, "Counter from seller")
        Screen.tapId(app, R.id.actionMore)
        Screen.tap(app, "Cancel deal")
        Screen.type(app, "Changed my mind")
        Screen.tap(app, "Confirm")
        // The cancel body carries the offer id and the typed reason.
        assertEquals("""{"id":12,"reason":"Changed my mind"}""", Shop.sentTo(app, "POST", "/negotiate/cancel").body)
    }

    @Test
    fun aCounterOfferSendsThePublishingShareChosenForTheTrack() {
        // Inserts a licences list holding the exclusive licence into the offer's track; this only
        // works while OFFER keeps that exact track prefix.
        val offer = OFFER.replace("\"track\":{\"id\":5,", "\"track\":{\"id\":5,\"licenses\":{\"list\":[{\"id\":2,\"name\":\"Exclusive rights\",\"price\":\"offer_only\"}]},")
        // Both the view and the counter answer with this modified offer.
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":$offer}"""),
            "rest/POST/negotiate/counter.json" to v2("""{"offer":$offer}""")), member = true)
        link("galvoto://www.example/negotiation/12")
        Screen.tap(app, "Counter offer")
        // 50% is OFFER's publishing_percent for the track; tapping it must open the option sheet.
        Screen.tap(app, "50%")
        assertTrue(Screen.until { "SelectBoxOptionsSheetFragment" in Shop.screens(app) })
        // a pick in the sheet is a tap on the radio button of the option's row
        val option = Screen.find(Screen.windows(app).last(), "25%")!!
        // Walks up from the 25% text through its parents until one contains the radio button, then
        // clicks that button.
        generateSequence(option) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(com.galvoto.sheets.R.id.sheetOptionRadioButton) }.performClick()
        // The chosen 25% must replace 50% on the form before sending.
        assertTrue(Screen.until { "25%" in Screen.texts(app) && "50%" !in Screen.texts(app) })
        Screen.tapId(app, com.galvoto.negotiations.R.id.actionSend)
        val body = Shop.sentTo(app, "POST", "/negotiate/counter").body!!
        // The body is the failure message, and it must carry the chosen share 25 rather than the
        // offer's 50.
        assertTrue(body, "\"publishing_percent\":25" in body)
    }

    @Test
    fun theMenuOfAnOfferWithNoConversationOpensWithNoActions() {
        // Cuts OFFER just before its conversations and appends an empty array plus the closing
        // brace, which leaves a valid offer with no conversation.
        val empty = OFFER.substringBefore("\"conversations\":") + "\"conversations\":[]}"
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":$empty}""")), member = true)
        link("galvoto://www.example/negotiation/12")
        Screen.tapId(app, R.id.actionMore)
        assertTrue(Screen.until { "NegotiationOptionsSheetFragment" in Shop.screens(app) })
        // With no conversation there is no action, so the sheet must not offer Cancel deal.
        assertFalse(Screen.texts(app).contains("Cancel deal"))
    }

    @Test
    fun anAcceptedOfferIsAddedToTheCartOnce() {
        // The only action becomes pay, and the cart mutation answers with a cart that holds one
        // deal item.
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":${OFFER.replace("\"accept\",\"counter\",\"cancel\"", "\"pay\"")}}"""),
            "graphql/addNegotiationItem.json" to """{"data":{"addLegacyNegotiationDealItem":${CartTest.cart(CartTest.item("ND12:5", "Night Drive deal", "150"))}}}"""), member = true)
        link("galvoto://www.example/negotiation/12")
        Screen.tap(app, "Add items to cart")
        // The cart mutation is given the offer id 12 as an integer itemId.
        assertEquals(12, Screen.sent(app, "addNegotiationItem").variables!!["itemId"]!!.jsonPrimitive.int)
        assertTrue(Screen.shows(app, "Added to cart"))
        // After one add, the add button is disabled and the cart badge shows 1, the single item.
        assertFalse(app.activity.findViewById<View>(com.galvoto.negotiations.R.id.negotiationAddToCartButton)!!.isEnabled)
        assertEquals("1", app.activity.findViewById<TextView>(R.id.badgeCartTextView)!!.text.toString())
    }

    @Test
    fun aPaidOfferOpensItsReceipt() {
        // Sets status to paid with invoice enc-12 and the only action to paid.
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":${OFFER.replace("\"accept\",\"counter\",\"cancel\"", "\"paid\"")
            .replace("\"status\":\"active\"", "\"status\":\"paid\",\"encrypted_invoice_number\":\"enc-12\"")}}""")), member = true)
        link("galvoto://www.example/negotiation/12")
        Screen.tap(app, "Show transaction")
        assertTrue(Screen.until { "TransactionDetailsFragment" in Shop.screens(app) })
        // The receipt is fetched by the encrypted invoice number from the offer.
        assertTrue(app.backend.requests.any { it.path == "/purchases/details" && it.query == "invoice_number=enc-12" })
    }

    @Test
    fun aMemberOffersAPriceAndAPublishingShareForAnExclusiveLicence() {
        // TRACK offers one exclusive licence priced offer_only; create answers with OFFER, so the
        // thread opens on its message.
        app = Shop.launch(*data(*CartTest.TRACK_DATA, "rest/GET/track.json" to v2(TRACK), "rest/POST/negotiate/create.json" to v2("""{"offer":$OFFER}""")), member = true)
        Shop.licences(app)
        Screen.tap(app, "Exclusive rights")
        Screen.tap(app, "Negotiate price")
        Screen.tapId(app, com.galvoto.negotiations.R.id.arrowButton)
        // The share picker goes from 0% to 25%, and 25% must show before going back to the form.
        Screen.tap(app, "0%")
        Screen.tap(app, "25%")
        assertTrue(Screen.shows(app, "25%"))
        Shop.back(app)
        Screen.type(app, "600")
        Screen.tap(app, "Start negotiation")
        val body = Shop.sentTo(app, "POST", "/negotiate/create").body!!
        // The typed 600 is sent as the decimal 600.0, together with licence id 2 and share 25.
        listOf("\"amount\":600.0", "\"license_id\":2", "\"publishing_percent\":25").forEach { assertTrue(body, it in body) }
        assertTrue(Screen.shows(app, "Counter from seller"))
    }

    @Test
    fun anOfferIsRefusedToAGuest() {
        // Without the member flag a guest is launched, so the negotiation is refused with an auth
        // error.
        app = Shop.launch(*data(*CartTest.TRACK_DATA))
        Shop.licences(app)
        Screen.tap(app, "Exclusive rights")
        Screen.tap(app, "Negotiate price")
        assertTrue(Screen.shows(app, "Negotiation auth error"))
        assertFalse("MakeOfferFragment" in Shop.screens(app))
    }

    @Test
    fun anOfferOnOnesOwnTrackIsRefused() {
        // Launches through Screen with Screen.MEMBER and signs in through Screen.signIn, rather
        // than using Shop.launch's member flag.
        app = Screen.launch(*data(*CartTest.TRACK_DATA), *Screen.MEMBER)
        Screen.signIn(app)
        Shop.licences(app)
        Screen.tap(app, "Exclusive rights")
        Screen.tap(app, "Negotiate price")
        assertTrue(Screen.shows(app, "Negotiation forbidden"))
    }

    companion object {
        /**
         * Track 7 by seller 7 with one exclusive licence priced offer_only and a min_price of 500.
         */
        val TRACK = """{"id":7,"details":{"id":7,"title":"Night Drive","duration":"02:30","musician":{"id":7,"display_name":"Kay Beats"}},
            "licenses":{"list":[{"id":2,"name":"Exclusive rights","price":"offer_only"}],"min_price":500.0}}"""
        /**
         * Offer 12 for 150 from buyer 3 to seller 7, for track 5 on licence 2 with a 50 publishing
         * share. Its one conversation entry lists accept, counter and cancel, which the tests
         * replace as exact text.
         */
        val OFFER = """{"id":12,"amount":150.0,"status":"active","expiration":1900000000,
            "buyer":{"id":3,"display_name":"Ada Lane"},"seller":{"id":7,"display_name":"Kay Beats"},
            "tracks":[{"track":{"id":5,"details":{"id":5,"title":"Night Drive","duration":"02:30","musician":{"id":7,"display_name":"Kay Beats"}}},"license_id":2,"publishing_percent":50}],
            "conversations":[{"type":"offer","user_id":7,"message":"Counter from seller","timestamp":1800000000,"actions":["accept","counter","cancel"],"amount":150.0}]}"""
        /**
         * Builds an array to spread into a launch call, with the test's own pairs placed after the
         * default ones.
         */
        fun data(vararg more: Pair<String, String>) = arrayOf(
            *CartTest.data(),
            "rest/GET/me/offers.json" to v2("""{"offers":[$OFFER]}"""),
            "rest/GET/negotiate/view.json" to v2("""{"offer":$OFFER}"""),
            "rest/POST/negotiate/accept.json" to v2("""{"offer":$OFFER}"""),
            "rest/POST/negotiate/cancel.json" to v2("""{"offer":$OFFER}"""),
            *more
        )
    }
}
