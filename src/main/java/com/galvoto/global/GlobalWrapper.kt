/*
 * Keeps one process-wide GlobalWrapper, built from a Builder and set once through init, and hands
 * out its parts through companion accessors. The config accessor reads the instance directly, so
 * it throws before init, while the analytics, deep link and purchased-items accessors check for
 * init and give null or do nothing. Screen density and font density start from the system
 * resources and are replaced each time an activity reports a configuration change through
 * onConfigChanged.
 */
package com.galvoto.global

import android.app.Activity
import android.content.res.Resources
import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.global.models.SuperDeepLinkManager

/**
 * Holds what the app hands the global module: its config, analytics, deep link manager and the
 * handler of purchased items found in search results. Screen densities follow the last
 * configuration seen by an activity.
 */
class GlobalWrapper private constructor(
    private val config: GlobalConfig,
    private val analyticsCallbacks: AnalyticsCallbacks?,
    private val deepLinkManager: SuperDeepLinkManager?,
    private val applyPurchasedVerifiedItems: ((List<String>) -> Unit)?
) {
    companion object {
        const val TAG = "GLOBAL_WRAPPER"

        lateinit var instance: GlobalWrapper

        fun init(builder: Builder) {
            // A second init is ignored with only a warning, so the first builder's values stay for
            // the life of the process; the later builder is never built, so a missing config in it
            // raises no error.
            if (::instance.isInitialized) {
                Log.w(TAG, "GLOBAL_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * The system resources know nothing of an activity's own overrides, so these values hold
         * only until onConfigChanged reads an activity's metrics.
         */
        var density: Float = Resources.getSystem().displayMetrics.density
            private set
        var fontDensity: Float = Resources.getSystem().displayMetrics.scaledDensity
            private set

        /**
         * Must be called on each configuration change for density and fontDensity to follow it;
         * the last activity to call sets the values for all readers.
         */
        fun onConfigChanged(activity: Activity) {
            val metrics = activity.resources.displayMetrics
            density = metrics.density
            fontDensity = metrics.scaledDensity
        }

        /**
         * Not guarded like the accessors below: reading it before init throws because instance is
         * still uninitialized.
         */
        val config: GlobalConfig
            get() = instance.config

        /**
         * Null until init, so errors raised before the app is set up are not reported.
         */
        val analyticsCallbacks: AnalyticsCallbacks?
            get() = if (::instance.isInitialized) instance.analyticsCallbacks else null

        val deepLinkManager: SuperDeepLinkManager?
            get() = if (::instance.isInitialized) instance.deepLinkManager else null

        /**
         * The ids are dropped without notice before init or when no handler was set on the
         * builder.
         */
        fun applyPurchasedVerifiedItems(ids: List<String>) {
            if (::instance.isInitialized) instance.applyPurchasedVerifiedItems?.invoke(ids)
        }
    }

    class Builder {
        private lateinit var config: GlobalConfig
        private var analyticsCallbacks: AnalyticsCallbacks? = null
        private var deepLinkManager: SuperDeepLinkManager? = null
        private var applyPurchasedVerifiedItems: ((List<String>) -> Unit)? = null

        fun setConfig(config: GlobalConfig) = apply { this.config = config }
        fun setAnalyticsCallbacks(analyticsCallbacks: AnalyticsCallbacks?) = apply { this.analyticsCallbacks = analyticsCallbacks }
        fun setDeepLinkManager(deepLinkManager: SuperDeepLinkManager?) = apply { this.deepLinkManager = deepLinkManager }
        fun setApplyPurchasedVerifiedItems(applyPurchasedVerifiedItems: (List<String>) -> Unit) =
            apply { this.applyPurchasedVerifiedItems = applyPurchasedVerifiedItems }

        fun build(): GlobalWrapper {
            // Config is the only required value: build throws AppExceptions with code -2023 when
            // setConfig was never called, while the other three fields stay null if unset.
            if (!::config.isInitialized) {
                throw AppExceptions(-2023, "GlobalWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return GlobalWrapper(config, analyticsCallbacks, deepLinkManager, applyPurchasedVerifiedItems)
        }
    }
}
