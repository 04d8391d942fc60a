/*
 * Builds one web URL per instance and shows it in a Trusted Web Activity through a Custom Tabs
 * service. The three constructors differ only in how finalUrl is made: the first parses a caller
 * string as is, and the other two assemble an https URL from OAuth values, a path chosen by Action
 * and fixed query parameters. Binding is asynchronous, so the page opens later in the connection
 * callback, which reads the activity field; calling destroy() before that callback means nothing
 * opens. unBindService acts only when binding succeeded.
 */
package com.galvoto.oauth

import android.app.Activity
import android.content.ComponentName
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.galvoto.oauth.activities.GalvoToWebActivity
import com.galvoto.oauth.models.Network

/**
 * All work starts in the constructors. Each one builds finalUrl and tries to bind a Custom Tabs
 * service. On connection it opens a Trusted Web Activity; if binding fails it opens
 * GalvoToWebActivity instead.
 */
class GalvoToTab {
    companion object {
        /**
         * Path segments appended by the builder constructors, one per action that has a page of
         * its own.
         */
        private object Path {
            const val LOGOUT = "logout"
            const val FORGOT_PASSWORD = "forgot"
            const val SIGN_UP = "sign-up"
            const val CONNECT = "connect"
        }
        /**
         * Query parameter names; the theme goes under the short key "t".
         */
        private object Query {
            const val ACCESS_TOKEN = "access_token"
            const val APP = "app"
            const val NETWORKS = "networks"
            const val LANGUAGE = "lang"
            const val ORIGIN = "origin"
            const val SEND_CALLBACK = "send_callback"
            const val THEME = "t"
            const val VERSION = "version"
        }

        /**
         * Passed to CustomTabsClient.getPackageName to pick a browser offering the Custom Tabs
         * service; when that returns null, bindService returns false and the web-view fallback
         * runs.
         */
        private val SUPPORTED_CHROME_PACKAGES = listOf(
            "com.google.android.apps.chrome",
            "org.chromium.chrome",
            "com.chrome.canary",
            "com.chrome.dev",
            "com.chrome.dev",
            "com.chrome.beta",
            "com.android.chrome"

        )

        /**
         * Used for every assembled URL; the custom-URL constructor keeps whatever scheme the
         * caller's string has.
         */
        private const val SCHEME = "https"

        private const val TAG = "GALVOTO_TAB"
    }

    object Response {
        object Keys {
            const val ACCESS_TOKEN = "access_token"
            const val REFRESH_TOKEN = "refresh_token"
            const val SESSION_ID = "session_id"
            const val METHOD = "method"
            const val EXPIRATION_DATE = "expiration_date"
            const val NETWORKS = "connectedNetworks"
            const val URL = "url"
        }
        object Authorities{
            const val VALIDATE = "validate"
        }
    }

    /**
     * value is the text sent in the theme query parameter.
     */
    enum class Theme (val value: String) {
        DARK("dark-theme"),
        LIGHT("light-theme")

    }

    /**
     * SIGN_IN and OPEN_URL add no path segment, because they fall to the else branch of the path
     * selection.
     */
    enum class Action {
        FORGOT_PASSWORD, SIGN_UP, SIGN_IN, LOG_OUT, SOCIAL_CONNECT, OPEN_URL
    }
    /**
     * Assigned in every constructor before bindService runs, and unBindService needs the same
     * instance to unbind.
     */
    private var connection: CustomTabsServiceConnection? = null
    /**
     * A var so destroy() can clear it; every later use goes through ?.let, so a cleared activity
     * turns launching and unbinding into no-ops.
     */
    private var activity: Activity? = null
    private val oAuth: OAuth?
    private val finalUrl: Uri
    private val customUrl: String?
    private val action: Action
    private val accessToken: String?
    private val customCallbackURL: String?
    private var isBinded: Boolean = false
    private val networks: List<Network>
    private val isToManuallyGetTheme: Boolean

    /**
     * Opens customUrl unchanged, with no theme, app, version or callback parameters added, so
     * themeManually is stored but plays no part in the URL.
     */
    constructor(
        activity: Activity?,
        oAuth: OAuth?,
        customUrl: String,
        themeManually: Boolean = false
    ) {
        this.action = Action.OPEN_URL
        this.activity = activity
        this.oAuth = oAuth
        this.networks = emptyList()
        this.customUrl = customUrl
        this.customCallbackURL = null
        this.accessToken = null
        this.isToManuallyGetTheme = themeManually

        // Uri.parse does not validate, so a malformed string reaches the tab or web view as is.
        finalUrl = Uri.parse(customUrl)

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                Log.d(TAG,"onCustomTabsServiceConnected::executed")
                // Warms up the browser before the session is created. If newSession returns null,
                // openTrustedWebTab then does nothing.
                client.warmup(0L)
                val session = client.newSession(null)
                Log.d(TAG,"Session: is Null: ${session == null} ")
                openTrustedWebTab(session)
            }


            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d(TAG,"onServiceDisconnected::executed")
            }
        }

        // bindService returns false when the activity is null, no browser package is found or the
        // bind call fails. In each of those cases the same URL goes to the web activity instead.
        isBinded = bindService()
        Log.d(TAG," isBinded: $isBinded")
        if(!isBinded){
            GalvoToWebActivity.launchWebView(activity,finalUrl.toString())
        }
    }

    constructor(
        activity: Activity?,
        oAuth: OAuth?,
        action: Action = Action.SIGN_IN,
        customCallbackURL: String,
        themeManually: Boolean = false
    ) {
        this.activity = activity
        this.oAuth = oAuth
        this.customUrl = null
        this.action = action
        this.customCallbackURL = customCallbackURL
        this.accessToken = null
        this.networks = emptyList()
        this.isToManuallyGetTheme = themeManually

        val builder = Uri.Builder()
        builder.scheme(SCHEME)
        builder.authority(oAuth?.getAuthority())

        // Comparing names picks the same branch as comparing the enum values. SIGN_IN lands in
        // else, so sign-in loads the authority root with only the common parameters.
        when (action.name) {
            Action.FORGOT_PASSWORD.name -> {
                builder.appendPath(Path.FORGOT_PASSWORD)
            }
            Action.SIGN_UP.name -> {
                builder.appendPath(Path.SIGN_UP)
            }
            Action.LOG_OUT.name -> {
                builder.appendPath(Path.LOGOUT)
            }
            Action.SOCIAL_CONNECT.name -> {
                builder.appendPath(Path.CONNECT)
                builder.appendQueryParameter(Query.ACCESS_TOKEN, this.accessToken)
                networks.forEach {
                    builder.appendQueryParameter(Query.NETWORKS, it.value)
                }
            }
            else -> {
                Log.w(TAG, "default")
            }
        }

        // getGalvoToTheme reads activity, oAuth and isToManuallyGetTheme, so those fields must
        // be assigned before this line.
        builder.appendQueryParameter(Query.THEME, this.getGalvoToTheme().value)
        builder.appendQueryParameter(Query.APP, oAuth?.getAppName())
        builder.appendQueryParameter(Query.VERSION, oAuth?.getBuildName())

        // Always "true" for assembled URLs; origin carries the callback URL the page should report
        // back to.
        builder.appendQueryParameter(Query.SEND_CALLBACK, "true")
        builder.appendQueryParameter(Query.ORIGIN, this.customCallbackURL)
        builder.appendQueryParameter(Query.LANGUAGE, oAuth?.getLanguage())


        // finalUrl is a val, so the URL is fixed from here and both the tab and the fallback use
        // it.
        finalUrl = builder.build()

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                Log.d(TAG,"onCustomTabsServiceConnected::executed")
                client.warmup(0L)
                val session = client.newSession(null)
                Log.d(TAG,"Session: is Null: ${session == null} ")
                openTrustedWebTab(session)
            }


            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d(TAG,"onServiceDisconnected::executed")
            }
        }
        isBinded = bindService()
        Log.d(TAG," isBinded: $isBinded")
        if(!isBinded){
            GalvoToWebActivity.launchWebView(activity,finalUrl.toString())
        }

    }


    /**
     * Always uses SOCIAL_CONNECT. The path becomes connect, followed by access_token, then one
     * networks parameter per list entry in list order. For example, two networks give
     * networks=<first>&networks=<second>.
     */
    constructor(
        activity: Activity?,
        oAuth: OAuth?,
        customCallbackURL: String?,
        accessToken: String?,
        networks: List<Network>,
        themeManually: Boolean = false
    ) {
        this.activity = activity
        this.oAuth = oAuth
        this.customUrl = null
        this.action = Action.SOCIAL_CONNECT
        this.customCallbackURL = customCallbackURL
        this.accessToken = accessToken
        this.networks = networks
        this.isToManuallyGetTheme = themeManually

        val builder = Uri.Builder()
        builder.scheme(SCHEME)
        builder.authority(oAuth?.getAuthority())

        when (action.name) {
            Action.FORGOT_PASSWORD.name -> {
                builder.appendPath(Path.FORGOT_PASSWORD)
            }
            Action.SIGN_UP.name -> {
                builder.appendPath(Path.SIGN_UP)
            }
            Action.LOG_OUT.name -> {
                builder.appendPath(Path.LOGOUT)
            }
            Action.SOCIAL_CONNECT.name -> {
                // Repeated keys are appended, not replaced, which is how the list of networks is
                // carried.
                builder.appendPath(Path.CONNECT)
                builder.appendQueryParameter(Query.ACCESS_TOKEN, this.accessToken)
                networks.forEach {
                    builder.appendQueryParameter(Query.NETWORKS, it.value)
                }
            }
            else -> {
                Log.w(TAG, "default")
            }
        }

        builder.appendQueryParameter(Query.THEME, this.getGalvoToTheme().value)
        builder.appendQueryParameter(Query.APP, oAuth?.getAppName())
        builder.appendQueryParameter(Query.VERSION, oAuth?.getBuildName())

        builder.appendQueryParameter(Query.SEND_CALLBACK, "true")
        builder.appendQueryParameter(Query.ORIGIN, this.customCallbackURL)
        builder.appendQueryParameter(Query.LANGUAGE, oAuth?.getLanguage())

        finalUrl = builder.build()

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                Log.d(TAG,"onCustomTabsServiceConnected::executed")
                client.warmup(0L)
                val session = client.newSession(null)
                Log.d(TAG,"Session: is Null: ${session == null} ")
                openTrustedWebTab(session)
            }


            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d(TAG,"onServiceDisconnected::executed")
            }
        }
        isBinded = bindService()
        Log.d(TAG," isBinded: $isBinded")
        if(!isBinded){
            GalvoToWebActivity.launchWebView(activity,finalUrl.toString())
        }

    }


    /**
     * Clears only the activity reference and does not unbind. Since unBindService needs the
     * activity, it must be called first.
     */
    fun destroy() {
        this.activity = null
    }


    /**
     * Returns false when the activity or connection is null or no package is found. Otherwise it
     * returns the result of the bind request, which reports only that binding started; the tab
     * opens later in onCustomTabsServiceConnected.
     */
    private fun bindService(): Boolean {
        activity?.let { a ->
            connection?.let { con ->
                val packageName = CustomTabsClient.getPackageName(a, SUPPORTED_CHROME_PACKAGES, false) ?: return false
                Log.d(TAG,"PackageName: $packageName")
                return CustomTabsClient.bindCustomTabsService(a, packageName, con)
            }
        }
        return false
    }

    /**
     * Does nothing when binding failed or after destroy() has cleared the activity.
     */
    fun unBindService(){
        if (isBinded) activity?.let { a ->
            connection?.let { c ->
                a.unbindService(c)
            }
        }
    }


    /**
     * Returns silently when the activity or session is null. The toolbar and the navigation bar
     * both take the OAuth toolbar color, and fall back to white when oAuth or its color is null.
     */
    private fun openTrustedWebTab(session: CustomTabsSession?) {
        activity?.let { a ->
            session?.let { s ->
                val toolbarColor = oAuth?.getToolbarColor() ?: Color.WHITE
                val intent = TrustedWebActivityIntentBuilder(finalUrl)
                    .setToolbarColor(toolbarColor)
                    .setNavigationBarColor(oAuth?.getToolbarColor() ?: Color.WHITE)
                    .build(s)
                intent.launchTrustedWebActivity(a)
            }
        }
    }
    /**
     * Precedence: in manual mode the device night mode is used if an activity exists, then the
     * OAuth theme. Otherwise only the OAuth theme is used. LIGHT is the last fallback, for example
     * when both activity and oAuth are null.
     */
    private fun getGalvoToTheme(): Theme {
        if(isToManuallyGetTheme) {
            this.activity?.let {
                return getCurrentThemeApp(it)
            }
            this.oAuth?.let {
                return this.oAuth.getTheme()
            }
        }
        else {
            this.oAuth?.let {
                it.getTheme()?.let {
                    return it
                }
            }
        }

        return Theme.LIGHT
    }

    private fun getCurrentThemeApp(activity: Activity): Theme{
        // Masking uiMode keeps only the night bits, so other mode flags don't affect the match;
        // the undefined state lands in else.
        return when (activity.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                Theme.DARK
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                Theme.LIGHT
            }
            else -> {
                // Night mode is undefined, fall back to the light theme
                Theme.LIGHT
            }
        }
    }


}
