/*
 * Helpers for an activity or context to hide and show the keyboard, open other apps through view,
 * send and dial intents, share or open files, read the display cutout, ask for the notification
 * permission and set bar colours. Each intent goes through startViewIntent, which adds the
 * new-task flag outside an activity and turns a missing target app into a logged false instead of
 * a crash; shareURL reports to analytics only on that true. File sharing and opening pass
 * FileProvider content URIs with read access granted to the receiving app.
 */
package com.galvoto.global.extensions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsCompat
import com.galvoto.global.GlobalConfig
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.helpers.PermissionsUtil
import java.io.File

/**
 * The first CoordinatorLayout of the activity's content, where floating messages are shown.
 */
fun Activity.getCoordinatorLayout(): CoordinatorLayout? = window?.decorView?.findFirstCoordinatorLayout()

fun Activity.hideKeyboard(view: View? = null) {
    // The token comes from the given view, else the focused view, else the decor view; with none
    // of them, nothing is hidden.
    val token = (view ?: currentFocus ?: window?.decorView)?.windowToken ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
}

fun Activity.showKeyboard(editText: EditText?) {
    editText ?: return
    // Focus is requested first so the keyboard has a field to attach to.
    editText.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * For a field in a dialog or sheet, whose window is not the activity's.
 */
fun Activity.showKeyboardInDialog(editText: EditText?) {
    // Unlike showKeyboard, the input method manager comes from the field's own context and the
    // keyboard is shown with SHOW_FORCED.
    editText ?: return
    editText.requestFocus()
    (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
}

/**
 * Runs action on the main thread after delayMillis.
 */
fun Context.postDelayed(delayMillis: Long, action: () -> Unit) {
    // The handler runs on the context's main looper, so action runs on the main thread even when
    // this is called from another thread.
    Handler(mainLooper).postDelayed({ action() }, delayMillis)
}

private fun Context.startViewIntent(intent: Intent): Boolean = try {
    // From a non-activity context startActivity needs FLAG_ACTIVITY_NEW_TASK; the flag is added to
    // the caller's intent itself. Only ActivityNotFoundException is caught and turned into false;
    // other exceptions pass through.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    logE("ActivityExtensions", "No app for ${intent.action} ${intent.data}", e)
    false
}

/**
 * Opens the page in the browser.
 */
fun Context.openWebPage(uri: Uri?) {
    // A null uri opens nothing; a null url reaches here as null through the String overload.
    uri ?: return
    startViewIntent(Intent(Intent.ACTION_VIEW, uri))
}

fun Context.openWebPage(url: String?) = openWebPage(url?.let { Uri.parse(it) })

fun Context.openEmail(email: String) {
    startViewIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
}

fun Context.openDial(phoneNumber: String) {
    startViewIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}

/**
 * Passes this app's own package name, so the store shows this app's page.
 */
fun Context.openAppPageOnPlayStore() = openAppOnStore(GlobalConfig.GooglePlay.URL, packageName)

/**
 * Offers the url to the apps that share text, and reports the share.
 */
fun Context.shareURL(url: String?, contentType: String? = null, contentId: String? = null) {
    url ?: return
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, url)
    // The share is logged once the chooser starts, even if the user then leaves it without picking
    // an app.
    if (startViewIntent(Intent.createChooser(intent, null))) {
        GlobalWrapper.analyticsCallbacks?.logShare(contentType, contentId, url)
    }
}

/**
 * FileProvider.getUriForFile throws when the file lies outside the paths configured for the
 * authority getAuthority returns.
 */
private fun Context.fileUri(file: File): Uri = FileProvider.getUriForFile(this, getAuthority(), file)

fun Context.shareFile(file: File, title: String? = null) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType(file.guessContentType(this).ifEmpty { "*/*" })
        .putExtra(Intent.EXTRA_STREAM, fileUri(file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startViewIntent(Intent.createChooser(intent, title))
}

fun Context.shareFiles(files: List<File>, title: String? = null) {
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        .setType(files.map { it.guessContentType(this) }.distinct().singleOrNull() ?: "*/*")
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { fileUri(it) }))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startViewIntent(Intent.createChooser(intent, title))
}

fun Context.openFile(file: File, title: String? = null) {
    // The chooser is shown even when a single viewer exists; the read grant lets the chosen app
    // open the content URI.
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(fileUri(file), file.guessContentType(this).ifEmpty { "*/*" })
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startViewIntent(Intent.createChooser(intent, title))
}

/**
 * The height the display cutout takes at the top of the screen.
 */
fun Activity.getCutOffEdgesHeight(): Int =
    window?.decorView?.rootWindowInsets?.let {
        // Only the top cutout inset counts; 0 when the window or its insets are not there, as
        // before the view is attached.
        WindowInsetsCompat.toWindowInsetsCompat(it).getInsets(WindowInsetsCompat.Type.displayCutout()).top
    } ?: 0

/**
 * Asks for the notification permission where the platform makes it a runtime one (API 33+);
 * action runs once it is granted.
 */
fun Activity.requestNotificationsPermissionsIfNeeded(action: () -> Unit) {
    // Below API 33 the permission needs no request, so action runs at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionsUtil.requestPermissions(this, listOf(Manifest.permission.POST_NOTIFICATIONS)) { action() }
    } else {
        action()
    }
}

fun Window.setStatusBarColorInt(@ColorInt color: Int) {
    statusBarColor = color
}

/**
 * A null context turns the resource into 0, a fully transparent colour.
 */
fun Window.setStatusBarColorRes(context: Context?, @ColorRes colorRes: Int) = setStatusBarColorInt(colorRes.idToColor(context))

fun Window.setBottomNavBarColorInt(@ColorInt color: Int) {
    navigationBarColor = color
}

fun Window.setBottomNavBarColorRes(context: Context?, @ColorRes colorRes: Int) = setBottomNavBarColorInt(colorRes.idToColor(context))

fun Activity.setBottomNavBarColor(@ColorInt color: Int) {
    window?.setBottomNavBarColorInt(color)
}

/**
 * The activity itself is the context that resolves the colour.
 */
fun Activity.setBottomNavBarColorRes(@ColorRes colorRes: Int) = setBottomNavBarColor(colorRes.idToColor(this))

/**
 * The colour r, g, b made more opaque as this offset grows, fully opaque from maxOffset on.
 */
@ColorInt
fun Int.getColorWithAlpha(maxOffset: Int, red: Int, green: Int, blue: Int): Int {
    // Clamps the offset into 0..maxOffset and scales it linearly to 0..255; for example offset 50
    // with maxOffset 200 gives 50*255/200 = 63 by integer division, and a maxOffset of 0 or less
    // gives full opacity.
    val alpha = if (maxOffset <= 0) 255 else coerceIn(0, maxOffset) * 255 / maxOffset
    return Color.argb(alpha, red, green, blue)
}
