/*
 * Robolectric tests that drive the Cart tab of the launched app and assert both on the texts shown
 * and on the operations and variables it sent. Each test builds its backend answers as pairs of
 * path and JSON body, named "graphql/<operation>.json" or "rest/GET/...". data() supplies the
 * default cart and checkout answers, and a test's extra pairs come after them, often naming a
 * default's path again with another answer. The companion's builders nest into each other: item
 * uses money and seller, and cart wraps items in one seller group. PayPalHost replaces
 * PayPalCheckout.startCheckout, and tests that change process-wide state (the Rx computation
 * scheduler, shared preferences) put it back in finally.
 */
package com.galvoto.cart

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.pyplcheckout.data.model.DebugConfigManager
import com.paypal.pyplcheckout.di.SdkComponent
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Cart and checkout from the Cart tab on the backend stand-in: the cart by seller with its totals,
 * the item sheet, coupons, the payment methods the backend allows and each way to pay, the polled payment status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp", shadows = [PayPalHost::class])
class CartTest : ShopTest() {
    /** Opens the Cart tab on [data] with [more]; returns the backend's data folder. */
    private fun openCart(vararg more: Pair<String, String>, member: Boolean = false): File {
        // The folder gets Shop.BUYER's pairs first, then data's defaults, then more, so a test's
        // own pairs are listed after the defaults they repeat.
        val backendData = LaunchedApp.dataDir(*Shop.BUYER, *data(*more))
        // Only members are signed in; with member left false the cart is seen as a guest, which
        // aGuestSignsInFromThePayView relies on.
        app = Screen.launch(backendData).also { if (member) Screen.signIn(it) }
        Screen.tab(app, R.id.action_cart)
        // The boolean is dropped: this only looks for the summary's pay text before the folder is
        // returned, and a cart that never loads fails the test's own asserts.
        Screen.shows(app, "Pay ")
        return backendData
    }

    @Test
    fun cartShowsEachSellersItemsItsBulkOfferTheProKitBannerAndTheBadge() {
        // Pay $52.48 is the default cart's net: items 29.99 + 19.99 = 49.98 gross, plus the 2.50
        // service fee.
        openCart(member = true)
        assertTrue(Screen.texts(app).toString(), Screen.until { Screen.texts(app).containsAll(listOf("Night Drive", "Sunset", "Kay Beats", "$29.99",
            "$19.99", "Pay $52.48", "Upgrade Pro kit description FREE", "Learn more", "Upgrade")) })
        // The badge shows the cart's quantity, which cart() sets to its item count, 2 here.
        assertEquals("2", app.activity.findViewById<TextView>(R.id.badgeCartTextView)!!.text.toString())
        val list = app.activity.findViewById<RecyclerView>(com.galvoto.cart.R.id.fragmentCartRecyclerView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1) // the seller's offer is under the banner and the items
        assertTrue(Screen.shows(app, "Buy 2 more, get 1 free"))
        list.scrollToPosition(0)

        Screen.tap(app, "Learn more")
        // nextStartedActivity is Robolectric's record of the intent the tap fired, and its data is
        // the page the banner links to.
        assertEquals("https://www.music-store.example/studio/prokits", shadowOf(app.activity).nextStartedActivity.dataString)
        Screen.tap(app, "Upgrade")
        assertTrue(Screen.shows(app, "No thanks"))
        Screen.tap(app, "Upgrade subscription") // the Studio app is not installed: the app offers it
        assertTrue(Screen.shows(app, "Download studio app"))
    }

    @Test
    fun theProKitBannerStaysHiddenWhenTheBackendSaysSo() {
        // Only the banner flag changes; the cart and the bulk offer keep their default answers.
        openCart("graphql/GetShouldShowPromotionalProKitBannerInCart.json" to """{"data":{"shouldShowPromotionalProKitBannerInCart":false}}""", member = true)
        // Waiting on the offer first means the cart has loaded, so the assertFalse below cannot
        // pass merely because nothing is drawn yet.
        assertTrue(Screen.shows(app, "Buy 2 more, get 1 free"))
        assertFalse(Screen.texts(app).contains("Upgrade Pro kit description FREE"))
    }

    @Test
    fun theItemSheetRemovesTheItem() {
        // The folder is kept so that getCart.json can be rewritten before the removal.
        val backendData = openCart(member = true)
        Screen.tapId(app, com.galvoto.cart.R.id.viewHeaderDescriptionMoreOptionButton)
        assertTrue(Screen.texts(app).containsAll(listOf("Play track", "Go to track", "Remove from cart")))
        // the backend's cart loses the item with the removal: a refresh the member's later data asks for gets it so
        backendData.resolve("graphql/getCart.json").writeText("""{"data":{"cart":${cart(item("TK2", "Sunset", "19.99"))}}}""")
        // The removal's own answer is the default removeItemFromCart, a cart holding only TK2.
        Screen.tap(app, "Remove from cart")
        // The sheet opened is the first row's, Night Drive, so the removed itemId is TK1.
        assertEquals("TK1", Screen.sent(app, "removeItemFromCart").variables!!["itemId"]!!.jsonPrimitive.content)
        assertTrue(Screen.texts(app).toString(), Screen.until { "Night Drive" !in Screen.texts(app) && "Sunset" in Screen.texts(app) })
    }

    @Test
    fun anAlbumsSheetShowsItsLicenceTerms() {
        // A CartItemAlbum detail type makes the sheet offer the licence, which is fetched through
        // getPreviewCartContract.
        openCart("graphql/getCart.json" to """{"data":{"cart":${cart(item("AM3", "Night Album", "40", "CartItemAlbum"))}}}""",
            "graphql/getPreviewCartContract.json" to """{"data":{"previewCartItemContract":{"__typename":"Contract","withSample":false,
                "preview":"Up to 5000 streams","features":[{"__typename":"ContractFeature","icon":"MIC","text":"Record vocals"}]}}}""")
        Screen.tapId(app, com.galvoto.cart.R.id.viewHeaderDescriptionMoreOptionButton)
        Screen.tap(app, "Show license")
        assertTrue(Screen.shows(app, "Up to 5000 streams"))
        Screen.tap(app, "Features")
        assertTrue(Screen.shows(app, "Record vocals"))
        // This operation names its variable itemID, while removeItemFromCart uses itemId.
        assertEquals("AM3", Screen.sent(app, "getPreviewCartContract").variables!!["itemID"]!!.jsonPrimitive.content)
    }

    @Test
    fun theItemSheetPlaysTheTrackAndOpensItsDetails() {
        openCart(*TRACK_DATA)
        Screen.tapId(app, com.galvoto.cart.R.id.viewHeaderDescriptionMoreOptionButton)
        Screen.tap(app, "Play track")
        // The play request asks by the cart item's id, TK1, even though the GetPublishTrack answer
        // describes TK7.
        assertEquals("TK1", Screen.sent(app, "GetPublishTrack").variables!!["id"]!!.jsonPrimitive.content)
        Screen.tapId(app, com.galvoto.cart.R.id.viewHeaderDescriptionMoreOptionButton)
        Screen.tap(app, "Go to track")
        assertTrue(Screen.until { "TrackDetailsFragment" in Shop.screens(app) })
    }

    @Test
    fun aWrongCouponMarksTheField() {
        // An answer with only errors and no data is what makes the coupon fail.
        openCart("graphql/applyCouponCartBySeller.json" to """{"errors":[{"message":"Invalid coupon"}]}""")
        Screen.tap(app, "Apply coupon code")
        Screen.type(app, "BAD10")
        Screen.tap(app, "Send")
        val sent = Screen.sent(app, "applyCouponCartBySeller").variables!!
        // sellerId MR7 comes from the group's seller, seller(7, ...); comparing pairs checks both
        // variables in one assert.
        assertEquals("BAD10" to "MR7", sent["code"]!!.jsonPrimitive.content to sent["sellerId"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "Error invalid coupon"))
    }

    @Test
    fun theLicencePickedOnATrackIsAddedToTheCart() {
        val added = cart(item("TK1", "Night Drive", "29.99"), item("TK2", "Sunset", "19.99"), item("TK7", "Night Drive", "29.99"))
        // Starts from a track instead of the cart; the added cart has three items, so its quantity
        // and the badge become 3.
        app = Shop.launch(*data(*TRACK_DATA, "graphql/addItemToCart.json" to """{"data":{"addItem":$added}}"""), member = true)
        Shop.licences(app)
        Screen.tap(app, "Basic lease")
        Screen.tap(app, "Add to cart")
        val sent = Screen.sent(app, "addItemToCart").variables!!
        // CT1 is the Basic lease contract in GetLicensesFromTrack, and TK7 is the id of the track
        // GetPublishTrack answers with.
        assertEquals("CT1" to "TK7", sent["contractId"]!!.jsonPrimitive.content to sent["itemId"]!!.jsonPrimitive.content)
        assertTrue(Screen.until { app.activity.findViewById<TextView>(R.id.badgeCartTextView)!!.text.toString() == "3" })
    }

    @Test
    fun anInvalidBillingAddressIsAskedForBeforeTheWalletPaysAndEmptyFieldsAreRefused() {
        // With the address reported invalid, paying first opens the billing form, whose country
        // list holds only Portugal.
        openCart("graphql/GetIsCartBillingAddressValid.json" to """{"data":{"isCartBillingAddressValid":false}}""",
            "graphql/GetCountries.json" to """{"data":{"countries":[{"__typename":"Country","id":"PT","currency":"EUR","iso":"PT","name":"Portugal","phonecode":351}]}}""",
            "graphql/updateCartBillingAddress.json" to """{"data":{"updateBillingAddress":${cart(item("TK1", "Night Drive", "29.99"), net = "60.50")}}}""", member = true)
        Screen.tap(app, "Pay $52.48")
        Screen.tap(app, "Galvoto wallet")
        Screen.tap(app, "Pay")
        Screen.tap(app, "Complete payment")
        // Completing with the form empty only shows the error, before any field has been filled.
        assertTrue(Screen.shows(app, "Missing fields"))
        Screen.type(app, "Ada", "Lane", null, null, "Rua Augusta 1", null, "Lisbon", "Lisboa", "1100-048")
        Screen.tapId(app, R.id.formSelectTextFieldTextView)
        Screen.tap(app, "Portugal")
        Screen.until(700) { false } // the form takes the picked country after the picker's 500 ms throttle
        Screen.tap(app, "Complete payment")
        val address = Screen.sent(app, "updateCartBillingAddress").variables!!["address"]!!.jsonObject
        assertEquals("Ada" to "PT", address["firstName"]!!.jsonPrimitive.content to address["country"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "Pay $60.50")) // the totals the new address gives, until the paid cart is fetched again
        // The result is unused; the test ends on the lookup of the wallet payment that follows the
        // saved address.
        Screen.sent(app, "PayWithWallet")
    }

    @Test
    fun payDoesNotPayWithAWalletTheBackendDisabled() {
        // "\"enabled\":true" appears twice in the default answer, for PayPal and for the wallet,
        // so both methods are turned off.
        openCart("graphql/CartPaymentMethods.json" to data().toMap().getValue("graphql/CartPaymentMethods.json").replace("\"enabled\":true", "\"enabled\":false"), member = true)
        Screen.tap(app, "Pay $52.48")
        Screen.tap(app, "Pay")
        // until(1000) comes back false when its condition never held within a second, which is
        // what this expects.
        assertFalse(Screen.until(1000) { "PayWithWallet" in app.backend.operations })
    }

    @Test
    fun payingWithTheWalletPollsTheStatusUntilPaidAndViewMyFilesOpensTheReceipt() {
        openCart(member = true)
        Screen.tap(app, "Pay $52.48")
        // "$80 available" comes from walletCheckout's amountAvailable, money("80").
        assertTrue(Screen.texts(app).containsAll(listOf("PayPal", "Galvoto wallet", "$80 available", "Debit or credit card")))
        Screen.tap(app, "Galvoto wallet")
        Screen.tap(app, "Pay")
        // pay-1 is the payment id that CartPaymentMethods answers with.
        assertEquals("pay-1", Screen.sent(app, "PayWithWallet").variables!!["paymentId"]!!.jsonPrimitive.content)
        // PayWithWallet answers PROCESSING and GetPaymentStatus answers PAID, so the status
        // polling ends on its first check.
        assertTrue(Screen.until(10000) { "View my files" in Screen.texts(app) })
        assertEquals("pay-1", Screen.sent(app, "GetPaymentStatus").variables!!["id"]!!.jsonPrimitive.content)
        Screen.tap(app, "View my files")
        assertTrue(Screen.until { "TransactionDetailsFragment" in Shop.screens(app) })
        // The receipt is requested by the encrypted invoice id, enc-9, not by INV-9.
        assertTrue(app.backend.requests.any { it.path == "/purchases/details" && it.query!!.contains("invoice_number=enc-9") })
    }

    @Test
    fun theCardPagesReturnLinkValidatesThePayment() {
        // VALIDATED is the only extra pair, and the member flag stays false.
        openCart(VALIDATED)
        Screen.tap(app, "Pay $52.48")
        Screen.tap(app, "Debit or credit card")
        Screen.tap(app, "Pay")
        // The card page opens outside the app, so it is read from the started intent, not from the
        // screen.
        val page = shadowOf(app.activity).nextStartedActivity.data!!
        assertEquals("payments.example" to "pay-1", page.host to page.getQueryParameter("paymentId"))
        assertEquals("galvoto://marketplace-cart/credit-card", page.getQueryParameter("callbackUrl"))

        // The return link is sent back to the app as a VIEW intent, just as the card page would
        // open it.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse(page.getQueryParameter("callbackUrl"))))
        Screen.sent(app, "CartValidatePayPal")
        assertTrue(Screen.until(10000) { "View my files" in Screen.texts(app) })
    }

    @Test
    fun payPalsApprovalValidatesThePaymentAndItsStatusIsPolled() {
        // The PayPal checkout answer carries the order id that PayPal's checkout is started with.
        openCart("graphql/CartCheckoutPayPal.json" to """{"data":{"data":{"__typename":"Payment","id":"pay-1",
            "paypalMultiPartyCheckout":{"__typename":"PaypalMultiPartyCheckout","orderId":"ORDER-5"}}}}""", VALIDATED, member = true)
        Screen.tap(app, "Pay $52.48")
        Screen.tap(app, "PayPal")
        Screen.tap(app, "Pay")
        assertEquals("pay-1", Screen.sent(app, "CartCheckoutPayPal").variables!!["payment"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        // PayPalHost's counter stands in for PayPal's activity, which never starts under the
        // shadow.
        assertTrue(Screen.until { PayPalHost.checkouts == 1 })
        // PayPal's own activity ends its checkout by calling the approval the app registered with it
        DebugConfigManager.getInstance().onApprove!!.onApprove(SdkComponent.getInstance().merchantActions.approval)
        assertEquals("pay-1", Screen.sent(app, "CartValidatePayPal").variables!!["payment"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        // After validation the app moves to the payment status dialog.
        assertTrue(Screen.until { "StatusPaymentNavDialogFragment" in Shop.screens(app) })
    }

    @Test
    fun aClosedProKitBannerStaysClosedOnTheNextStart() {
        openCart(member = true)
        // The close is stored in shared preferences, so finally clears the key whether or not the
        // asserts pass.
        try {
            assertTrue(Screen.shows(app, "Upgrade Pro kit description FREE"))
            Screen.tapId(app, com.galvoto.cart.R.id.cartBannerCloseImageButton)
            assertTrue(Screen.until { "Upgrade Pro kit description FREE" !in Screen.texts(app) })
            // Closing and reopening launches a new app on the same preferences, which is what this
            // checks.
            Screen.close(app)
            openCart(member = true)
            assertTrue(Screen.shows(app, "Buy 2 more, get 1 free"))
            assertFalse(Screen.texts(app).contains("Upgrade Pro kit description FREE"))
            // Once the close is stored, the banner's flag is not asked for at all, not merely
            // hidden.
            assertFalse("GetShouldShowPromotionalProKitBannerInCart" in app.backend.operations)
        } finally { // the preferences outlive the test's app
            (GalvoToSharedPreferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }
                .get(GalvoToSharedPreferences.getInstance()) as SharedPreferences).edit().remove("isCartBannerProKitAlreadyClosed").commit()
        }
    }

    @Test
    fun aPaymentStillPendingAfterTenStatusChecksEndsWithAnError() {
        // TestScheduler's clock only moves when the test advances it, so the 3 s gaps between
        // checks pass at once.
        val clock = TestScheduler()
        openCart("graphql/GetPaymentStatus.json" to """{"data":{"payment":${payment("PENDING")}}}""", member = true)
        // The handler is set after the cart has opened, so only the work started by the payment
        // taps uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock } // the status checks are 3 s apart
        try {
            Screen.tap(app, "Pay $52.48")
            Screen.tap(app, "Galvoto wallet")
            Screen.tap(app, "Pay")
            // Each pass moves the clock by one 3 s gap, letting one more status check run, until
            // the error shows.
            assertTrue(Screen.until(10000) { clock.advanceTimeBy(3, TimeUnit.SECONDS); "Something went wrong" in Screen.texts(app) })
            // PENDING is answered every time, so exactly ten checks run before the app gives up.
            assertEquals(10, app.backend.operations.count { it == "GetPaymentStatus" })
            // A timed-out payment must not lead on to the status dialog.
            assertFalse(Screen.until(500) { "StatusPaymentNavDialogFragment" in Shop.screens(app) })
        } finally {
            // Passing null gives back RxJava's own computation scheduler to later tests.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun aCartFullyCoveredByProKitIsCheckedOutForFree() {
        // The replace adds the PRO_KIT_DISCOUNT system discount after the item's quantity field,
        // and the item costs 0.
        val proKit = item("SK4", "Drum Kit", "0", "CartItemSoundKit").replace("\"quantity\":1,", "\"quantity\":1,\"systemDiscounts\":[\"PRO_KIT_DISCOUNT\"],")
        // With net 0, the summary offers the sound kit download where the pay button would be.
        openCart("graphql/getCart.json" to """{"data":{"cart":${cart(proKit, net = "0")}}}""",
            "graphql/CartCompleteProKitProcessFree.json" to """{"data":{"data":${payment("PAID")}}}""", member = true)
        Screen.tap(app, "Download sound kit")
        Screen.sent(app, "CartCompleteProKitProcessFree")
        // A free checkout completes without asking which payment methods are allowed.
        assertFalse(app.backend.operations.contains("CartPaymentMethods"))
        assertTrue(Screen.until(10000) { "View my files" in Screen.texts(app) })
    }

    @Test
    fun aGuestSignsInFromThePayView() {
        openCart()
        // The login text holds clickable spans, and its last span opens sign-in.
        val view = app.activity.findViewById<TextView>(com.galvoto.cart.R.id.viewCartSummaryLoginTextView)!!
        (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).last().onClick(view) }
        // until with a condition that is never true simply lets 500 ms pass before the started
        // intent is read.
        Screen.until(500) { false }
        Screen.signInPage(shadowOf(app.activity).nextStartedActivity)
    }

    companion object {
        /**
         * Used inside TRACK_DATA's track; its memberId MR7 matches the seller of every cart item.
         */
        const val PROFILE = """{"__typename":"Profile","memberId":"MR7","v2Id":7,"displayName":"Kay Beats","username":"kaybeats","badges":[]}"""
        /**
         * A priced lease, CT1, and an offer-only exclusive, CT2, whose price is null, for the
         * track TK7.
         */
        val TRACK_DATA = arrayOf(
            "graphql/GetPublishTrack.json" to """{"data":{"track":{"__typename":"Track","artwork":null,"bundle":null,"v2Id":7,"id":"TK7",
                "title":"Night Drive","price":29.99,"profile":$PROFILE,"description":"A late beat","category":"BEAT",
                "featured":false,"activities":null,"releaseDate":null,"metadata":null,"shareUrl":"","streamUrl":null,
                "visibility":null,"activeCollaborations":[],"socialInteractions":{"LIKE":false,"REPOST":false,"FOLLOW":false}}}}""",
            "graphql/GetLicensesFromTrack.json" to """{"data":{"track":{"profile":{"memberId":"MR7"},"attachedContracts":{"__typename":"Page_Contract",
                "first":true,"last":true,"number":0,"numberOfElements":2,"size":50,"totalElements":2,"totalPages":1,"content":[
                {"__typename":"Contract","id":"CT1","v2Id":1,"title":"Basic lease","price":29.99,"minOfferPrice":20.0,"category":"REGULAR",
                 "deliverables":["MP3"],"offerOnly":false,"inCart":false,"features":[{"__typename":"ContractFeature","icon":"MIC","text":"Record vocals"}]},
                {"__typename":"Contract","id":"CT2","v2Id":2,"title":"Exclusive rights","price":null,"minOfferPrice":500.0,"category":"EXCLUSIVE",
                 "deliverables":["WAV"],"offerOnly":true,"inCart":false,"features":[]}]}}}}"""
        )
        /**
         * amount is put in unquoted, so it must be a numeric literal; money("2.50") gives the
         * amount 2.50.
         */
        fun money(amount: String) = """{"__typename":"Money","amount":$amount,"currency":"USD"}"""
        /**
         * The id sets both memberId and v2Id: seller(7, "Kay Beats") gives MR7, 7 and username u7.
         */
        fun seller(id: Int, name: String) = """{"__typename":"Profile","memberId":"MR$id","v2Id":$id,"displayName":"$name","username":"u$id"}"""
        /**
         * price and salePrice are the same money, type picks the details' typename, and every
         * item's seller is MR7.
         */
        fun item(id: String, title: String, price: String, type: String = "CartItemTrack") = """{"__typename":"CartItem","itemId":"$id","quantity":1,
            "price":${money(price)},"salePrice":${money(price)},"details":{"__typename":"$type","memberId":"MR7","title":"$title",
            "subTitle":"Kay Beats","id":"$id"},"seller":${seller(7, "Kay Beats")}}"""
        /**
         * quantity counts the items given, but the group's net and the gross stay 49.98 whatever
         * the items; net changes only the cart's total.
         */
        fun cart(vararg items: String, net: String = "52.48") = """{"__typename":"Cart","subscriptionId":"sub-1","quantity":${items.size},
            "groups":[{"__typename":"CartGroup","net":${money("49.98")},"seller":${seller(7, "Kay Beats")},"quantity":${items.size},
            "coupon":null,"items":[${items.joinToString(",")}]}],
            "gross":${money("49.98")},"discount":${money("0")},"shipping":${money("0")},"serviceFee":${money("2.50")},
            "tax":${money("0")},"net":${money(net)}}"""
        /**
         * Only status varies; the id pay-1 and the invoice ids INV-9 and enc-9 are fixed.
         */
        fun payment(status: String) = """{"__typename":"Payment","id":"pay-1","status":"$status","code":null,"reason":null,
            "invoiceDetails":{"invoiceId":"INV-9","encryptedInvoiceId":"enc-9"}}"""

        /**
         * The validation answer shared by the card and PayPal tests, carrying the same payment and
         * invoice ids.
         */
        val VALIDATED = "graphql/CartValidatePayPal.json" to """{"data":{"data":{"__typename":"Payment","id":"pay-1",
            "invoiceDetails":{"encryptedInvoiceId":"enc-9","invoiceId":"INV-9"}}}}"""
        /**
         * The defaults every cart test starts on, with more appended last.
         */
        fun data(vararg more: Pair<String, String>) = arrayOf(
            "graphql/getCart.json" to """{"data":{"cart":${cart(item("TK1", "Night Drive", "29.99"), item("TK2", "Sunset", "19.99"))}}}""",
            "graphql/GetIsCartBillingAddressValid.json" to """{"data":{"isCartBillingAddressValid":true}}""",
            "graphql/GetShouldShowPromotionalProKitBannerInCart.json" to """{"data":{"shouldShowPromotionalProKitBannerInCart":true}}""",
            "graphql/GetBulkCartRecommendations.json" to """{"data":{"cart":{"bulkDiscountRecommendations":[{"__typename":"BulkDiscountRecommendation",
                "title":"Bulk deal","addMore":2,"freeTrack":1,"minimumTrackPurchase":4,"sellerId":"MR7","message":"Buy 2 more, get 1 free"}]}}}""",
            "graphql/removeItemFromCart.json" to """{"data":{"removeItem":${cart(item("TK2", "Sunset", "19.99"))}}}""",
            "graphql/CartPaymentMethods.json" to """{"data":{"data":{"__typename":"Payment","id":"pay-1","paypalMultiPartyCheckout":{"enabled":true,
                "clientDetails":{"clientId":"client-1","merchantIds":["m-7"]}},"walletCheckout":{"enabled":true,"amountAvailable":${money("80")}},
                "v2SessionId":"s-1","currency":"USD"}}}""",
            "graphql/PayWithWallet.json" to """{"data":{"data":${payment("PROCESSING")}}}""",
            "graphql/GetPaymentStatus.json" to """{"data":{"payment":${payment("PAID")}}}""",
            "rest/GET/purchases/details.json" to """{"response":{"code":200,"message":"","data":{}}}""",
            *more
        )
    }
}

/** PayPal's checkout host (its own activity, on PayPal's fixed hosts): a started checkout is only counted. */
@Implements(PayPalCheckout::class)
class PayPalHost {
    companion object {
        /**
         * A static count, kept for the whole process and never reset in this code.
         */
        var checkouts = 0

        /**
         * Replaces PayPalCheckout.startCheckout, so PayPal's own activity never starts and the
         * order passed in is ignored.
         */
        @JvmStatic @Implementation
        fun startCheckout(@Suppress("UNUSED_PARAMETER") createOrder: CreateOrder) { checkouts++ }
    }
}
