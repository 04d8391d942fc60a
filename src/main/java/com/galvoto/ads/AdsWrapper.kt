/*
 * Holds one process-wide AdsWrapper, built once from a Builder, so other code reads the ad system
 * rules through the companion without passing them around.
 */
package com.galvoto.ads

import android.util.Log
import com.galvoto.ads.models.AdSystemRules
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException

class AdsWrapper private constructor(
    private val adSystemRules: AdSystemRules
){

    companion object {
        lateinit var instance: AdsWrapper
        const val TAG = "MODELS_WRAPPER"

        /**
         * Throws if init has not run yet, because instance is lateinit.
         */
        val adSystemRules: AdSystemRules
            get() = instance.adSystemRules

        /**
         * Only the first call takes effect; later builders are logged and ignored.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "MODELS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }
    }


    class Builder() {
        private lateinit var adSystemRules: AdSystemRules

        fun setAdSystemRules(adSystemRules: AdSystemRules) = apply {  this.adSystemRules = adSystemRules }

        fun getAdSystemRules(): AdSystemRules {
            return adSystemRules
        }

        fun build(): AdsWrapper {
            // Fails when setAdSystemRules was never called on this builder.
            if (!::adSystemRules.isInitialized)
                throw AppExceptions(-2023, "AdsWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            return AdsWrapper(getAdSystemRules())
        }
    }
}
