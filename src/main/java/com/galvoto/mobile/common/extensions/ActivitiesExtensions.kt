/*
 * Provides Activity extensions that launch the studio app if its configured package is installed,
 * or else show a dialog offering to download it from the store. They also pause the player when
 * the activity provides one. openStudioApp and showGalvoToSubscriptionsOnStudio run the same
 * install check and share the download-dialog fallback.
 */
package com.galvoto.mobile.common.extensions

import android.app.Activity
import android.content.Context
import com.galvoto.global.GlobalConfig
import com.galvoto.global.extensions.isAppInstalled
import com.galvoto.global.extensions.openAppOnStore
import com.galvoto.global.extensions.startAppWithActionAndExtras
import com.galvoto.mobile.R
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import com.galvoto.views.models.MaterialAlertData

fun Activity.openStudioApp(context: Context?) {
    val packageName = GlobalConfig.GalvoTo.StudioApp.packageName

    if (isAppInstalled(packageName)) {
        startAppWithActionAndExtras(packageName = packageName)
    } else {
        showDownloadStudioApp(context)
    }
}

fun Activity.showDownloadStudioApp(context: Context?) {
    // The positive button passes a market URI template and the studio package name to
    // openAppOnStore.
    MaterialAlertDialogBuilderHelper.showDefaultDialog(
            context,
            MaterialAlertData(
                    titleRes = R.string.lb_download_studio_app,
                    messageRes = R.string.txt_download_studio_app,
                    positiveLabel = R.string.lb_download,
                    positiveAction = { _, _ ->
                        openAppOnStore(
                                "market://details?id=%s",
                                GlobalConfig.GalvoTo.StudioApp.packageName
                        )
                    }
            )
    )
}

fun Activity.showGalvoToSubscriptionsOnStudio(context: Context?) {
    val packageName = GlobalConfig.GalvoTo.StudioApp.packageName

    if (isAppInstalled(packageName)) {
        // Unlike openStudioApp, this also passes an action string for the studio app to act on.
        startAppWithActionAndExtras(packageName, "action.push_subscriptions")
    } else {
        showDownloadStudioApp(context)
    }
}

/**
 * Does nothing unless the activity implements PlayerCallbacks and its player is non-null.
 */
fun Activity.pausePlayer() {
    (this as? PlayerCallbacks)?.let { psc ->
        psc.player?.let {
            it.pause()
        }
    }
}
