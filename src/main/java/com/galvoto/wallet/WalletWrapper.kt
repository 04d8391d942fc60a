/*
 * Keeps a single WalletWrapper for the process in the companion's instance, built once by init
 * from a Builder. The static getters read through that instance. init must run before getMainUser
 * or walletRequestCallbacks, because reading the lateinit instance earlier throws
 * UninitializedPropertyAccessException.
 */
package com.galvoto.wallet

import android.util.Log
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.wallet.store.WalletCallbacks

/**
 * Process-wide holder of what the wallet screens take from the host app: the signed-in user and
 * the backend requests.
 */
class WalletWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val walletRequestCallbacks: WalletCallbacks
) {
    companion object {
        const val TAG = "WALLET_WRAPPER"

        lateinit var instance: WalletWrapper

        fun init(builder: Builder) {
            // A second init keeps the first instance and only logs a warning, so later builders
            // are ignored.
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            instance = builder.build()
        }

        fun getMainUser(): SuperMainUser = instance.mainUser

        val walletRequestCallbacks: WalletCallbacks
            get() = instance.walletRequestCallbacks
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private lateinit var walletRequestCallbacks: WalletCallbacks

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun setWalletRequestCallbacks(walletRequestCallbacks: WalletCallbacks) =
            apply { this.walletRequestCallbacks = walletRequestCallbacks }

        /**
         * Both setters must have been called first, because an unset lateinit field throws here.
         */
        fun build() = WalletWrapper(mainUser, walletRequestCallbacks)
    }
}
