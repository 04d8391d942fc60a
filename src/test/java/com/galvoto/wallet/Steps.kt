package com.galvoto.wallet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.stubs.backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Test steps of the money tests (wallet, orders, downloads), as a user takes them: a signed-in member's app,
 * the YOU tab, what the screen and its dialogs and sheets show, tapping a text or a view, typing into fields.
 */
object Steps {

    val MEMBER = arrayOf(
        "graphql/GetFullUser.json" to """{"data":{"me":{"__typename":"Member","id":"MR7","v2Id":7,
            "profile":{"v2Id":7,"displayName":"Ada Lane","username":"adalane","location":"Lisbon","badges":[]},
            "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
            "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
            "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}""",
        "graphql/GetCurrentOnBoardingStep.json" to
            """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","currentStep":null,"finished":true}}}"""
    )

    /** Starts the app on [data] plus the member's data and signs the member in. */
    fun signedIn(vararg data: Pair<String, String>): LaunchedApp {
        val app = LaunchedApp.launch(LaunchedApp.dataDir(*MEMBER, *data))
        app.signIn()
        check(until { MainUser.isLoggedIn() }) { "not signed in: ${texts(app)}" }
        return app
    }

    /**
     * Signs the member out (logout refuses during the start's auth grace: the auth check runs again, as the
     * account tests do), so no later test starts signed in, and stops the app.
     */
    fun close(app: LaunchedApp) {
        if (!MainUser.getInstance().logout(app.activity, "test")) MainUser.getInstance().initAuth(app.activity)
        check(until(15000) { MainUser.getInstance().logout(app.activity, "test") }) { "still signed in" }
        app.close()
    }

    fun tab(app: LaunchedApp, id: Int = R.id.action_you) {
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = id
        until(300) { false }
    }

    /** Runs the main looper, its clock going along, until [condition] holds, for at most [ms]. */
    fun until(ms: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** The activity's window and those of its open dialogs and sheets, the top one last. */
    fun windows(app: LaunchedApp): List<View> {
        val dialogs = mutableListOf<View>()
        fun walk(fragments: List<Fragment>): Unit = fragments.forEach {
            (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView?.let(dialogs::add)
            if (it.isAdded) walk(it.childFragmentManager.fragments)
        }
        walk((app.activity as FragmentActivity).supportFragmentManager.fragments)
        return listOf(app.activity.window.decorView) + dialogs
    }

    fun texts(app: LaunchedApp): List<String> = windows(app).flatMap { LaunchedApp.texts(it) }

    /** Waits until [text] shows (fails with what shows instead). */
    fun shows(app: LaunchedApp, text: String): Boolean =
        until { texts(app).any { it.contains(text) } } || throw AssertionError("no \"$text\" in ${texts(app)}")

    /** Waits until [text] shows, then taps it (or the clickable view holding it). */
    fun tap(app: LaunchedApp, text: String) {
        var view: View? = null
        val exact = { v: View -> v is TextView && v.text?.toString() == text }
        val part = { v: View -> v is TextView && v.text?.contains(text) == true }
        check(until { view = windows(app).reversed().firstNotNullOfOrNull { find(it, exact) ?: find(it, part) }; view != null }) { "no \"$text\" in ${texts(app)}" }
        click(view!!)
    }

    /** Waits until a view with [id] shows, then taps it (or the clickable view holding it). */
    fun tapId(app: LaunchedApp, id: Int) {
        var view: View? = null
        check(until { view = windows(app).reversed().firstNotNullOfOrNull { find(it) { v -> v.id == id } }; view != null }) { "no view $id in ${texts(app)}" }
        click(view!!)
    }

    /** Types [values] into the top window's shown text fields, in order (null leaves a field as it is). */
    fun type(app: LaunchedApp, vararg values: String?) {
        val fields = mutableListOf<EditText>()
        find(windows(app).last()) { if (it is EditText) fields += it; false }
        values.forEachIndexed { i, v -> if (v != null) fields[i].setText(v) }
        until(100) { false }
    }

    /** Waits until the app sent a request matching [match] (GraphQL operation name or REST path), and gives the last one. */
    fun sent(app: LaunchedApp, match: String): Backend.Request {
        val hit = { r: Backend.Request -> r.operationName == match || r.path == match }
        if (until { app.backend.requests.any(hit) }) return app.backend.requests.last(hit)
        throw AssertionError("no $match in ${app.backend.requests.map { it.operationName ?: (it.method + " " + it.path) }}; screen: ${texts(app)}")
    }

    private fun click(view: View) {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: view).performClick()
        until(300) { false }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
