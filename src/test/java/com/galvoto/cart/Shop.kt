package com.galvoto.cart

import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import com.galvoto.stubs.backend.Backend
import org.junit.After

/**
 * What the money tests (cart, negotiations, orders, wallet) need beyond account/Screen's steps: a buyer who is not the
 * fixtures' seller (MR7), the screens the activity holds, a REST request by method and path.
 */
object Shop {

    val BUYER = arrayOf(*Screen.MEMBER, "graphql/GetFullUser.json" to Screen.FULL_USER.replace("7", "3"))

    /** Starts the app as a guest on [data], or signed in as the buyer ([data] may give the buyer's own answers). */
    fun launch(vararg data: Pair<String, String>, member: Boolean = false): LaunchedApp =
        Screen.launch(*BUYER, *data).also { if (member) Screen.signIn(it) }

    /** The class names of every fragment the activity holds, nested ones included. */
    fun screens(app: LaunchedApp): List<String> {
        fun walk(fragments: List<Fragment>): List<String> =
            fragments.flatMap { listOf(it.javaClass.simpleName) + if (it.isAdded) walk(it.childFragmentManager.fragments) else emptyList() }
        return walk((app.activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /** Opens a track's details by its push action, then its licences ("Buy from …"). */
    fun licences(app: LaunchedApp, trackId: String = "TK7") {
        app.open(Intent("com.galvoto.action.push_track_details").putExtra("TRACK_ID_KEY", trackId))
        check(Screen.until { Screen.texts(app).any { it.startsWith("Buy from") } }) { Screen.texts(app) }
        Screen.tap(app, Screen.texts(app).first { it.startsWith("Buy from") })
    }

    /** The back key on the top window. */
    fun back(app: LaunchedApp) {
        Screen.windows(app).last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Screen.until(300) { false }
    }

    fun sentTo(app: LaunchedApp, method: String, path: String): Backend.Request =
        Screen.sent(app, "$method $path") { it.method == method && it.path == path }

    /** A REST answer of the v2 API around [data]. */
    fun v2(data: String) = """{"response":{"code":200,"message":"","data":$data}}"""
}

/** The money test classes' start and end: each test launches [app], which is signed out and closed after it. */
abstract class ShopTest {
    protected lateinit var app: LaunchedApp

    @After
    fun tearDown() = Screen.close(app)
}
