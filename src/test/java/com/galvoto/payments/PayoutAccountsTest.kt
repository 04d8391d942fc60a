/*
 * Each test writes three JSON answers to a fresh temporary directory and starts Backend over it.
 * The backend is kept in the backend field so tearDown can stop it. The first test calls the
 * request store directly and checks both the mapped values and which requests went out. The second
 * attaches PaymentAccountsFragment to a bare AppCompatActivity and waits on the main looper until
 * the fee settings row reaches its adapter.
 */
package com.galvoto.payments

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galvoto.api.TestAPI
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.payments.holders.ServiceFeeTaxContainerHolder
import com.galvoto.stubs.backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/**
 * The seller's payout accounts screen reads its data through the request store the
 * application hands to PaymentsWrapper.
 */
@RunWith(RobolectricTestRunner::class)
class PayoutAccountsTest {

    private lateinit var backend: Backend

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Installs TestAPI on the application before any file is written. Callers pass the result to
     * Backend.start, so the install also happens before the backend starts. Files go under
     * graphql/<operation>.json or rest/GET/<path>.json.
     */
    private fun data(): File {
        TestAPI.install(RuntimeEnvironment.getApplication())
        val dir = Files.createTempDirectory("backend").toFile()
        // mkdirs on the parent creates the nested folders first, since writeText cannot create
        // missing directories.
        mapOf(
            "graphql/GetPaymentAccountInfo.json" to """{"data": {"me": {"__typename": "Member", "canEnableGalvoToPay": true,
                "account": {"payments": {"galvotoPay": {"connected": false, "warnings": ["Verify your identity"]},
                "paypal": {"connected": true, "warnings": []}, "stripe": {"connected": false, "warnings": null}}}}}}""",
            "graphql/GetAccountPaymentSettings.json" to """{"data": {"accountPaymentSettings": {"__typename": "AccountPaymentSettings",
                "serviceFeeSetting": "PARTIAL", "sellerPercentage": 40, "message": "You keep 96.00 USD"}}}""",
            "rest/GET/me/payment_accounts/paypal.json" to """{"response": {"code": 200, "message": "OK",
                "data": {"connected": true, "token": "t", "email": "seller@mail.example"}}}"""
        ).forEach { (path, body) -> dir.resolve(path).apply { parentFile.mkdirs() }.writeText(body) }
        return dir
    }

    @Test
    fun `payout accounts show each account's state, the PayPal email and the service fee settings`() {
        backend = Backend.start(data())

        val (accounts, fees) = PaymentsWrapper.paymentsRequestStore.getPaymentAccountInfo().blockingGet()

        assertTrue(accounts.paypalStatus.isConnected)
        assertEquals("seller@mail.example", accounts.paypalEmail)
        assertFalse(accounts.galvoToPayStatus.isConnected)
        assertEquals(listOf("Verify your identity"), accounts.galvoToPayStatus.warnings)
        assertTrue(accounts.canEnableGalvoToPay)
        // The backend's PARTIAL setting is expected to arrive as INCLUDED.
        assertEquals(ServiceFeeSettingType.INCLUDED, fees.feeType)
        assertEquals(40, fees.sellerPercentage)
        // Exactly these three distinct requests must appear. GraphQL requests are named by
        // operation name, and the REST one by its path because it has none. Repeated requests
        // collapse in the set.
        assertEquals(
            setOf("GetPaymentAccountInfo", "GetAccountPaymentSettings", "/me/payment_accounts/paypal"),
            backend.requests.map { it.operationName ?: it.path }.toSet()
        )
    }

    @Test
    fun `the accounts list stays the adapter's list once the service fee settings row is shown`() {
        backend = Backend.start(data())
        // The theme is set before setup() so the activity's views are created with it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.galvoto.mobile.R.style.AppTheme) }
            .setup().get()
        val fragment = PaymentAccountsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.fragmentRecyclerView!!
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper each round so that answers posted
        // to it are handled.
        while (fragment.adapter.currentItems.none { it is ServiceFeeTaxContainerHolder } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.findViewHolderForAdapterPosition(0) is ServiceFeeTaxContainerHolder.ViewHolder)

        assertSame(list, fragment.adapter.recyclerView)
    }
}
