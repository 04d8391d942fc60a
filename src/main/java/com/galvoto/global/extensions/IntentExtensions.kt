/*
 * Points the intent at this app's notification settings on Android O and later, or at the general
 * application settings on older versions.
 */
package com.galvoto.global.extensions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

/**
 * Changes the receiver and returns it; with a null context the package extras are added as null.
 */
fun Intent.getSettingNotification(context: Context?): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // NEW_TASK lets a non-activity context, such as a service, start the settings screen.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        } else {
            action = Settings.ACTION_APPLICATION_SETTINGS
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("app_package", context?.packageName)
                .putExtra("app_uid", context?.applicationInfo?.uid)
        }
