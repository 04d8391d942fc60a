package com.galvoto.mobile.player

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.explorer.DiscoverTest
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.MusicPlayerService
import com.galvoto.playerviews.fragments.PlayerSliderFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The player from MainActivity (B10–B12): a track tapped in the feed plays in the player panel, and
 * the full player's queue screen lists it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private lateinit var app: LaunchedApp
    private lateinit var service: ServiceController<MusicPlayerService>

    /** Robolectric starts no service: the binding MainActivity asks for gets the service built here. */
    @Before
    fun bindThePlayerService() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, MusicPlayerService::class.java).setAction("com.galvoto.player.MusicPlayerService.action_service_binded")
        service = Robolectric.buildService(MusicPlayerService::class.java, intent).create()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, MusicPlayerService::class.java), service.get().onBind(intent)
        )
    }

    @After
    fun tearDown() {
        app.close()
        service.destroy()
    }

    @Test
    fun aTrackTappedInTheFeedPlaysInThePlayerAndItsQueue() {
        app = LaunchedApp.launch(FeedTest.data().apply {
            resolve("rest/POST/1/indexes/public_prod_inventory_track_index/query.json").apply { parentFile.mkdirs() }
                .writeText(DiscoverTest.PAGE.replace("Night Drive", "Related One").replace("TK5", "TK6"))
        })
        app.clickText("Night Drive")

        assertTrue(app.waitFor { BasePlayer.currentPlayableObservable.value?.title == "Night Drive" })
        assertTrue(app.texts().toString(), app.waitFor { app.texts().count { it == "Night Drive" } > 1 })

        val panel = app.activity.findViewById<View>(R.id.mainActivityPlayerSlideContainer)
        panel!!.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.actionOpenQueue, 0)
        val queue = { (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PlayerSliderFragment>()
            .first().childFragmentManager.fragments.filterIsInstance<QueueFragment>().firstOrNull()?.view }
        assertTrue(app.waitFor { queue()?.let { "Night Drive" in LaunchedApp.texts(it) } == true })
    }
}
