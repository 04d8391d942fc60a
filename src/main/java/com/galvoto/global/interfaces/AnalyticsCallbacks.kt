/*
 * Declares the analytics hooks an implementer supplies: screen views, crash log events, non-fatal
 * exceptions and share events.
 */
package com.galvoto.global.interfaces

import androidx.fragment.app.FragmentActivity

interface AnalyticsCallbacks {
    fun logFirebaseScreen(activity: FragmentActivity, screen: String)
    fun logCrashlyticsEvent(event: String)
    fun logNonFatalException(throwable: Throwable)
    fun logShare(contentType: String?, contentId: String?, url: String)
}
