/*
 * Drives the app under Robolectric through a member's wallet, withdrawals, payout accounts and the
 * subscribe sheet of a profile. Each test launches with canned backend answers and checks what is
 * shown and which operations were sent. openWallet and withdraw reach the wallet from YOU and
 * answer the identity check with a given status. openPayoutAccounts instead launches from a data
 * directory whose files a test rewrites while the app runs, and the payout test uses this to
 * change the server's answer between taps. The companion holds these answers, and money builds
 * each amount in them.
 */
package com.galvoto.wallet

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import com.galvoto.cart.Shop
import com.galvoto.cart.ShopTest
import com.galvoto.cart.Shop.v2
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.global.GalvoToSharedPreferences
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

/**
 * From MainActivity: the wallet's balances and a transaction's details, withdrawing revenue behind
 * the identity check and the amount rules, the seller's payout accounts and the subscribe sheet of a
 * followed profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class WalletTest : ShopTest() {
    /** YOU → the profile header's sheet → its wallet balance button. */
    private fun openWallet(vararg data: Pair<String, String>) {
        // Launches as a member with WALLET plus any extra answers, then opens the sheet from YOU
        // and taps its wallet balance button.
        app = Shop.launch(*WALLET, *data, member = true)
        Screen.tab(app)
        Screen.tapId(app, R.id.openSheetButton)
        Screen.tapId(app, R.id.profileWalletBalanceButton)
    }

    /**
     * With no amount it stops on whatever Withdraw leads to, which the pending-check test relies
     * on. With an amount, it types it and taps Continue.
     */
    private fun withdraw(status: String, amount: String? = null) {
        openWallet("graphql/GetIdentityVerification.json" to """{"data":{"identityVerification":{"status":"$status"}}}""")
        Screen.tap(app, "Withdraw")
        if (amount != null) {
            Screen.type(app, amount)
            Screen.tap(app, "Continue")
        }
    }

    @Test
    fun walletShowsTheBalancesAndATransactionsDetails() {
        openWallet()

        // $10 is WALLET's revenueBalance and $2.50 its beatcoinsBalance.
        listOf("To withdraw", "$10", "Beatcoins", "$2.50", "Promote credits").forEach { assertTrue(Screen.shows(app, it)) }
        Screen.sent(app, "GetWallet")
        // The transactions page is requested 20 at a time.
        assertEquals(20, Screen.sent(app, "GetWalletTransactions").variables!!["size"]!!.jsonPrimitive.content.toInt())
        Screen.tap(app, "Beat sale")
        assertTrue(Screen.shows(app, "Transaction details"))
    }

    @Test
    fun withdrawSendsThePaymentOrderOfTheAmount() {
        withdraw("APPROVED", "5")

        val order = Screen.sent(app, "PostSetPaymentOrder").variables!!
        // 5 of the $10 revenue. The amount is compared as a double, so either 5 or 5.0 in the
        // variables passes.
        assertEquals(5.0, order["amount"]!!.jsonPrimitive.content.toDouble(), 0.0)
        assertEquals("USD", order["currency"]!!.jsonPrimitive.content)
        // The identity check is asked for product WALLET, and the primary account's label then
        // shows as the payout method.
        assertEquals("WALLET", Screen.sent(app, "GetIdentityVerification").variables!!["product"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "ada@paypal.example"))
    }

    @Test
    fun withdrawalsBelowTheMinimumOrAboveTheRevenueAreRefused() {
        // 0.5 falls below the minimum and 50 above the $10 revenue. Neither may send
        // PostSetPaymentOrder.
        withdraw("APPROVED", "0.5")
        assertTrue(Screen.shows(app, "Min amount"))
        Screen.type(app, "50")
        Screen.tap(app, "Continue")
        assertTrue(Screen.shows(app, "Max amount"))
        assertFalse("PostSetPaymentOrder" in app.backend.operations)
    }

    @Test
    fun aPendingIdentityCheckHoldsTheWithdrawal() {
        // A pending check holds the flow before the payout account is fetched.
        withdraw("PENDING")

        assertTrue(Screen.shows(app, "Verify withdraw pending"))
        assertFalse("GetPrimaryAccount" in app.backend.operations)
    }

    /** YOU → Account → Billing address → its "Add payment account" row (shown while no payout account is connected). */
    private fun openPayoutAccounts(data: java.io.File) {
        // The billing address form is built once the countries have loaded.
        data.resolve("graphql/GetCountries.json").writeText(
            """{"data":{"countries":[{"__typename":"Country","id":"ES","currency":"EUR","iso":"ES","name":"Spain","phonecode":34}]}}""")
        // Launches from the directory and signs in. The directory stays writable, so a test can
        // change an answer after launch.
        app = Screen.launch(data).also { Screen.signIn(it) }
        Screen.tab(app)
        Screen.tap(app, "Account")
        Screen.tap(app, "Billing address")
        Screen.tap(app, "Add payment account")
        assertTrue(Screen.shows(app, "Payout Accounts"))
    }

    @Test
    fun payoutAccountsFromTheBillingAddressConnectPayPalAndEnableTheAppsPayout() {
        // Both the app's payout and PayPal start disconnected.
        openPayoutAccounts(LaunchedApp.dataDir(*Shop.BUYER, *payout(pay = false, paypal = false),
            "graphql/PostConnectPaypal.json" to """{"data":{"connectPaypal":"https://paypal.example/onboard"}}""",
            "graphql/PostEnableGalvoToPay.json" to """{"data":{"enableGalvoToPay":"ok"}}"""))

        assertTrue(Screen.shows(app, "PayPal"))
        Screen.sent(app, "GetAccountPaymentSettings")
        // Opening the screen asks for the GraphQL payment settings and for the REST PayPal
        // account.
        Shop.sentTo(app, "GET", "/me/payment_accounts/paypal")

        Screen.tapId(app, R.id.paypalToggleButton)
        Screen.sent(app, "PostConnectPaypal")
        // Connecting opens the onboarding URL that the backend returned.
        assertEquals("https://paypal.example/onboard", shadowOf(app.activity).nextStartedActivity?.data.toString())
        Screen.tapId(app, R.id.galvoToPayToggleButton)
        Screen.sent(app, "PostEnableGalvoToPay")
    }

    @Test
    fun payoutAccountsDisableTheAppsPayoutDisconnectPayPalAndSaveTheServiceFeeShare() {
        val data = LaunchedApp.dataDir(*Shop.BUYER, *payout(pay = false, paypal = false),
            "graphql/PostDisableGalvoToPay.json" to """{"data":{"disableGalvoToPay":"ok"}}""",
            "graphql/PostDisconnectPaypal.json" to """{"data":{"disconnectPayPal":"ok"}}""",
            "graphql/GetServiceFeeSimulationResult.json" to """{"data":{"simulateServiceFee":{"message":"You keep 98.00 USD"}}}""",
            "graphql/PostUpdateAccountPaymentSettings.json" to """{"data":{"updateAccountPaymentSettings":[{"__typename":
                "AccountPaymentSettings","serviceFeeSetting":"PARTIAL","sellerPercentage":75,"message":"You keep 98.00 USD"}]}}""")
        // Rewrites only GetPaymentAccountInfo, the first pair of payout(), so the app's next fetch
        // sees the new connected flags.
        fun server(pay: Boolean, paypal: Boolean) = data.resolve("graphql/GetPaymentAccountInfo.json").writeText(payout(pay, paypal)[0].second)
        openPayoutAccounts(data)
        // The seller comes back from PayPal's onboarding with both accounts on: PayPal is locked while the app's payout is on.
        server(pay = true, paypal = true)
        // The answer is rewritten before the deep link, so the screen it opens shows both accounts
        // connected.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto-marketplace-payment-main://payments/paypal/connect?response_type=auth_successful")))
        assertTrue(Screen.shows(app, "Payments connected Galvoto pay"))
        // Tapping PayPal while the app's payout is on shows the disable prompt instead of
        // disconnecting.
        Screen.tapId(app, R.id.paypalHolderContainer)
        assertTrue(Screen.shows(app, "Disable Galvoto pay generic PayPal"))

        // Each answer is flipped before its tap, so the refetch after each post shows the new
        // state. The PayPal toggle is polled until it is enabled again.
        server(pay = false, paypal = true)
        Screen.tapId(app, R.id.galvoToPayToggleButton)
        Screen.sent(app, "PostDisableGalvoToPay")
        assertTrue(Screen.until { app.activity.findViewById<View>(R.id.paypalToggleButton)?.isEnabled == true })
        server(pay = false, paypal = false)
        Screen.tapId(app, R.id.paypalToggleButton)
        Screen.sent(app, "PostDisconnectPaypal")
        assertTrue(Screen.shows(app, "Payments connect PayPal"))

        // The saved 40% share shows as the custom choice; 75% asks for its simulation and can be saved.
        Screen.tap(app, "Service fee")
        Screen.tap(app, "75%")
        // The 75% choice is sent as sellerFeePercentage 75.
        assertEquals("75", Screen.sent(app, "GetServiceFeeSimulationResult").variables!!["sellerFeePercentage"]!!.jsonPrimitive.content)
        // Save's inner actionButton is polled until enabled before it is tapped.
        val save = app.activity.findViewById<View>(R.id.serviceFeeTaxItemDetailsActionButton)!!.findViewById<View>(R.id.actionButton)!!
        assertTrue(Screen.until { save.isEnabled })
        Screen.tap(app, "Save")
        // configuration carries the new percentage, 75, and the PARTIAL setting.
        val settings = Screen.sent(app, "PostUpdateAccountPaymentSettings").variables!!["configuration"]!!.jsonObject
        assertEquals("75", settings["sellerPercentage"]!!.jsonPrimitive.content)
        assertEquals("PARTIAL", settings["newSetting"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "Preferences successfully saved"))
    }

    /** A member's profile (MR1) opened by its push action, followed or not. */
    private fun openProfile(following: Boolean) {
        // FOLLOW in socialInteractions sets whether the member already follows Nova.
        app = Shop.launch("graphql/GetProfileDetails.json" to """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,
            "avatar":null,"displayName":"Nova","username":"nova","location":"Lyon","bio":"Beats from Lyon","badges":[],"socialLinks":[],
            "activities":null,"achievements":[],"socialInteractions":{"FOLLOW":$following},
            "profileSocialStats":{"__typename":"ProfileSocialStats","followed":12,"following":3},
            "profileInventoryStats":null,"urls":null}}}""", member = true)
        // the app's preferences outlive a test's app, and an earlier test may have shown the sheet: this is a first visit
        (GalvoToSharedPreferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(GalvoToSharedPreferences.getInstance())
            as SharedPreferences).edit().remove("isToShowSubscribeSheet").remove("isToShowSubscribeFirstTimeSheet").commit()
        app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1"))
    }

    /**
     * drop(1) skips the first window. The last remaining window counts only while a visible
     * fragment named SubscriptionInfoHeaderSheetFragment exists, matched by its simple class name.
     */
    private fun subscribeSheet(): View? = Screen.windows(app).drop(1).lastOrNull()?.takeIf {
        (app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .any { f -> f.javaClass.simpleName == "SubscriptionInfoHeaderSheetFragment" && f.isVisible }
    }

    @Test
    fun aFollowedProfileShowsTheSubscribeSheetOnTheFirstVisit() {
        openProfile(following = true)

        assertTrue(Screen.until { subscribeSheet() != null })
        // What subscribing to a creator brings; the first time, with no "don't show again" box.
        assertEquals(listOf("Subscribe", "Subscribe creators description", "Close"), LaunchedApp.texts(subscribeSheet()!!))
        Screen.tap(app, "Close")
        assertTrue(Screen.until { subscribeSheet() == null })
    }

    @Test
    fun followingAProfileOffersTheSheetWithItsDontShowAgainBox() {
        openProfile(following = false)
        // Following from the profile is the path that offers the sheet with its box.
        Screen.tapId(app, R.id.profileOverviewFollowButton)

        assertTrue(Screen.until { subscribeSheet() != null })
        Screen.tap(app, "Dont show message again")
        Screen.tap(app, "Close")
        assertTrue(Screen.until { subscribeSheet() == null })
        // Ticking the box and closing the sheet stores the opt-out in the app's preferences.
        assertTrue(GalvoToSharedPreferences.restoreIsToNotShowAgainSubscribeSheet())
    }

    companion object {
        /**
         * Builds a USD amount. Kotlin prints 2.5 as 2.5 and 0.0 as 0.0, which keeps the JSON
         * valid.
         */
        fun money(amount: Double) = """{"__typename":"MoneyAmount","currency":"USD","amount":$amount}"""

        /** The payout accounts' answers: the app's payout and PayPal connected or not, a 40% share of the service fee. */
        fun payout(pay: Boolean, paypal: Boolean) = arrayOf(
            "graphql/GetPaymentAccountInfo.json" to """{"data": {"me": {"__typename": "Member", "canEnableGalvoToPay": true,
                "account": {"payments": {"galvotoPay": {"connected": $pay, "warnings": []},
                "paypal": {"connected": $paypal, "warnings": []}, "stripe": {"connected": false, "warnings": null}}}}}}""",
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":true}}""",
            "graphql/GetAccountPaymentSettings.json" to """{"data": {"accountPaymentSettings": {"__typename": "AccountPaymentSettings",
                "serviceFeeSetting": "PARTIAL", "sellerPercentage": 40, "message": "You keep 96.00 USD"}}}""",
            "rest/GET/me/payment_accounts/paypal.json" to v2("""{"connected": $paypal, "token": "t", "email": ""}""")
        )

        /**
         * Revenue 10, Beatcoins 2.5, promo 0. The payment order for 5 answers with a 0.5 fee, a
         * target of 4.5 and a final balance of 5.
         */
        val WALLET = arrayOf(
            "graphql/GetWallet.json" to """{"data":{"member":{"wallet":{"__typename":"Wallet",
                "beatcoinsBalance":${money(2.5)},"promoBalance":${money(0.0)},"revenueBalance":${money(10.0)}}}}}""",
            "graphql/GetWalletTransactions.json" to """{"data":{"listWalletTx":{"__typename":"Page_WalletTx","first":true,"last":true,
                "number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1,"content":[{"__typename":"WalletTx",
                "id":41,"title":"Beat sale","subtitle":"Night Drive","date":"2024-01-02T10:00:00Z","type":"REVENUE","operation":"CREDIT",
                "target":"WALLET","amount":${money(10.0)},"beatcoinsBalance":${money(2.5)},"promoBalance":${money(0.0)},
                "revenueBalance":${money(10.0)},"fee":${money(0.0)},"grossAmount":${money(10.0)},"appTxLink":null,"link":null,"reference":"INV-100",
                "tax":null,"taxId":null}]}}}""",
            "graphql/GetPrimaryAccount.json" to """{"data":{"member":{"primaryAccount":{"__typename":"PayoutMethod","id":"pm1",
                "label":"ada@paypal.example","primary":true,"type":"PAYPAL"}}}}""",
            "graphql/PostSetPaymentOrder.json" to """{"data":{"setPaymentOrder":{"__typename":"PaymentOrder","fees":${money(0.5)},
                "finalBalance":${money(5.0)},"initialBalance":${money(10.0)},"sourceAmount":${money(5.0)},"targetAmount":${money(4.5)},
                "withholdingAmount":${money(0.0)},"orderId":"o1","paymentId":"p1","status":"PENDING"}}}"""
        )
    }
}
