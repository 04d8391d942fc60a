/*
 * Keeps the app's sign-in settings for the web service in one instance per process. init builds it
 * from a Builder and ignores later calls. getInstance throws until init has run. signIn, signUp,
 * openUrl and socialConnect each build a GalvoToTab from the stored instance, passing instance as
 * it stands, which is null before init. Builder demands authority and appName, falls back to a
 * light theme and a white toolbar, and keeps the application context rather than the context it
 * was given.
 */
package com.galvoto.oauth

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.buildName
import com.galvoto.oauth.models.Network
import java.util.Locale

/**
 * Sign-in, sign-up and account pages of the web sign-in service at authority, opened for the app
 * named appName; the service sends its result back to the callback url it is given.
 */
class OAuth private constructor(
    private val context: Context,
    private val authority: String,
    private val appName: String,
    private val theme: GalvoToTab.Theme,
    @ColorInt private val toolbarColor: Int
) {
    fun getAuthority(): String = authority

    fun getAppName(): String = appName

    fun getBuildName(): String = context.buildName

    /**
     * Read on each call, so a change of the device locale is picked up without rebuilding the
     * instance.
     */
    fun getLanguage(): String = Locale.getDefault().language

    @ColorInt
    fun getToolbarColor(): Int = toolbarColor

    fun getTheme(): GalvoToTab.Theme = theme

    companion object {
        const val TAG = "OAUTH"

        /**
         * Set once by init and never cleared. Every later init only logs a warning and keeps the
         * first settings.
         */
        private var instance: OAuth? = null

        fun init(builder: Builder) {
            if (instance != null) {
                Log.w(TAG, "OAUTH was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Throws AppExceptions with code -2024 when init has not run yet, instead of returning
         * null.
         */
        fun getInstance(): OAuth = instance
            ?: throw AppExceptions(-2024, "OAuth.getInstance()", message = "Error 2024, You need initialize this Global Store properly.")

        fun signIn(activity: Activity?, url: String): GalvoToTab =
            GalvoToTab(activity, instance, GalvoToTab.Action.SIGN_IN, url)

        fun signUp(activity: Activity?, url: String): GalvoToTab =
            GalvoToTab(activity, instance, GalvoToTab.Action.SIGN_UP, url)

        /**
         * A page of the service opened as it is, such as one its redirect asked for.
         */
        fun openUrl(activity: Activity?, url: String): GalvoToTab = GalvoToTab(activity, instance, url)

        /**
         * themeManually defaults to false, so callers that leave it out get the same value as an
         * explicit false.
         */
        fun socialConnect(
            activity: Activity?,
            callbackUrl: String?,
            accessToken: String?,
            networks: List<Network>,
            themeManually: Boolean = false
        ): GalvoToTab = GalvoToTab(activity, instance, callbackUrl, accessToken, networks, themeManually)
    }

    class Builder(private val context: Context) {
        private var authority: String? = null
        private var appName: String? = null
        /**
         * Used when setTheme and setToolbarColor are never called. Only authority and appName have
         * no default.
         */
        private var theme = GalvoToTab.Theme.LIGHT
        @ColorInt
        private var toolbarColor = Color.WHITE

        fun setAuthority(authority: String) = apply { this.authority = authority }
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setTheme(theme: GalvoToTab.Theme) = apply { this.theme = theme }
        fun setToolbarColor(@ColorInt toolbarColor: Int) = apply { this.toolbarColor = toolbarColor }

        fun build(): OAuth {
            // Copied into local vals so the null check below smart-casts them. Kotlin cannot
            // smart-cast the mutable properties themselves.
            val authority = authority
            val appName = appName
            if (authority == null || appName == null) {
                throw AppExceptions(-2023, "OAuth.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            // Stores the application context, so the long-lived instance never keeps the Activity
            // or Service that built the Builder.
            return OAuth(context.applicationContext, authority, appName, theme, toolbarColor)
        }
    }
}
