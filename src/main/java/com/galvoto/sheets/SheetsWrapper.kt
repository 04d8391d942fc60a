package com.galvoto.sheets

import android.util.Log
import com.galvoto.global.interfaces.AnalyticsCallbacks

/**
 * Holds what the app hands the sheets module: analytics.
 */
class SheetsWrapper private constructor(private val callbacks: AnalyticsCallbacks?) {

    companion object {
        const val TAG = "SHEETS_WRAPPER"

        lateinit var instance: SheetsWrapper

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "SHEETS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Null until init, so sheets shown before the app is set up are not reported.
         */
        val callbacks: AnalyticsCallbacks?
            get() = if (::instance.isInitialized) instance.callbacks else null
    }

    class Builder {
        private var callbacks: AnalyticsCallbacks? = null

        fun setCallbacks(callbacks: AnalyticsCallbacks?) = apply { this.callbacks = callbacks }

        fun build() = SheetsWrapper(callbacks)
    }
}
