package com.galvoto.wallet

import android.content.Intent
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 18 from MainActivity: the wallet's balances (C26), the seller's payout accounts (C28) and the
 * subscribe sheet of a followed profile (C31).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class WalletTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = Steps.close(app)

    /** YOU → the profile header's sheet → its wallet balance button. */
    private fun openWallet(vararg data: Pair<String, String>) {
        app = Steps.signedIn(*WALLET, *data)
        Steps.tab(app)
        Steps.tapId(app, R.id.openSheetButton)
        Steps.tapId(app, R.id.profileWalletBalanceButton)
    }

    @Test
    fun walletShowsTheBalances() {
        openWallet()

        listOf("To withdraw", "$10", "Beatcoins", "$2.50", "Promote credits").forEach { assertTrue(Steps.shows(app, it)) }
        Steps.sent(app, "GetWallet")
        assertEquals(20, Steps.sent(app, "GetWalletTransactions").variables!!["size"]!!.jsonPrimitive.content.toInt())
    }

    @Test
    fun payoutAccountsOpenFromTheBillingAddress() {
        app = Steps.signedIn(
            "graphql/GetIsDSAEnabled.json" to """{"data":{"dsaEnabled":false}}""",
            "graphql/GetCanSetupBillingType.json" to """{"data":{"canSetupBillingType":true}}""",
            "graphql/GetPaymentAccountInfo.json" to """{"data": {"me": {"__typename": "Member", "canEnableGalvoToPay": true,
                "account": {"payments": {"galvotoPay": {"connected": false, "warnings": []},
                "paypal": {"connected": false, "warnings": []}, "stripe": {"connected": false, "warnings": null}}}}}}""",
            "graphql/GetAccountPaymentSettings.json" to """{"data": {"accountPaymentSettings": {"__typename": "AccountPaymentSettings",
                "serviceFeeSetting": "PARTIAL", "sellerPercentage": 40, "message": "You keep 96.00 USD"}}}""",
            "rest/GET/me/payment_accounts/paypal.json" to v2("""{"connected": false, "token": "t", "email": ""}""")
        )
        Steps.tab(app)
        Steps.tap(app, "Account")
        Steps.tap(app, "Billing address")
        Steps.tap(app, "Add payment account")

        assertTrue(Steps.shows(app, "Payout Accounts"))
        assertTrue(Steps.shows(app, "PayPal"))
        Steps.sent(app, "GetAccountPaymentSettings")
        Steps.sent(app, "/me/payment_accounts/paypal")
    }

    @Test
    fun aFollowedProfileShowsTheSubscribeSheetOnTheFirstVisit() {
        app = Steps.signedIn("graphql/GetProfileDetails.json" to """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,
            "avatar":null,"displayName":"Nova","username":"nova","location":"Lyon","bio":"Beats from Lyon","badges":[],"socialLinks":[],
            "activities":null,"achievements":[],"socialInteractions":{"FOLLOW":true},
            "profileSocialStats":{"__typename":"ProfileSocialStats","followed":12,"following":3},
            "profileInventoryStats":null,"urls":null}}}""")
        app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1"))

        assertTrue(Steps.until {
            (app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .any { it.javaClass.simpleName == "SubscriptionInfoHeaderSheetFragment" && it.isVisible }
        })
    }

    companion object {
        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

        fun money(amount: Double) = """{"__typename":"MoneyAmount","currency":"USD","amount":$amount}"""

        val WALLET = arrayOf(
            "graphql/GetWallet.json" to """{"data":{"member":{"wallet":{"__typename":"Wallet",
                "beatcoinsBalance":${money(2.5)},"promoBalance":${money(0.0)},"revenueBalance":${money(10.0)}}}}}""",
            "graphql/GetWalletTransactions.json" to """{"data":{"listWalletTx":{"__typename":"Page_WalletTx","first":true,"last":true,
                "number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1,"content":[{"__typename":"WalletTx",
                "id":41,"title":"Beat sale","subtitle":"Night Drive","date":"2024-01-02T10:00:00Z","type":"REVENUE","operation":"CREDIT",
                "target":"WALLET","amount":${money(10.0)},"beatcoinsBalance":${money(2.5)},"promoBalance":${money(0.0)},
                "revenueBalance":${money(10.0)},"fee":null,"grossAmount":null,"appTxLink":null,"link":null,"reference":"INV-100",
                "tax":null,"taxId":null}]}}}"""
        )
    }
}
