package com.galvoto.wallet

import android.content.Intent
import com.galvoto.mobile.LaunchedApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 18 from MainActivity: the seller's payout accounts (C28) and the subscribe sheet of a followed
 * profile (C31).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class WalletTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = Steps.close(app)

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
    }
}
