package com.galvoto.api

import android.content.Context
import android.util.Log
import com.galvoto.api.common.interfaces.MainUserCallbacks
import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.interfaces.AnalyticsCallbacks

/**
 * What the app hands the API module: its SuperAPI, config, analytics and the signed-in user.
 */
class APIWrapper private constructor(
    private var api: SuperAPI,
    private var config: GlobalConfig?,
    private var analyticsCallbacks: AnalyticsCallbacks?,
    private var mainUserCallbacks: MainUserCallbacks,
    context: Context
) {

    val applicationContext: Context = context.applicationContext

    companion object {
        private const val TAG = "API_WRAPPER"

        /**
         * Set once by init(); every accessor below reads it.
         */
        lateinit var instance: APIWrapper

        /** True once init has run. */
        val isInitialized: Boolean
            get() = ::instance.isInitialized

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }

            instance = builder.build()
        }

        val API: SuperAPI get() = instance.api
        val api: SuperAPI get() = instance.api
        val config: GlobalConfig? get() = instance.config
        val context: Context? get() = if (::instance.isInitialized) instance.applicationContext else null

        /**
         * Null before init, so error paths can log without the module being ready.
         */
        val analyticsCallbacks: AnalyticsCallbacks?
            get() = if (::instance.isInitialized) instance.analyticsCallbacks else null

        val userId: String? get() = instance.mainUserCallbacks.getUserID()

        /**
         * The Authorization header value of the signed-in user, null when signed out.
         */
        val authorizationToken: String?
            get() = if (::instance.isInitialized) instance.mainUserCallbacks.getAuthorizationToken() else null

        /**
         * Logs the user out for the given reason; true when a session was ended.
         */
        fun logout(code: String): Boolean = instance.mainUserCallbacks.forceLogout(instance.applicationContext, code)
    }

    class Builder {
        lateinit var api: SuperAPI
            private set
        var config: GlobalConfig? = null
            private set
        var analyticsCallbacks: AnalyticsCallbacks? = null
            private set
        lateinit var mainUserCallbacks: MainUserCallbacks
            private set
        lateinit var context: Context
            private set

        fun setAPI(api: SuperAPI) = apply { this.api = api }

        fun setConfig(config: GlobalConfig) = apply { this.config = config }

        fun setAnalyticsCallbacks(analyticsCallbacks: AnalyticsCallbacks?) = apply { this.analyticsCallbacks = analyticsCallbacks }

        fun setMainUserCallbacks(mainUserCallbacks: MainUserCallbacks) = apply { this.mainUserCallbacks = mainUserCallbacks }

        fun setAppContext(context: Context) = apply { this.context = context }

        fun build(): APIWrapper {
            if (!::api.isInitialized || !::mainUserCallbacks.isInitialized || !::context.isInitialized) {
                throw AppExceptions(
                    code = -2023,
                    location = "APIWrapper.Builder.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }

            return APIWrapper(api, config, analyticsCallbacks, mainUserCallbacks, context)
        }
    }
}
