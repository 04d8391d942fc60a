package com.galvoto.negotiations

import android.content.Intent
import android.net.Uri
import com.galvoto.cart.CartTest
import com.galvoto.cart.Shop
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import org.junit.After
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
 * Issue 16, negotiations (C17-C20) from MainActivity on the backend stand-in: the buyer's offers by tab, a thread
 * and the actions its status allows, paying an accepted offer through the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class NegotiationsTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = Shop.close(app)

    private fun dump(tag: String) {
        Shop.until(800) { false }
        println("TEXTS $tag " + Shop.texts())
        println("SCREENS $tag " + Shop.screens(app))
        println("REQ $tag " + app.backend.requests.filter { it.operationName == null && "feed" !in it.path && "promos" !in it.path && "unread" !in it.path && "graphql" !in it.path }.map { it.method + " " + it.path + "?" + it.query + " " + it.body })
    }

    private fun link(uri: String) = app.open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun theYouMenuListsTheBuyersActiveAndInactiveOffersAndARowOpensItsThread() {
        app = Shop.launch(*data(), member = true)
        Shop.tab(app, R.id.action_you)
        Shop.tap("Negotiations")
        assertTrue(Shop.shows("Kay Beats ∙ $150"))
        val asked = { status: String -> app.backend.requests.any { it.path == "/me/offers" && it.query!!.contains("offer_type=buyer&status=$status") } }
        assertTrue(asked("active") && asked("inactive"))
        Shop.tap("INACTIVE")
        Shop.tap(Shop.texts().first { it.startsWith("Kay Beats ∙") })
        assertTrue(Shop.shows("Counter from seller"))
        assertTrue(app.backend.requests.any { it.path == "/negotiate/view" && it.query == "id=12" })
    }

    @Test
    fun anOfferLinkOpensItsThreadWhereAcceptingSendsTheAcceptance() {
        app = Shop.launch(*data(), member = true)
        link("galvoto://www.example/negotiation/12")
        assertTrue(Shop.shows("Counter from seller"))
        assertTrue(Shop.texts().containsAll(listOf("Accept", "Counter offer")))
        assertFalse(Shop.texts().contains("Add items to cart"))
        Shop.tap("Accept")
        assertEquals("""{"id":12}""", Shop.sentTo(app, "POST", "/negotiate/accept").body)
        assertTrue(Shop.until { app.backend.requests.count { it.path == "/negotiate/view" } == 2 })
        Shop.tap("Counter offer")
        assertTrue(Shop.until { "CounterOfferFragment" in Shop.screens(app) })
    }

    @Test
    fun cancellingFromTheMenuSendsTheReason() {
        app = Shop.launch(*data(), member = true)
        link("galvoto://www.example/negotiation/12")
        Shop.shows("Counter from seller")
        Shop.tapId(R.id.actionMore)
        Shop.tap("Cancel deal")
        Shop.type("Changed my mind")
        Shop.tap("Confirm")
        assertEquals("""{"id":12,"reason":"Changed my mind"}""", Shop.sentTo(app, "POST", "/negotiate/cancel").body)
    }

    @Test
    fun anAcceptedOfferIsAddedToTheCartOnce() {
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":${OFFER.replace("\"accept\",\"counter\",\"cancel\"", "\"pay\"")}}"""),
            "graphql/addNegotiationItem.json" to """{"data":{"addLegacyNegotiationDealItem":${CartTest.cart(CartTest.item("ND12:5", "Night Drive deal", "150"))}}}"""), member = true)
        link("galvoto://www.example/negotiation/12")
        Shop.tap("Add items to cart")
        assertEquals(12, Shop.sent(app, "addNegotiationItem").variables!!["itemId"]!!.jsonPrimitive.int)
        assertTrue(Shop.shows("Added to cart"))
        assertFalse(app.activity.findViewById<View>(com.galvoto.negotiations.R.id.negotiationAddToCartButton)!!.isEnabled)
        assertEquals("1", app.activity.findViewById<TextView>(R.id.badgeCartTextView)!!.text.toString())
    }

    @Test
    fun aPaidOfferOpensItsReceipt() {
        app = Shop.launch(*data("rest/GET/negotiate/view.json" to v2("""{"offer":${OFFER.replace("\"accept\",\"counter\",\"cancel\"", "\"paid\"")
            .replace("\"status\":\"active\"", "\"status\":\"paid\",\"encrypted_invoice_number\":\"enc-12\"")}}""")), member = true)
        link("galvoto://www.example/negotiation/12")
        Shop.tap("Show transaction")
        assertTrue(Shop.until { "TransactionDetailsFragment" in Shop.screens(app) })
        assertTrue(app.backend.requests.any { it.path == "/purchases/details" && it.query == "invoice_number=enc-12" })
    }

    @Test
    fun anOfferIsRefusedToAGuest() {
        app = Shop.launch(*data(*CartTest.TRACK_DATA))
        app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7"))
        assertTrue(Shop.until { Shop.texts().any { it.startsWith("Buy from") } })
        Shop.tap(Shop.texts().first { it.startsWith("Buy from") })
        Shop.tap("Exclusive rights")
        Shop.tap("Negotiate price")
        assertTrue(Shop.shows("Negotiation auth error"))
        assertFalse("MakeOfferFragment" in Shop.screens(app))
    }

    companion object {
        val TRACK = """{"id":7,"details":{"id":7,"title":"Night Drive","duration":"02:30","musician":{"id":7,"display_name":"Kay Beats"}},
            "licenses":{"list":[{"id":2,"name":"Exclusive rights","price":"offer_only"}],"min_price":500.0}}"""
        val OFFER = """{"id":12,"amount":150.0,"status":"active","expiration":1900000000,
            "buyer":{"id":3,"display_name":"Ada Lane"},"seller":{"id":7,"display_name":"Kay Beats"},
            "tracks":[{"track":{"id":5,"details":{"id":5,"title":"Night Drive","duration":"02:30","musician":{"id":7,"display_name":"Kay Beats"}}},"license_id":2,"publishing_percent":50}],
            "conversations":[{"type":"offer","user_id":7,"message":"Counter from seller","timestamp":1800000000,"actions":["accept","counter","cancel"],"amount":150.0}]}"""
        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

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
