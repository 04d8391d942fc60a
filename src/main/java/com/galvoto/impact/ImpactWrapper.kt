/*
 * A process-wide holder: init stores the first instance built from a Builder in the companion, and
 * the companion getters read through that instance, so calling any of them before init throws for
 * an uninitialised lateinit. The Builder collects the three dependencies. build refuses to
 * construct without a member and a store, while the files directory may stay null.
 */
package com.galvoto.impact

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import java.io.File

/**
 * Holds the impact module's dependencies for the whole process: the signed-in member, the impact
 * store and the folder the shared story images are written to. Created once through init(Builder).
 */
class ImpactWrapper private constructor(
    val mainUser: SuperMainUser,
    private val impactStore: ImpactStoreCallbacks,
    private val filesDirectory: File?
) {

    companion object {
        const val TAG = "IMPACT_WRAPPER"
        lateinit var instance: ImpactWrapper

        fun init(builder: Builder) {
            // A second init is ignored with a warning, so the dependencies from the first builder
            // stay in place.
            if (::instance.isInitialized) {
                Log.w(TAG, "IMPACT_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        val impactStoreApplied: ImpactStoreCallbacks
            get() = instance.impactStore

        val filesDirectory: File?
            get() = instance.filesDirectory
    }

    class Builder {
        lateinit var mainUser: SuperMainUser
            private set
        lateinit var impactStore: ImpactStoreCallbacks
            private set
        var filesDirectory: File? = null
            private set

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setImpactStore(impactStore: ImpactStoreCallbacks) = apply { this.impactStore = impactStore }
        fun setFilesDirectory(filesDirectory: File?) = apply { this.filesDirectory = filesDirectory }

        fun build(): ImpactWrapper {
            // If either required dependency is unset, build throws AppExceptions with code -2023
            // before any instance exists, and init then leaves instance unset.
            if (::mainUser.isInitialized.not() || ::impactStore.isInitialized.not()) {
                throw AppExceptions(
                    -2023,
                    "ImpactWrapper.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }
            return ImpactWrapper(mainUser, impactStore, filesDirectory)
        }
    }
}
