/*
 * Extension helpers on Context that wrap platform services. They cover launching other apps or a
 * store page through the package manager, reading this app's version, measuring the system bars
 * and the screen, vibrating, reading the clipboard and checking the job scheduler. The functions
 * share no state and can be called in any order. Several return a neutral value (false, 0, an
 * empty string or null) when a service or lookup is missing, rather than throwing.
 */
package com.galvoto.global.extensions

import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.core.content.pm.PackageInfoCompat

import kotlin.math.ceil

/**
 * Appends ".provider" to the application package name, so package "a.b" gives "a.b.provider".
 */
fun Context.getAuthority(): String {
    return "${applicationContext.packageName}.provider"
}

/**
 * An app counts as installed only if it has a launch intent, so a package without a launcher
 * activity returns false.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return packageManager?.getLaunchIntentForPackage(packageName) != null
}

/**
 * Does nothing when the package has no launch intent; extras are merged only when a bundle is
 * given.
 */
fun Context.startAppWithActionAndExtras(
    packageName: String,
    action: String? = null,
    extras: Bundle? = null
) {
    (packageManager?.getLaunchIntentForPackage(packageName))?.apply {
        setAction(action)
        extras?.also(this::putExtras)
    }?.also { 
        // A missing activity is only logged, so the caller gets no sign that the launch failed.
        try {
            startActivity(it)
        } catch (e: ActivityNotFoundException) {
            logD("ContextExtensions::startAppWithActionAndExtras", e.localizedMessage ?: "")
        }
    }
}

/**
 * urlStore is a format pattern whose %s receives packageName. FLAG_ACTIVITY_NEW_TASK lets the call
 * work when the context is not an Activity.
 */
fun Context.openAppOnStore(urlStore: String, packageName: String) {
    val urlFormatApp = String.format(urlStore, packageName)
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(urlFormatApp)
                }
        )
    } catch (e: ActivityNotFoundException) {
        // If the Google Play app has not been found,
        // then we open the browser.
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse("https://play.google.com/store/apps/details?id=%s".format(packageName))
                }
        )
    }
}

/**
 * Reads this app's own version name, and an absent name becomes an empty string.
 */
val Context.buildName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * PackageInfoCompat returns the long version code on every API level, including the major part on
 * platforms that have one.
 */
val Context.buildNumber: Long
    get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

/**
 * The receiver may be null; in that case the process main looper is still returned.
 */
val Context?.mainLooperOrDefault: Looper
    get() = this?.mainLooper ?: Looper.getMainLooper()

@Suppress("DEPRECATION")
@Deprecated(
    message = "Use new way with ViewCompat.setOnApplyWindowInsetsListener",
)
/**
 * Looks up the framework dimen by name, and getIdentifier returns 0 when it is absent. In that
 * case the height is estimated as 24dp: density 2.75 gives ceil(66.0) = 66 px.
 */
val Context.statusBarHeight: Int
    get() {
        val resources = resources

        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            ceil(24.0 * (resources?.displayMetrics?.density ?: 0f)).toInt()
        }
    }

@Suppress("DEPRECATION")
@Deprecated(
    message = "Use new way with ViewCompat.setOnApplyWindowInsetsListener",
)
/**
 * Does the same lookup for navigation_bar_height, but falls back to 0 instead of an estimate.
 */
val Context.bottomBarHeight: Int
    get() {
        val resources = resources

        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }


/**
 * getSize fills point and returns Unit, so the let runs whenever a WindowManager and a default
 * display exist. The result is null only when one of them is missing.
 */
val Context.window: Point?
    get() {
        val point = Point()
        return (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getSize(
            point
        )?.let {
            point
        }
    }

/**
 * Returns 0 when the display size cannot be read; getScreenHeight does the same.
 */
fun Context.getScreenWidth(): Int {
    return window?.x ?: 0
}

fun Context.getScreenHeight(): Int {
    return window?.y ?: 0
}

/**
 * intensity is used as the duration in milliseconds. On O and later it becomes a one-shot effect
 * at default amplitude. Without a vibrator service nothing happens.
 */
fun Context.vibrate(intensity: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator?.vibrate(VibrationEffect.createOneShot(intensity, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator?.vibrate(intensity)
    }
}

/**
 * Reads only the first clip item. An empty clipboard or an item without text gives "".
 */
fun Context.getFirstTextAtClipboard(): String {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    return clipboard?.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
}

/**
 * Only pending jobs are checked. An unavailable scheduler gives false.
 */
fun Context.isJobServiceOn(jobId: Int): Boolean {

    val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return false

    var hasBeenScheduled = false

    for (jobInfo in scheduler.allPendingJobs) {
        if (jobInfo.id == jobId) {
            hasBeenScheduled = true
            break
        }
    }

    return hasBeenScheduled
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
