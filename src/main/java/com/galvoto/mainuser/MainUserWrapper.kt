/*
 * Keeps one process-wide MainUserWrapper that the app creates once through a Builder and that the
 * rest of the module reads through the companion's accessors. init must run before mainUser,
 * subscribeAccountRequestStore or getCommonModels are read, since they go straight to the lateinit
 * instance. Only currencyRequestImplementation checks for that, and it answers null.
 */
package com.galvoto.mainuser

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.models.interfaces.interfacesCommon.CommonModels
import com.galvoto.profile.account.interfaces.AccountRequestStore

/**
 * Holds what the app hands the main user module: the user itself, the requests that load and
 * follow it, the mapping of server data into models and the currency requests.
 */
class MainUserWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val subscribeAccountRequestStore: SubscribeAccountRequestStore,
    private val commonModels: CommonModels,
    private val currencyRequestImplementation: AccountRequestStore?
) {
    companion object {
        const val TAG = "MAIN_USER_WRAPPER"

        lateinit var instance: MainUserWrapper

        fun init(builder: Builder) {
            // A second init keeps the first instance and only logs a warning. The builder passed
            // in that call is never built.
            if (::instance.isInitialized) {
                Log.w(TAG, "MAIN_USER_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Reading this before init throws UninitializedPropertyAccessException from the lateinit
         * instance. The same holds for subscribeAccountRequestStore and getCommonModels.
         */
        val mainUser: SuperMainUser
            get() = instance.mainUser

        val subscribeAccountRequestStore: SubscribeAccountRequestStore
            get() = instance.subscribeAccountRequestStore

        fun getCommonModels(): CommonModels = instance.commonModels

        /**
         * Null until init or when the app has no currency requests: prices then stay in dollars.
         */
        val currencyRequestImplementation: AccountRequestStore?
            get() = if (::instance.isInitialized) instance.currencyRequestImplementation else null
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private lateinit var subscribeAccountRequestStore: SubscribeAccountRequestStore
        private lateinit var commonModels: CommonModels
        private var currencyRequestImplementation: AccountRequestStore? = null

        /**
         * Each setter returns the builder through apply, so calls chain and end with build.
         */
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setSubscribeAccountRequestStore(subscribeAccountRequestStore: SubscribeAccountRequestStore) =
            apply { this.subscribeAccountRequestStore = subscribeAccountRequestStore }
        fun setCommonModels(commonModels: CommonModels) = apply { this.commonModels = commonModels }
        fun setCurrencyRequestImplementation(currencyRequestImplementation: AccountRequestStore?) =
            apply { this.currencyRequestImplementation = currencyRequestImplementation }

        fun build(): MainUserWrapper {
            // mainUser, subscribeAccountRequestStore and commonModels must each have been set,
            // while the currency requests may stay null. Missing any one of the three throws here
            // instead of failing later on first use.
            if (!::mainUser.isInitialized || !::subscribeAccountRequestStore.isInitialized || !::commonModels.isInitialized) {
                throw AppExceptions(-2023, "MainUserWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return MainUserWrapper(mainUser, subscribeAccountRequestStore, commonModels, currencyRequestImplementation)
        }
    }
}
