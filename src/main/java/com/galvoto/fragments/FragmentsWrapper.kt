/*
 * Keeps one process-wide instance built from a Builder, holding the signed-in user and optional
 * analytics. Call init once, before anything reads mainUser. Later calls to init change nothing.
 * analyticsCallbacks can be read safely at any time, but reading mainUser before init throws.
 */
package com.galvoto.fragments

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.mainuser.SuperMainUser

/**
 * Holds what the app hands the fragments module: the signed-in user and analytics.
 */
class FragmentsWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val analyticsCallbacks: AnalyticsCallbacks?
) {
    companion object {
        const val TAG = "FRAGMENTS_WRAPPER"

        lateinit var instance: FragmentsWrapper

        fun init(builder: Builder) {
            // A second init keeps the first instance and drops the new builder's values, logging
            // only a warning.
            if (::instance.isInitialized) {
                Log.w(TAG, "FRAGMENTS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Unlike analyticsCallbacks, this reads the lateinit instance directly, so it throws
         * UninitializedPropertyAccessException before init.
         */
        val mainUser: SuperMainUser
            get() = instance.mainUser

        /**
         * Null until init, so screens shown before the app is set up are not reported.
         */
        val analyticsCallbacks: AnalyticsCallbacks?
            get() = if (::instance.isInitialized) instance.analyticsCallbacks else null
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private var analyticsCallbacks: AnalyticsCallbacks? = null

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setAnalyticsCallbacks(analyticsCallbacks: AnalyticsCallbacks?) = apply { this.analyticsCallbacks = analyticsCallbacks }

        fun build(): FragmentsWrapper {
            // mainUser is the one value a build requires; analyticsCallbacks may stay null.
            if (!::mainUser.isInitialized) {
                throw AppExceptions(-2023, "FragmentsWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return FragmentsWrapper(mainUser, analyticsCallbacks)
        }
    }
}
