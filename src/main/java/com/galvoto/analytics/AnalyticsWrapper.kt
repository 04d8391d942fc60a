/*
 * Keeps one process-wide AnalyticsWrapper that the app builds once and the rest of the module
 * reads through the companion's accessors. The app fills a Builder and hands it to init. From then
 * on, the companion getters return the stored loggers and preferences. userId is held as a
 * function, so it is evaluated afresh on every read. Any getter used before init throws.
 */
package com.galvoto.analytics

import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.models.onetrust.CategorySharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Holds what the app hands the analytics module: its name, the consents the user gave, the SDK
 * loggers and who the signed-in user is.
 */
class AnalyticsWrapper private constructor(
    private val appName: String,
    private val preferences: CategorySharedPreferences,
    private val fireBaseAnalytics: FirebaseAnalytics,
    private val appsFlyerAnalytics: AppsFlyerAnalytics,
    private val facebookAnalytics: AppEventsLogger,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val userId: () -> String?
) {
    companion object {
        const val TAG = "ANALYTICS_WRAPPER"

        /**
         * Assigned only by init; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AnalyticsWrapper

        fun init(builder: Builder) {
            // A second init is ignored after a warning, so the first builder's values stay in
            // force.
            if (::instance.isInitialized) {
                Log.w(TAG, "ANALYTICS_WRAPPER was already created.")
                return
            }
            // If build throws, instance stays unset and init can be called again with a complete
            // builder.
            instance = builder.build()
        }

        /**
         * Each getter here goes through instance, so each one fails the same way instance does
         * before init.
         */
        val appName: String
            get() = instance.appName

        val preferences: CategorySharedPreferences
            get() = instance.preferences

        val fireBaseAnalytics: FirebaseAnalytics
            get() = instance.fireBaseAnalytics

        val appsFlyerAnalytics: AppsFlyerAnalytics
            get() = instance.appsFlyerAnalytics

        val facebookAnalytics: AppEventsLogger
            get() = instance.facebookAnalytics

        val firebaseCrashlytics: FirebaseCrashlytics
            get() = instance.firebaseCrashlytics

        /**
         * The signed-in user's id at the time of the call; null when nobody is signed in.
         */
        val userId: String?
            get() = instance.userId()
    }

    /**
     * Collects the six required values and the optional userId function through chained setters.
     */
    class Builder {
        private lateinit var appName: String
        private lateinit var preferences: CategorySharedPreferences
        private lateinit var fireBaseAnalytics: FirebaseAnalytics
        private lateinit var appsFlyerAnalytics: AppsFlyerAnalytics
        private lateinit var facebookAnalytics: AppEventsLogger
        private lateinit var firebaseCrashlytics: FirebaseCrashlytics
        /**
         * Without setUserId, the wrapper reports no signed-in user, because userId reads null.
         */
        private var userId: () -> String? = { null }

        /**
         * Each setter returns the builder through apply, so calls can be chained.
         */
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setPreferences(preferences: CategorySharedPreferences) = apply { this.preferences = preferences }
        fun setFireBaseAnalytics(fireBaseAnalytics: FirebaseAnalytics) = apply { this.fireBaseAnalytics = fireBaseAnalytics }
        fun setAppsFlyerAnalytics(appsFlyerAnalytics: AppsFlyerAnalytics) = apply { this.appsFlyerAnalytics = appsFlyerAnalytics }
        fun setFacebookAnalytics(facebookAnalytics: AppEventsLogger) = apply { this.facebookAnalytics = facebookAnalytics }
        fun setFirebaseCrashlytics(firebaseCrashlytics: FirebaseCrashlytics) = apply { this.firebaseCrashlytics = firebaseCrashlytics }
        fun setUserId(userId: () -> String?) = apply { this.userId = userId }

        fun build(): AnalyticsWrapper {
            // If any of the six lateinit fields is left unset, build throws AppExceptions with
            // code -2023 and the module-not-initialized message.
            if (!::appName.isInitialized || !::preferences.isInitialized || !::fireBaseAnalytics.isInitialized ||
                !::appsFlyerAnalytics.isInitialized || !::facebookAnalytics.isInitialized || !::firebaseCrashlytics.isInitialized
            ) {
                throw AppExceptions(-2023, "AnalyticsWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return AnalyticsWrapper(appName, preferences, fireBaseAnalytics, appsFlyerAnalytics, facebookAnalytics, firebaseCrashlytics, userId)
        }
    }
}
