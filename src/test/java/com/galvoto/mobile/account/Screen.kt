package com.galvoto.mobile.account

import android.content.Intent
import android.net.Uri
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Test steps of the account tests, as a user takes them: what the screen shows (the activity and
 * its open dialogs and sheets), tapping a text, typing into the form's fields, the bottom tabs.
 * [MEMBER] is the signed-in member's data for the backend stand-in.
 */
object Screen {

    const val FULL_USER = """{"data":{"me":{"__typename":"Member","id":"MR7","v2Id":7,
        "profile":{"v2Id":7,"displayName":"Ada Lane","username":"adalane","location":"Lisbon","badges":[]},
        "details":{"__typename":"Details","firstName":"Ada","lastName":"Lane","fullName":"Ada Lane"},
        "account":{"__typename":"Account","username":"adalane","mfaType":"NONE","email":"ada@mail.example","verified":true,"subscriptions":[]},
        "config":{"__typename":"Config","abFeature":[],"abFeatureOptInOut":[]}}}}"""

    const val ONBOARDING_DONE = """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","currentStep":null,"finished":true}}}"""

    val MEMBER = arrayOf("graphql/GetFullUser.json" to FULL_USER, "graphql/GetCurrentOnBoardingStep.json" to ONBOARDING_DONE,
        "graphql/SupportedCurrencies.json" to """{"data":{"supportedCurrencies":[]}}""")

    /**
     * Starts the app on [data] (from [intent] if given) as a guest: a member signed in by an earlier test (the app's user
     * outlives a test) is signed out first.
     */
    fun launch(vararg data: Pair<String, String>): LaunchedApp = launch(LaunchedApp.dataDir(*data))

    fun launch(data: File, intent: Intent? = null): LaunchedApp {
        val app = LaunchedApp.launch(data, intent)
        signOut(app)
        return app
    }

    fun signIn(app: LaunchedApp) {
        app.signIn()
        check(until { MainUser.isLoggedIn() }) { "not signed in: ${texts(app)}" }
    }

    /** Signs out and closes the app; what the closing left to run (layout passes, posts) runs here, not in the next test. */
    fun close(app: LaunchedApp) {
        signOut(app)
        app.close()
        until(100) { false }
    }

    /**
     * Signs out the member an earlier test may have left: the start's auth check runs again (logout refuses
     * until its grace has passed, and an earlier test's looper may have ended before that), then logout.
     */
    private fun signOut(app: LaunchedApp) {
        if (!MainUser.getInstance().logout(app.activity, "test")) MainUser.getInstance().initAuth(app.activity)
        check(until(15000) { MainUser.getInstance().logout(app.activity, "test") }) { "still signed in" }
    }

    /** The activity's window and those of its open dialogs, sheets and alerts, the top one last. */
    fun windows(app: LaunchedApp): List<View> {
        val dialogs = mutableListOf<View>()
        fun collect(fragments: List<Fragment>) = fragments.forEach {
            (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView?.let(dialogs::add)
        }
        fun walk(fragments: List<Fragment>) { collect(fragments); fragments.forEach { if (it.isAdded) walk(it.childFragmentManager.fragments) } }
        walk((app.activity as FragmentActivity).supportFragmentManager.fragments)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(dialogs::add)
        return (listOf(app.activity.window.decorView) + dialogs).distinct()
    }

    fun texts(app: LaunchedApp): List<String> = windows(app).flatMap { LaunchedApp.texts(it) }

    /** Runs the main looper, its clock going along, until [condition] holds (delayed posts run too), for at most [ms]. */
    fun until(ms: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** Waits until [text] shows, then taps it (or the row or button holding it). */
    fun tap(app: LaunchedApp, text: String) {
        var view: View? = null
        check(until { view = windows(app).reversed().firstNotNullOfOrNull { find(it, text) }; view != null }) { "no \"$text\" in ${texts(app)}" }
        click(view!!)
    }

    /** Waits until a view with [id] shows, then taps it (or the clickable view holding it). */
    fun tapId(app: LaunchedApp, id: Int) {
        var view: View? = null
        check(until { view = windows(app).reversed().firstNotNullOfOrNull { w -> w.findViewById<View>(id)?.takeIf { it.isShown } }; view != null }) { "no view $id in ${texts(app)}" }
        click(view!!)
    }

    private fun click(view: View) {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: view).performClick()
        until(300) { false }
    }

    /** Waits until the app sent GraphQL [operation], and gives the last such request (fails with what was sent). */
    fun sent(app: LaunchedApp, operation: String): Backend.Request =
        if (until { operation in app.backend.operations }) app.backend.requests.last { it.operationName == operation }
        else throw AssertionError("no $operation in ${app.backend.operations}; screen: ${texts(app)}")

    /** Waits until the app sent a REST request matching [match] (fails with what was sent). */
    fun sent(app: LaunchedApp, what: String, match: (Backend.Request) -> Boolean): Backend.Request =
        if (until { app.backend.requests.any(match) }) app.backend.requests.last(match)
        else throw AssertionError("no $what in ${app.backend.requests.map { it.method + " " + it.path }}; screen: ${texts(app)}")

    /** Waits until [text] shows (fails with what shows instead). */
    fun shows(app: LaunchedApp, text: String): Boolean =
        until { texts(app).any { it.contains(text) } } || throw AssertionError("no \"$text\" in ${texts(app)}")

    /** Types [values] into the shown text fields, in order (null leaves a field as it is). */
    fun type(app: LaunchedApp, vararg values: String?) {
        val fields = windows(app).last().let { fields(it) }
        values.forEachIndexed { i, v -> if (v != null) fields[i].setText(v) }
        until(100) { false }
    }

    /**
     * The address of the sign-in service's page that [page] (the intent the app started) opens, checked to be on the
     * service's host with the app's name; [path] is "" for the sign-in page, "/sign-up" for the sign-up one.
     */
    fun signInPage(page: Intent?, path: String = ""): Uri {
        check(page?.component?.className == "com.galvoto.oauth.activities.GalvoToWebActivity") { "not the sign-in page: $page" }
        val address = Uri.parse(page!!.extras!!.let { it.getString(it.keySet().single()) })
        check(address.scheme == "https" && address.host == "auth.company.example" && address.path.orEmpty() == path) { "page address $address" }
        check(address.getQueryParameter("app") == "Galvoto") { "page address $address" }
        return address
    }

    fun tab(app: LaunchedApp, id: Int = R.id.action_you) {
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = id
        until(300) { false }
    }

    /** The shown view in [view]'s tree whose text is [text]. */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun fields(view: View): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }
}
