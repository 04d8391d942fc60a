/*
 * Keeps one process-wide CountryStoreCallbacks for the countries module. The app fills a Builder
 * and passes it to init once, and other code then reads the store through the companion's
 * countryStoreCallbacks. Reading before init throws, because instance is lateinit.
 */
package com.galvoto.countries

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException

/**
 * Holds the countries module's store for the whole process. Created once through init(Builder).
 */
class CountryWrapper private constructor(private val countryStore: CountryStoreCallbacks) {

    class Builder {
        private var countryStore: CountryStoreCallbacks? = null

        fun setCountryStoreCallbacks(countryStore: CountryStoreCallbacks) = apply { this.countryStore = countryStore }

        fun build(): CountryWrapper {
            // Without a store, build throws AppExceptions with code -2023 and the
            // module-not-initialized message, so init never sets instance.
            return CountryWrapper(
                countryStore ?: throw AppExceptions(
                    -2023,
                    "$TAG::build",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            )
        }
    }

    companion object {
        const val TAG = "COUNTRY_WRAPPER"
        lateinit var instance: CountryWrapper

        /**
         * The first call wins; later ones only log a warning.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) Log.w(TAG, "$TAG was already created.")
            else instance = builder.build()
        }

        /**
         * Goes through instance on each read, so it fails until init has succeeded.
         */
        val countryStoreCallbacks: CountryStoreCallbacks get() = instance.countryStore
    }
}
