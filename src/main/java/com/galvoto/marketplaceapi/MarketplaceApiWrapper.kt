/*
 * Holds one process-wide MarketplaceApiWrapper, built once through its Builder, that exposes the
 * configured SuperAPI and GlobalConfig and forwards purchased-item ids to an optional callback.
 * Callers must run init with a Builder whose apiCallbacks is set before reading instance,
 * getConfig, getAPI, API or applyPurchasedVerifiedItems, because each of these reads the lateinit
 * instance. A second init is ignored with a warning, so the first builder's values stay in place.
 */
package com.galvoto.marketplaceapi

import android.util.Log
import com.galvoto.api.ApiCallbacks
import com.galvoto.api.SuperAPI
import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException

class MarketplaceApiWrapper private constructor(
    private var config: GlobalConfig? = null,
    private var apiCallbacks: ApiCallbacks,
    private var verifyNewItemsIfIsPurchased: ((List<String>) -> Unit)? = null,
) {
    companion object {
        lateinit var instance: MarketplaceApiWrapper

        const val TAG = "MARKETPLACE_API_WRAPPER"

        /** True once init has run. */
        val isInitialized: Boolean
            get() = ::instance.isInitialized

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "${TAG} was already created.")
                return
            }

            instance = builder.build()
        }

        fun getConfig(): GlobalConfig? {
            return instance.config
        }

        /**
         * Reads superAPI from the apiCallbacks given at build time, on every call.
         */
        fun getAPI(): SuperAPI {
            return instance.apiCallbacks.superAPI
        }

        /**
         * Property form of getAPI(), which the marketplace request classes read.
         */
        @get:JvmName("getApiProperty")
        val API: SuperAPI
            get() = instance.apiCallbacks.superAPI

        /**
         * An empty id list returns early, so the callback only ever receives at least one id. A
         * null callback makes the call do nothing.
         */
        fun applyPurchasedVerifiedItems(ids: List<String>) {
            if (ids.isEmpty()) return
            instance.verifyNewItemsIfIsPurchased?.invoke(ids)
        }
    }

    class Builder {
        var config: GlobalConfig? = null
            private set
        lateinit var apiCallbacks: ApiCallbacks
            private set
        private var verifyNewItemsIfIsPurchased: ((List<String>) -> Unit)? = null

        fun setConfig(config: GlobalConfig): Builder {
            this.config = config
            return this
        }

        fun setApiCallbacks(apiCallbacks: ApiCallbacks): Builder {
            this.apiCallbacks = apiCallbacks
            return this
        }

        fun setVerifyNewItemsIfIsPurchased(verifyNewItemsIfIsPurchased: ((List<String>) -> Unit)?): Builder {
            this.verifyNewItemsIfIsPurchased = verifyNewItemsIfIsPurchased
            return this
        }

        /**
         * Only apiCallbacks is required. Config and the callback may stay null. A missing
         * apiCallbacks raises AppExceptions with code -2023.
         */
        fun build(): MarketplaceApiWrapper {
            if (!::apiCallbacks.isInitialized) {
                throw AppExceptions(
                    code = -2023,
                    location = "MarketplaceWrapperApi.Builder.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }
            return MarketplaceApiWrapper(config, apiCallbacks, verifyNewItemsIfIsPurchased)
        }
    }
}
