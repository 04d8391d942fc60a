/*
 * Drives the app under Robolectric through a member's orders, receipts and downloads. Each test
 * launches with canned backend answers keyed by request path, taps through the screens, then
 * checks the shown text, the requests sent and the rows in the downloads database. ORDER in the
 * companion is the one order most tests copy and edit by string replacement, and ORDERS pairs it
 * with the list, receipt and file answers that openReceipt launches with. downloadFromReceipt
 * queues a file through the receipt's sheet, then runs the download service's work itself, so
 * stored() can read the finished outcome.
 */
package com.galvoto.transactions

import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.downloads.dao.DownloadsDatabase
import com.galvoto.downloads.services.DownloadManagerService
import com.galvoto.downloads.sheets.DownloadFilesSheetFragment
import com.galvoto.cart.CartTest
import com.galvoto.cart.Shop
import com.galvoto.cart.ShopTest
import com.galvoto.cart.Shop.v2
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.transactions.holders.TransactionHolder
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink.ItemState
import com.galvoto.player.MusicPlayerService
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/**
 * From MainActivity: the member's orders by status, a receipt, downloading its files
 * into the app's storage, sharing and deleting them in Downloads, a free track's e-mail capture,
 * recording a bought beat in Voloco, a purchased track's files; a failed download is recorded as failed
 * with no file left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OrdersAndDownloadsTest : ShopTest() {
    /** The downloads database is one per process: each test starts on its app's own. */
    @Before
    fun freshDownloads() = DownloadsDatabase.destroyInstance()

    /**
     * Extra pairs follow ORDERS, and tests use them to answer the same list or receipt paths with
     * edited orders. The orders callback runs while the orders list is on screen, before the
     * INV-100 receipt is opened.
     */
    private fun openReceipt(vararg data: Pair<String, String>, orders: () -> Unit = {}) {
        app = Shop.launch(*ORDERS, *data, member = true)
        Screen.tab(app)
        Screen.tap(app, "Your orders")
        orders()
        Screen.tap(app, "INV-100")
    }

    /** Picks the receipt's file in the download sheet and downloads it; the queued work runs as the job scheduler would run it. */
    private fun downloadFromReceipt(): Pair<Download, File> {
        // "Download files" is tapped twice: first on the receipt to open the sheet, then in the
        // sheet once its option is checked.
        Screen.tap(app, "Download files")
        Screen.tapId(app, R.id.downloadOptionCheckButton)
        Screen.tap(app, "Download files")
        var queued: Download? = null
        // Polls the database until a download whose single link is QUEUED appears, and keeps it in
        // queued through the closure. single() throws if a download has zero or several links, so
        // every download seen here must have exactly one.
        assertTrue(Screen.until { queued = stored().firstOrNull { it.links.single().state == ItemState.QUEUED }; queued != null })
        assertEquals(ItemState.QUEUED, queued!!.links.single().state)
        // The service is built by Robolectric and its onHandleWork is reached by reflection with
        // access checks off. This lets the test run the queued work itself instead of waiting for
        // a scheduler.
        val service = Robolectric.buildService(DownloadManagerService::class.java).create().get()
        val work = DownloadManagerService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        // join() waits for the worker thread, so the database holds the service's result before it
        // is read. Link position 0 is the order's only link.
        thread {
            work.invoke(service, Intent().putExtra(DownloadManagerService.KEY_DOWNLOAD_UUID, queued!!.uuid)
                .putExtra(DownloadManagerService.KEY_DOWNLOAD_LINK_POSITION, 0))
        }.join()
        // Reloads the download by uuid, because queued still holds the state from before the work.
        // The file path comes from the link as the service left it.
        val download = stored().single { it.uuid == queued!!.uuid }
        return download to File(download.links.single().path)
    }

    /**
     * blockingGet waits on the Single, so each poll inside Screen.until reads the table afresh.
     */
    private fun stored(): List<Download> = DownloadsDatabaseStore(app.activity).getDownloads(true).blockingGet()

    @Test
    fun ordersListTheMembersPurchasesAndOpenTheReceipt() {
        // Copies ORDER as order 2, INV-101, for 10.5 with 2 credits used. The list then holds one
        // plain order at 29.99 and one paid partly with credits, shown as "2 Pro Kit credits •
        // $10.50".
        val credits = ORDER.replace("\"id\":1,", "\"id\":2,").replace("INV-100", "INV-101").replace("\"total_amount\":29.99", "\"total_amount\":10.5,\"credits\":{\"credits_used\":2}")
        openReceipt("rest/GET/me/purchases.json" to v2("""{"list":[$ORDER,$credits],"list_pointer":2,"list_total":2}""")) {
            // an order without credits shows its amount alone, one paid partly with credits leads with them
            assertTrue(Screen.shows(app, "2 Pro Kit credits • $10.50"))
            // The screen's text list is the failure message. The none check catches any field
            // rendered as the word null.
            assertTrue(Screen.texts(app).toString(), "$29.99" in Screen.texts(app) && Screen.texts(app).none { it.contains("null") })
        }

        assertTrue(Screen.shows(app, "Order ID: INV-100"))
        listOf("Status: Completed", "Total: $29.99", "Kay Beats", "1. Night Drive", "ada@mail.example", "Download files")
            .forEach { assertTrue(Screen.shows(app, it)) }
        // The list request must carry a status filter and a page size of 20. The receipt is
        // fetched by the encrypted number enc100, not by INV-100.
        val list = Shop.sentTo(app, "GET", "/me/purchases/")
        assertTrue(list.query!!, list.query!!.contains("status=") && list.query!!.contains("list_limit=20"))
        assertEquals("invoice_number=enc100", Shop.sentTo(app, "GET", "/purchases/details").query)
    }

    @Test
    fun anOrderRowReboundToAnOrderWhoseSellerHasNoAvatarDropsTheEarlierPicture() {
        // A 50×50 RGB PNG in a temp file gives the seller an avatar that loads from its file URI,
        // with no network.
        val png = File.createTempFile("avatar", ".png").also { ImageIO.write(BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Only the first order's seller gets a profile with the avatar. The match is on the end of
        // the seller object, so the sellers text in ORDER must stay as written.
        val pictured = ORDER.replace("\"email\":\"kay@mail.example\"}", "\"email\":\"kay@mail.example\",\"profile\":{\"id\":7,\"avatar\":{\"default\":\"${png.toURI()}\"}}}")
        val plain = ORDER.replace("\"id\":1,", "\"id\":2,").replace("INV-100", "INV-101")
        app = Shop.launch("rest/GET/me/purchases.json" to v2("""{"list":[$pictured,$plain],"list_pointer":2,"list_total":2}"""), member = true)
        Screen.tab(app)
        Screen.tap(app, "Your orders")
        assertTrue(Screen.shows(app, "INV-101"))
        // Walks up from the INV-100 text until it reaches the view whose parent is the
        // RecyclerView, then takes that child's holder. firstNotNullOf throws if no ancestor
        // qualifies.
        val row = generateSequence(Screen.find(app.activity.window.decorView, "INV-100")) { it.parent as? View }
            .firstNotNullOf { (it.parent as? RecyclerView)?.getChildViewHolder(it) as? TransactionHolder.ViewHolder }
        val avatar = row.binding.musicianImageView
        // the seller's picture fades in over the placeholder
        assertTrue(Screen.until { avatar.drawable is TransitionDrawable })

        // the row recycled for the order whose seller has no avatar
        @Suppress("UNCHECKED_CAST")
        val adapter = row.bindingAdapter as FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
        // Binds item 1 (INV-101, no avatar) into the holder that showed item 0, as recycling
        // would. The payload list is empty.
        adapter.getItem(1)!!.bindViewHolder(adapter, row, 1, mutableListOf())
        // Runs Screen.until with a limit of 300 and a condition that never holds, so a late image
        // load for the earlier order has time to land before the check.
        Screen.until(300) { false }
        assertFalse(avatar.drawable is TransitionDrawable)
    }

    @Test
    fun anOrderOfAStatusTheAppDoesNotKnowIsListed() {
        // Only the status changes, to one the app has no case for. The test passes if the row
        // still shows.
        val unknown = ORDER.replace("\"status\":\"COMPLETED\"", "\"status\":\"DISPUTED\"")
        app = Shop.launch("rest/GET/me/purchases.json" to v2("""{"list":[$unknown],"list_pointer":1,"list_total":1}"""), member = true)
        Screen.tab(app)
        Screen.tap(app, "Your orders")
        assertTrue(Screen.shows(app, "INV-100"))
    }

    @Test
    fun receiptFilesDownloadToTheDeviceAndAreSharedAndDeletedInDownloads() {
        openReceipt()
        val (download, file) = downloadFromReceipt()

        assertEquals(ItemState.DOWNLOADED, download.links.single().state)
        // The stored file holds exactly the AUDIO text, which proves its bytes came from the
        // canned file answer.
        assertEquals(AUDIO, file.readText())
        assertTrue(Shop.sentTo(app, "GET", "/files/night.mp3").headers["X-Galvoto-Host"] == "files.example")

        Screen.tab(app)
        Screen.tap(app, "Downloads")
        // 15.0 B is the length of AUDIO: 15 characters, one byte each.
        assertTrue(Screen.shows(app, "15.0 B"))
        Screen.tapId(app, R.id.downloadSingleItemContainer)
        Screen.tap(app, "Share")
        // Share starts a chooser that wraps an ACTION_SEND intent.
        val share = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, share.action to share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        Screen.tapId(app, R.id.downloadSingleItemContainer)
        Screen.tap(app, "Delete")
        // The file's removal is polled rather than checked right after the tap.
        assertTrue(Screen.until { !file.exists() })
    }

    @Test
    fun aReceiptShowsTheTaxApartFromTheServiceFee() {
        // 29.99 plus a 1.5 fee and 2.25 tax gives the 33.74 total, so the receipt must list the
        // fee and the tax as separate lines.
        val taxed = ORDER.replace("\"total_amount\":29.99", "\"total_amount\":33.74,\"processing_fee\":1.5,\"tax_amount\":2.25")
        openReceipt("rest/GET/me/purchases.json" to v2("""{"list":[$taxed],"list_pointer":1,"list_total":1}"""),
            "rest/GET/purchases/details.json" to v2("""{"transaction":$taxed}"""))
        assertTrue(Screen.shows(app, "Tax"))
        val texts = Screen.texts(app)
        // lastIndexOf takes the last occurrence of each label, and each amount is the text right
        // after its label.
        assertEquals("$1.50", texts[texts.lastIndexOf("Service fee") + 1])
        assertEquals("$2.25", texts[texts.lastIndexOf("Tax") + 1])
    }

    @Test
    fun aReceiptsLinkIsSharedByItsAddressInDownloads() {
        // Puts a link-format entry, "Night Drive stems", ahead of the mp3, so it becomes the
        // download's first link.
        val link = ORDER.replace("\"download_links\":[", "\"download_links\":[{\"id\":\"l2\",\"format\":\"link\",\"url\":\"https://files.example/stems\",\"file_name\":\"Night Drive stems\"},")
        openReceipt("rest/GET/purchases/details.json" to v2("""{"transaction":$link}"""))
        Screen.tap(app, "Download files")
        Screen.tapId(app, R.id.downloadOptionCheckButton)
        Screen.tap(app, "Download files")
        // the sheet closes itself once the files are queued
        assertTrue(Screen.until { stored().isNotEmpty() && (app.activity as FragmentActivity).supportFragmentManager.fragments.none { it is DownloadFilesSheetFragment } })

        Screen.tab(app)
        Screen.tap(app, "Downloads")
        Screen.tap(app, "Night Drive")
        Screen.tapId(app, R.id.downloadSingleItemContainer) // the link's row, the first
        Screen.tap(app, "Share")
        val share = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // A link is shared as its URL in EXTRA_TEXT, not as a file.
        assertEquals("https://files.example/stems", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun filesPickedAsThePhoneTurnsAreQueuedWithoutACrash() {
        openReceipt()
        Screen.tap(app, "Download files")
        Screen.tapId(app, R.id.downloadOptionCheckButton)
        // the sheet's button, then the activity is made again before the looper runs: the queued answer reaches the old sheet
        generateSequence(Screen.find(Screen.windows(app).last(), "Download files")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // recreate() replaces the activity. The test passes if the queued download still reaches
        // the database without an exception.
        app.controller.recreate()
        assertTrue(Screen.until { stored().isNotEmpty() })
    }

    @Test
    fun aFailedDownloadIsRecordedFailedWithNoFile() {
        // The file answer is given status 500, so the download runs into a failed response.
        openReceipt("rest/GET/files/night.mp3.status" to "500")
        val (download, file) = downloadFromReceipt()

        assertEquals(ItemState.FAILED, download.links.single().state)
        assertFalse(file.exists())
        // Counts broadcasts with the service's action and the ERROR message type. Requiring
        // exactly 1 fails on a missing report as well as on a repeated one.
        assertEquals(1, shadowOf(app.activity.application).broadcastIntents.count { // the failure is reported once
            it.action == "com.galvoto.downloads.service.broadcast" && it.getStringExtra("MESSAGE_TYPE_KEY") == "ERROR" })
    }

    @Test
    fun purchasedTracksDownloadTheirFiles() {
        // The purchased track's single link points at the same night.mp3 answer as ORDERS.
        app = Shop.launch(
            "rest/GET/me/purchased_tracks.json" to v2("""{"list":[{"id":5,"details":{"id":5,"title":"Night Drive","duration":"02:30",
                "musician":{"id":7,"display_name":"Kay Beats"}},"purchase_data":{"invoice_number":"INV-100","timestamp":1700000000,
                "download_links":[{"id":"l1","format":"mp3","url":"https://files.example/files/night.mp3","file_name":"night.mp3"}]}}]}"""),
            "rest/GET/files/night.mp3.json" to AUDIO, member = true)
        // the player service MainActivity binds (the system creates it on binding)
        val player = Robolectric.buildService(MusicPlayerService::class.java).create()
        // finally destroys the player service even when an assertion fails, so it does not outlive
        // the test.
        try {
            Screen.tab(app)
            Screen.tap(app, "Purchases")
            // Tapping viewTrackLyricsButton brings up the file list that shows night.mp3.
            Screen.tapId(app, R.id.viewTrackLyricsButton)
            assertTrue(Screen.shows(app, "night.mp3"))
            Screen.tapId(app, R.id.downloadOptionCheckButton)
            Screen.tap(app, "Download files")
            // Only queueing is checked here, and no download work is run.
            assertTrue(Screen.until { stored().any { it.title == "Night Drive" && it.links.single().state == ItemState.QUEUED } })
        } finally {
            player.destroy()
        }
    }

    @Test
    fun aFreeTracksDownloadAsksForTheEmailAndSendsIt() {
        // Takes the first cart track's query and answer, and marks its metadata free.
        val (query, track) = CartTest.TRACK_DATA[0]
        app = Shop.launch(query to track.replace("\"metadata\":null", "\"metadata\":{\"__typename\":\"Metadata\",\"free\":true}"),
            "rest/GET/track.json" to v2("""{"code":200,"message":"","id":7,"free_download":{"email_capture":true,"force_galvoto_download":false}}"""),
            "rest/POST/beat.json" to v2("""{"code":200,"message":"Check your inbox"}"""))
        app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", "TK7"))
        var button: android.view.View? = null // the download button's own button runs its action
        // The lambda keeps the inner actionButton of trackDetailsDownloadButton in button and
        // polls until it exists and is shown.
        assertTrue(Screen.until { button = app.activity.findViewById<android.view.View>(R.id.trackDetailsDownloadButton)?.findViewById(R.id.actionButton); button?.isShown == true })
        assertEquals("Free download", (button as android.widget.TextView).text.toString())
        button!!.performClick()
        Screen.shows(app, "Download for free")
        Screen.type(app, "ada@mail.example", "Ada Lovelace")
        Screen.tap(app, "Download for free")
        val sent = Shop.sentTo(app, "POST", "/beat")
        // The body must carry both typed values, and the query must carry id 7 from the track
        // answer.
        assertTrue(sent.body!!, sent.body!!.contains("ada@mail.example") && sent.body!!.contains("Ada Lovelace") && sent.query!!.contains("id=7"))
        assertTrue(Screen.shows(app, "Check your inbox"))
    }

    @Test
    fun aReceiptsTrackOpensVolocoWithTheBackendsToken() {
        // Copies the buyer's last answer with VOLOCO_P2 added to abFeature, and serves it as
        // GetFullUser.
        val voloco = Shop.BUYER.last().second.replace("\"abFeature\":[]", "\"abFeature\":[\"VOLOCO_P2\"]")
        // Cuts ORDER's one item out and turns it into a second track: item 4, product 6, Amber
        // Tide, with an mp3 link l2 and a wav link l3.
        val second = ORDER.substringAfter("\"items\":[").removeSuffix("]}").replace("\"id\":3,", "\"id\":4,").replace("\"id\":5", "\"id\":6")
            .replace("Night Drive", "Amber Tide").replace("\"id\":\"l1\"", "\"id\":\"l2\"").replace("night.mp3\"}]}", "amber.mp3\"},{\"id\":\"l3\",\"format\":\"wav\",\"url\":\"https://files.example/files/amber.wav\",\"file_name\":\"amber.wav\"}]}")
        openReceipt("graphql/GetFullUser.json" to voloco, "rest/POST/auth/voloco/one-time-token.json" to """{"token":"ott-42"}""",
            "rest/GET/purchases/details.json" to v2("""{"transaction":${ORDER.replace("}]}]}", "}]},$second]}")}}"""))
        Screen.tap(app, "Get started with Voloco")
        // two tracks: the picker offers each track's formats
        assertTrue(Screen.texts(app).toString(), Screen.until { Screen.texts(app).count { it == "Use MP3" } == 2 })
        Screen.tap(app, "Use WAV")
        Shop.sentTo(app, "POST", "/auth/voloco/one-time-token")
        var page: Intent? = null
        assertTrue(Screen.until { page = shadowOf(app.activity).nextStartedActivity; page != null })
        // The opened page carries its parameters Base64-encoded in _p. Decoding them must show the
        // token ott-42, the track id 6 and WAV.
        val params = String(android.util.Base64.decode(page!!.data!!.getQueryParameter("_p"), android.util.Base64.NO_WRAP))
        assertTrue(params, params.contains("\"ott\":\"ott-42\"") && params.contains("\"id\":\"6\"") && params.contains("WAV"))
    }

    companion object {
        /**
         * Served as the file's body. Its 15 characters give the "15.0 B" size in Downloads.
         */
        const val AUDIO = "ID3-audio-bytes"

        /**
         * One completed order for one track with one mp3 link. Tests edit it by exact string
         * replacement, so every substring they match must stay exactly as written here.
         */
        const val ORDER = """{"id":1,"invoice_number":"INV-100","encrypted_invoice_number":"enc100","total_amount":29.99,
            "status":"COMPLETED","timestamp":1700000000,"customer":{"name":"Ada Lane","email":"ada@mail.example"},
            "sellers":[{"id":7,"name":"Kay Beats","email":"kay@mail.example"}],
            "items":[{"id":3,"list_price":29.99,"sale_price":29.99,"received_amount":29.99,
              "product":{"id":5,"type":"TRACK","title":"Night Drive","seller_id":7,"sellers":[{"id":7,"name":"Kay Beats","type":"PRIMARY"}]},
              "download_links":[{"id":"l1","format":"mp3","url":"https://files.example/files/night.mp3","file_name":"night.mp3"}]}]}"""

        /**
         * The answers openReceipt launches with: the list holding ORDER, its receipt, and the file
         * body.
         */
        val ORDERS = arrayOf(
            "rest/GET/me/purchases.json" to v2("""{"list":[$ORDER],"list_pointer":1,"list_total":1}"""),
            "rest/GET/purchases/details.json" to v2("""{"transaction":$ORDER}"""),
            "rest/GET/files/night.mp3.json" to AUDIO
        )
    }
}
