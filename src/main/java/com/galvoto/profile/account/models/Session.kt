package com.galvoto.profile.account.models

import android.content.Context
import com.galvoto.api.app.enums.App
import com.galvoto.profile.R
import com.galvoto.global.extensions.idToString
import java.util.Date

/**
 * A signed-in session of the member: its id and its last access (when, from which device, where).
 */
class Session(
    val sessionId: String,
    val access: Access,
) {
    class Access(val date: Date, val device: Device, val location: Location)

    class Device(
        val app: App,
        val deviceType: Type,
        val language: String,
        val platform: String,
        val browser: String,
        val version: String,
    )

    class Location(val city: String, val country: String, val ip: String)

    enum class Type {
        DESKTOP, MOBILE, TABLET, OTHER;

        companion object {
            /**
             * Exact constant names; null or an unknown one gives OTHER.
             */
            fun initWith(deviceType: String?): Type = values().firstOrNull { it.name == deviceType } ?: OTHER
        }
    }

    /**
     * A session of one of the mobile apps (not a browser).
     */
    val isAppMobile: Boolean
        get() = access.device.app != App.OTHER

    /**
     * The app's name for app sessions, else the platform.
     */
    fun appPlatformLabel(context: Context?): String =
        if (isAppMobile) R.string.app_name.idToString(context) else access.device.platform

    /**
     * The app's version for app sessions, else the browser.
     */
    fun appBrowserLabel(context: Context?): String =
        if (isAppMobile) access.device.version else access.device.browser
}
