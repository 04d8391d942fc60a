/*
 * Keeps process-wide references to the signed-in user and the collaboration stores. They are set
 * once through init with a Builder and read afterwards through the companion's getters. The
 * getters read the lateinit instance, so calling them before init throws. The builder accepts a
 * missing collaboratorStore; only reading collaboratorStoreApplied fails then, with code -2024.
 */
package com.galvoto.collaborations

import android.util.Log
import com.galvoto.collaborations.store.CollaboratorPlaylistStoreCallbacks
import com.galvoto.collaborations.store.CollaboratorStoreCallbacks
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

/**
 * Holds the collaborations module's dependencies for the whole process: the signed-in member and
 * the request stores the app hands in. Created once through init(Builder).
 */
class CollaborationsWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val collaboratorPlaylistStore: CollaboratorPlaylistStoreCallbacks,
    private val collaboratorStore: CollaboratorStoreCallbacks?
) {

    companion object {
        const val TAG = "COLLABORATIONS_WRAPPER"
        lateinit var instance: CollaborationsWrapper

        fun init(builder: Builder) {
            // A second init only logs a warning, so the first builder's values stay in place and
            // the new builder is never built.
            if (::instance.isInitialized) {
                Log.w(TAG, "COLLABORATIONS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        val collaboratorPlaylistStoreApplied: CollaboratorPlaylistStoreCallbacks
            get() = instance.collaboratorPlaylistStore

        /**
         * Throws when the app handed in no distribution collaborations store.
         */
        val collaboratorStoreApplied: CollaboratorStoreCallbacks
            get() = instance.collaboratorStore ?: throw AppExceptions(
                -2024,
                "CollaborationsWrapper.collaboratorStoreApplied",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )
    }

    class Builder {
        lateinit var mainUser: SuperMainUser
            private set
        lateinit var collaboratorPlaylistStore: CollaboratorPlaylistStoreCallbacks
            private set
        /**
         * Optional, unlike the two lateinit fields above; it stays null unless
         * setCollaboratorStore is called.
         */
        var collaboratorStore: CollaboratorStoreCallbacks? = null
            private set

        /**
         * Each setter returns the builder for chaining, and the private property setters make
         * these the only way to fill it.
         */
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setCollaboratorPlaylistStore(store: CollaboratorPlaylistStoreCallbacks) =
            apply { this.collaboratorPlaylistStore = store }
        fun setCollaboratorStore(store: CollaboratorStoreCallbacks) = apply { this.collaboratorStore = store }

        fun build(): CollaborationsWrapper {
            // Fails with code -2023 when either the user or the playlist store was never set.
            if (::mainUser.isInitialized.not() || ::collaboratorPlaylistStore.isInitialized.not()) {
                throw AppExceptions(
                    -2023,
                    "CollaborationsWrapper.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }
            return CollaborationsWrapper(mainUser, collaboratorPlaylistStore, collaboratorStore)
        }
    }
}
