package com.galvoto.mobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvoto.api.TestAPI
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.stubs.backend.Backend
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/**
 * Test helper: serves a data folder with the backend stand-in and starts the app the way its launcher does
 * (the manifest's launcher activity, MainActivity). Use: `LaunchedApp.launch(dataDir("graphql/Op.json" to "{…}"))`,
 * then `waitFor { … }`, `texts()`, `backend.requests`, `open(intent)`, `signIn()`, and `close()` at the end.
 */
class LaunchedApp private constructor(val backend: Backend, val controller: ActivityController<out Activity>) {

    val activity: Activity get() = controller.get()

    /** Runs the main looper until [condition] holds (background calls answer on it), for at most [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Delivers [intent] to the running activity (a deep link, a push action). */
    fun open(intent: Intent): LaunchedApp {
        controller.newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** Signs in the way the web sign-in ends: its redirect deep link with the tokens. */
    fun signIn(accessToken: String = "access-token", refreshToken: String = "refresh-token"): LaunchedApp = open(
        Intent(Intent.ACTION_VIEW, Uri.parse(
            "galvoto-marketplace-oauth://?access_token=$accessToken&refresh_token=$refreshToken" +
                "&expiration_date=${System.currentTimeMillis() / 1000 + 3600}&session_id=session-1"
        ))
    )

    /** The texts the screen shows, top to bottom. */
    fun texts(): List<String> = texts(activity.window.decorView)

    fun close() {
        controller.pause().stop().destroy()
        backend.stop()
    }

    companion object {
        /** Starts the stand-in on [data] (null: no data) and launches the launcher activity, with [intent]'s action, data and extras if given. */
        fun launch(data: File? = null, intent: Intent? = null): LaunchedApp {
            // the API wrappers outlive a test class: the app's own setup, not a TestAPI of an earlier test
            TestAPI.uninstall()
            // a stream an earlier test's app left open fails once that test's backend stops; an error that arrives after the
            // app disposed the stream goes to RxJava's global handler, and from there to the crash screen's, which ends the JVM
            RxJavaPlugins.setErrorHandler { if (it !is UndeliverableException) throw it }
            val backend = Backend.start(data)
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val start = intent?.let { Intent(it).setComponent(launcher.component) } ?: launcher
            val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
            // the member's auth check runs once per process (MainUser's first start); a test that started the app without
            // running the looper left it undone (login status Loading, which holds every fragment push): run it again
            MainUser.getInstance().takeIf { it.loginStatus.value == LoginStatus.Loading }?.initAuth(app)
            // Material's snackbar queue (the app's toasts) is process-wide too: a toast of an earlier test, whose looper is
            // gone, would stay "current" and hold every later one
            Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
            val controller = Robolectric.buildActivity(activityClass, start).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return LaunchedApp(backend, controller)
        }

        /** A temporary data folder holding the given files (relative path to content). */
        fun dataDir(vararg files: Pair<String, String>): File {
            val dir = Files.createTempDirectory("backend").toFile()
            files.forEach { (path, content) -> dir.resolve(path).apply { parentFile.mkdirs() }.writeText(content) }
            return dir
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
