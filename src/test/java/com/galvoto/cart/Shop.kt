package com.galvoto.cart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.stubs.backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Steps of the cart and negotiation tests, as a user takes them, over every window (the activity, its dialogs and
 * sheets): what shows, tapping a text or a view, typing, the bottom tabs, what the app sent. [MEMBER] signs in.
 */
object Shop {

    val MEMBER = arrayOf(
        "graphql/GetFullUser.json" to """{"data":{"me":{"__typename":"Member","id":"MR3","v2Id":3,
            "profile":{"v2Id":3,"displayName":"Ada Lane","username":"adalane","badges":[]},
            "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
            "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
            "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}""",
        "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","currentStep":null,"finished":true}}}"""
    )

    /** Starts the app as a guest (a member signed in by an earlier test is signed out), or signed in with [member]. */
    fun launch(vararg data: Pair<String, String>, member: Boolean = false): LaunchedApp {
        val app = LaunchedApp.launch(LaunchedApp.dataDir(*data, *MEMBER))
        until { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
        if (member) {
            app.signIn()
            check(until { MainUser.isLoggedIn() }) { "not signed in: ${texts()}" }
            until(1000) { false }
        }
        return app
    }

    /** The class names of every fragment the activity holds, nested ones included. */
    fun screens(app: LaunchedApp): List<String> {
        fun walk(fragments: List<androidx.fragment.app.Fragment>): List<String> =
            fragments.flatMap { listOf(it.javaClass.simpleName) + if (it.isAdded) walk(it.childFragmentManager.fragments) else emptyList() }
        return walk((app.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
    }

    fun close(app: LaunchedApp) {
        until { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
        app.close()
    }

    fun tab(app: LaunchedApp, id: Int) {
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = id
        until(500) { false }
    }

    /** Runs the main looper with its clock going along (delayed posts run, frames are drawn) until [condition] holds. */
    fun until(ms: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            roots().filter { it.width > 0 && it.height > 0 }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    fun texts(): List<String> = roots().flatMap { LaunchedApp.texts(it) }

    fun shows(text: String, ms: Long = 5000): Boolean =
        until(ms) { texts().any { it.contains(text) } } || throw AssertionError("no \"$text\" in ${texts()}")

    /** Waits until [text] shows, then taps it (the nearest view holding it that listens to taps). */
    fun tap(text: String) = click(text) { find(it) { v -> v is TextView && v.text?.toString() == text } }

    fun tapId(id: Int) = click("view $id") { find(it) { v -> v.id == id } }

    /** Types [value] into the [index]th shown text field of the top window. */
    fun type(value: String, index: Int = 0) {
        val fields = mutableListOf<View>()
        find(roots().first()) { if (it is EditText) fields += it; false }
        (fields[index] as EditText).setText(value)
        until(200) { false }
    }

    fun sent(app: LaunchedApp, operation: String): Backend.Request =
        if (until { operation in app.backend.operations }) app.backend.requests.last { it.operationName == operation }
        else throw AssertionError("no $operation in ${app.backend.operations}; screen: ${texts()}")

    fun sentTo(app: LaunchedApp, method: String, path: String): Backend.Request {
        val match = { r: Backend.Request -> r.method == method && r.path == path }
        return if (until { app.backend.requests.any(match) }) app.backend.requests.last(match)
        else throw AssertionError("no $method $path in ${app.backend.requests.map { it.method + " " + it.path }}; screen: ${texts()}")
    }

    private fun click(what: String, finder: (View) -> View?) {
        var view: View? = null
        check(until { view = roots().firstNotNullOfOrNull(finder); view != null }) { "no $what in ${texts()}" }
        var target = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: view!!).performClick()
        until(500) { false }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The windows on screen, topmost first. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).reversed()
    }
}
