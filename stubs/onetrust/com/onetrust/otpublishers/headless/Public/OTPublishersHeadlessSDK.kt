// Stand-in for OneTrust's consent SDK (an outside consent service, not rebuilt): it starts at once,
// shows no consent banner, and keeps the consent of each category that a test (or run) sets with
// updatePurposeConsent, broadcasting it to the app the way the SDK does (action = category id,
// extra OTT_EVENT_STATUS 1 or 0).
package com.onetrust.otpublishers.headless.Public

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {

    private val context = context.applicationContext
    private val preferences = this.context.getSharedPreferences("onetrust-stand-in", Context.MODE_PRIVATE)

    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: Any?, callback: OTCallback) {
        callback.onSuccess(OTResponse("success", 200, "stand-in for $domainUrl/$domainId ($languageCode)"))
    }

    /** No consent banner or preference centre is shown. */
    fun setupUI(activity: Activity, uiType: Int) {}

    fun getBannerData(): JSONObject = JSONObject()

    fun getPreferenceCenterData(): JSONObject = JSONObject()

    fun getCommonData(): JSONObject = JSONObject()

    /** 1 given, 0 refused, -1 never set. */
    fun getConsentStatusForGroupId(groupId: String): Int = preferences.getInt(groupId, -1)

    /** Keeps the consent for the category and broadcasts it inside the app. */
    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        val status = if (consent) 1 else 0
        preferences.edit().putInt(groupId, status).apply()
        context.sendBroadcast(Intent(groupId).setPackage(context.packageName).putExtra("OTT_EVENT_STATUS", status))
    }
}
