/*
 * Holds one process-wide configuration for the licenses module: the main user, a social networks
 * callback string, optional store callbacks and factories for three fragments. A host sets up a
 * Builder and passes it to init once, and the companion accessors then read from the stored
 * instance. Because instance is a lateinit property, any accessor used before init throws.
 */
package com.galvoto.licenses

import android.util.Log

import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.licenses.stores.ContractsStoreCallbacks
import com.galvoto.mainuser.SuperMainUser

@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
class LicensesWrapper private constructor(
    private var mainUser: SuperMainUser,
    private var socialNetworksCallback: String,
    private var contractsStoreCallbacks: ContractsStoreCallbacks?,
    private val manageSubscriptionsFragment: (() -> androidx.fragment.app.Fragment?)?,
    private val subscriptionsFragment: (() -> androidx.fragment.app.DialogFragment?)?,
    private val downgradeTracksFragment: (() -> androidx.fragment.app.DialogFragment?)?
) {

    class Builder {

        private lateinit var mainUser: SuperMainUser

        var contractsStoreCallbacks: ContractsStoreCallbacks? = null
        /**
         * Must also be set before build. build checks only mainUser, so if this is unset, build
         * fails with UninitializedPropertyAccessException when it reads the value.
         */
        private lateinit var socialNetworksCallback: String

        private var manageSubscriptionsFragment: (() -> androidx.fragment.app.Fragment?)? = null
        private var subscriptionsFragment: (() -> androidx.fragment.app.DialogFragment?)? = null
        private var downgradeTracksFragment: (() -> androidx.fragment.app.DialogFragment?)? = null

        /**
         * Like getSocialNetworksCallback, throws UninitializedPropertyAccessException if called
         * before the matching setter.
         */
        fun getMainUser(): SuperMainUser = mainUser
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun getSocialNetworksCallback(): String = socialNetworksCallback

        fun setSocialNetworksCallback(callback: String) = apply {
            this.socialNetworksCallback = callback
        }

        fun setContractsStoreCallbacks(contractsStoreCallbacks: ContractsStoreCallbacks) =
            apply {
                this.contractsStoreCallbacks = contractsStoreCallbacks
            }

        fun setManageSubscriptionsFragment(fragment: () -> androidx.fragment.app.Fragment?) =
            apply { manageSubscriptionsFragment = fragment }

        fun setSubscriptionsFragment(fragment: () -> androidx.fragment.app.DialogFragment?) =
            apply { subscriptionsFragment = fragment }

        fun setDowngradeTracksFragment(fragment: () -> androidx.fragment.app.DialogFragment?) =
            apply { downgradeTracksFragment = fragment }

        /**
         * The fragment factories are passed through without being called; they run only when the
         * companion accessors are read.
         */
        fun build(): LicensesWrapper {
            if (!::mainUser.isInitialized) throw AppExceptions(
                -2023,
                "$TAG::build",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )
            return LicensesWrapper(
                mainUser,
                socialNetworksCallback,
                contractsStoreCallbacks,
                manageSubscriptionsFragment,
                subscriptionsFragment,
                downgradeTracksFragment
            )
        }

    }

    companion object {
        lateinit var instance: LicensesWrapper
        const val TAG = "LICENSES_WRAPPER"

        /**
         * The first call wins. Later calls log a warning and discard their builder, so the
         * settings cannot be replaced once set.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
            } else {
                instance = builder.build()
            }
        }

        val mainUser get() = instance.mainUser
        /**
         * Unlike the other accessors, this one turns a missing value into an AppExceptions with
         * code -2023 instead of returning null.
         */
        val contractsStoreCallbacks: ContractsStoreCallbacks get() = instance.contractsStoreCallbacks
            ?: throw AppExceptions(
                -2023,
                "LicensesWrapper.contractsStoreCallbacks()",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )

        val socialNetworksCallback get() = instance.socialNetworksCallback

        /**
         * Each read calls the stored factory again and returns whatever it gives at that moment,
         * or null when no factory was set.
         */
        val manageSubscriptionsFragment get() = instance.manageSubscriptionsFragment?.invoke()
        val subscriptionsFragment get() = instance.subscriptionsFragment?.invoke()
        val downgradeTracksFragment get() = instance.downgradeTracksFragment?.invoke()
    }
}
