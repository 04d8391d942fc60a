package com.galvoto.analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib

/**
 * Sends events to AppsFlyer with the bundle's values as the event values.
 */
class AppsFlyerAnalytics(private val context: Context) {

    fun logEvent(eventName: String, bundle: Bundle?) {
        @Suppress("DEPRECATION")
        val values = bundle?.keySet()?.associateWith { bundle.get(it) }
        AppsFlyerLib.getInstance().logEvent(context, eventName, values)
    }
}
