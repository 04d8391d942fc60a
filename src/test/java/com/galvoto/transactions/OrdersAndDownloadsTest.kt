package com.galvoto.transactions

import com.galvoto.mobile.LaunchedApp
import com.galvoto.wallet.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 17 from MainActivity: the member's orders by status (C21) and a receipt (C22).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OrdersAndDownloadsTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = Steps.close(app)

    private fun openReceipt(vararg data: Pair<String, String>) {
        app = Steps.signedIn(*ORDERS, *data)
        Steps.tab(app)
        Steps.tap(app, "Your orders")
        Steps.tap(app, "INV-100")
    }

    @Test
    fun ordersListTheMembersPurchasesAndOpenTheReceipt() {
        openReceipt()

        assertTrue(Steps.shows(app, "Order ID: INV-100"))
        listOf("Status: Completed", "Total: $29.99", "Kay Beats", "Night Drive", "ada@mail.example", "Download files")
            .forEach { assertTrue(Steps.shows(app, it)) }
        val list = Steps.sent(app, "/me/purchases/")
        assertTrue(list.query!!, list.query!!.contains("status=") && list.query!!.contains("list_limit=20"))
        assertEquals("invoice_number=enc100", Steps.sent(app, "/purchases/details").query)
    }

    companion object {
        const val AUDIO = "ID3-audio-bytes"

        fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""

        const val ORDER = """{"id":1,"invoice_number":"INV-100","encrypted_invoice_number":"enc100","total_amount":29.99,
            "status":"COMPLETED","timestamp":1700000000,"customer":{"name":"Ada Lane","email":"ada@mail.example"},
            "sellers":[{"id":7,"name":"Kay Beats","email":"kay@mail.example"}],
            "items":[{"id":3,"list_price":29.99,"sale_price":29.99,"received_amount":29.99,
              "product":{"id":5,"type":"TRACK","title":"Night Drive","seller_id":7,"sellers":[{"id":7,"name":"Kay Beats","type":"PRIMARY"}]},
              "download_links":[{"id":"l1","format":"mp3","url":"https://files.example/files/night.mp3","file_name":"night.mp3"}]}]}"""

        val ORDERS = arrayOf(
            "rest/GET/me/purchases.json" to v2("""{"list":[$ORDER],"list_pointer":1,"list_total":1}"""),
            "rest/GET/purchases/details.json" to v2("""{"transaction":$ORDER}"""),
            "rest/GET/files/night.mp3.json" to AUDIO
        )
    }
}
