package com.galvoto.wallet

import android.content.Intent
import com.galvoto.cart.Shop
import com.galvoto.cart.ShopTest
import com.galvoto.cart.Shop.v2
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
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
 * Issue 18 from MainActivity: the wallet's balances and a transaction's details (C26), withdrawing revenue behind
 * the identity check and the amount rules (C27), the seller's payout accounts (C28) and the subscribe sheet of a
 * followed profile (C31).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class WalletTest : ShopTest() {
    /** YOU → the profile header's sheet → its wallet balance button. */
    private fun openWallet(vararg data: Pair<String, String>) {
        app = Shop.launch(*WALLET, *data, member = true)
        Screen.tab(app)
        Screen.tapId(app, R.id.openSheetButton)
        Screen.tapId(app, R.id.profileWalletBalanceButton)
    }

    private fun withdraw(status: String, amount: String? = null) {
        openWallet("graphql/GetIdentityVerification.json" to """{"data":{"identityVerification":{"status":"$status"}}}""")
        Screen.tapId(app, R.id.actionButton) // the LoadingButtonView's own button runs its action
        if (amount != null) {
            Screen.type(app, amount)
            Screen.tap(app, "Continue")
        }
    }

    @Test
    fun walletShowsTheBalancesAndATransactionsDetails() {
        openWallet()

        listOf("To withdraw", "$10", "Beatcoins", "$2.50", "Promote credits").forEach { assertTrue(Screen.shows(app, it)) }
        Screen.sent(app, "GetWallet")
        assertEquals(20, Screen.sent(app, "GetWalletTransactions").variables!!["size"]!!.jsonPrimitive.content.toInt())
        Screen.tap(app, "Beat sale")
        assertTrue(Screen.shows(app, "Transaction details"))
    }

    @Test
    fun withdrawSendsThePaymentOrderOfTheAmount() {
        withdraw("APPROVED", "5")

        val order = Screen.sent(app, "PostSetPaymentOrder").variables!!
        assertEquals(5.0, order["amount"]!!.jsonPrimitive.content.toDouble(), 0.0)
        assertEquals("USD", order["currency"]!!.jsonPrimitive.content)
        assertEquals("WALLET", Screen.sent(app, "GetIdentityVerification").variables!!["product"]!!.jsonPrimitive.content)
        assertTrue(Screen.shows(app, "ada@paypal.example"))
    }

    @Test
    fun withdrawalsBelowTheMinimumOrAboveTheRevenueAreRefused() {
        withdraw("APPROVED", "0.5")
        assertTrue(Screen.shows(app, "Min amount"))
        Screen.type(app, "50")
        Screen.tap(app, "Continue")
        assertTrue(Screen.shows(app, "Max amount"))
        assertFalse("PostSetPaymentOrder" in app.backend.operations)
    }

    @Test
    fun aPendingIdentityCheckHoldsTheWithdrawal() {
        withdraw("PENDING")

        assertTrue(Screen.shows(app, "Verify withdraw pending"))
        assertFalse("GetPrimaryAccount" in app.backend.operations)
    }

    @Test
    fun payoutAccountsFromTheBillingAddressConnectPayPalAndEnableTheAppsPayout() {
        app = Shop.launch(
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":true}}""",
            "graphql/GetPaymentAccountInfo.json" to """{"data": {"me": {"__typename": "Member", "canEnableGalvoToPay": true,
                "account": {"payments": {"galvotoPay": {"connected": false, "warnings": []},
                "paypal": {"connected": false, "warnings": []}, "stripe": {"connected": false, "warnings": null}}}}}}""",
            "graphql/GetAccountPaymentSettings.json" to """{"data": {"accountPaymentSettings": {"__typename": "AccountPaymentSettings",
                "serviceFeeSetting": "PARTIAL", "sellerPercentage": 40, "message": "You keep 96.00 USD"}}}""",
            "rest/GET/me/payment_accounts/paypal.json" to v2("""{"connected": false, "token": "t", "email": ""}"""),
            "graphql/PostConnectPaypal.json" to """{"data":{"connectPaypal":"https://paypal.example/onboard"}}""",
            "graphql/PostEnableGalvoToPay.json" to """{"data":{"enableGalvoToPay":"ok"}}""", member = true)
        Screen.tab(app)
        Screen.tap(app, "Account")
        Screen.tap(app, "Billing address")
        Screen.tap(app, "Add payment account")

        assertTrue(Screen.shows(app, "Payout Accounts"))
        assertTrue(Screen.shows(app, "PayPal"))
        Screen.sent(app, "GetAccountPaymentSettings")
        Shop.sentTo(app, "GET", "/me/payment_accounts/paypal")

        Screen.tapId(app, R.id.paypalToggleButton)
        Screen.sent(app, "PostConnectPaypal")
        assertEquals("https://paypal.example/onboard", shadowOf(app.activity).nextStartedActivity?.data.toString())
        Screen.tapId(app, R.id.galvoToPayToggleButton)
        Screen.sent(app, "PostEnableGalvoToPay")
    }

    @Test
    fun aFollowedProfileShowsTheSubscribeSheetOnTheFirstVisit() {
        app = Shop.launch("graphql/GetProfileDetails.json" to """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,
            "avatar":null,"displayName":"Nova","username":"nova","location":"Lyon","bio":"Beats from Lyon","badges":[],"socialLinks":[],
            "activities":null,"achievements":[],"socialInteractions":{"FOLLOW":true},
            "profileSocialStats":{"__typename":"ProfileSocialStats","followed":12,"following":3},
            "profileInventoryStats":null,"urls":null}}}""", member = true)
        app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1"))

        assertTrue(Screen.until {
            (app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .any { it.javaClass.simpleName == "SubscriptionInfoHeaderSheetFragment" && it.isVisible }
        })
    }

    companion object {
        fun money(amount: Double) = """{"__typename":"MoneyAmount","currency":"USD","amount":$amount}"""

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
