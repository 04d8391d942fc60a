/*
 * Holds the social module's shared configuration in one process-wide instance. The app fills a
 * Builder, where mainUser is required while the callback and studio flag default to an empty
 * string and false. The app then passes the Builder to init once, and the companion getters read
 * through instance. Reading them before init throws, because instance is lateinit.
 */
package com.galvoto.social

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

/**
 * Process-wide configuration of the social-connections module: the signed-in member, the redirect
 * the connect page returns to and whether the app is the studio one.
 */
class SocialWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val socialNetworksCallback: String,
    private val isStudioApp: Boolean
) {

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private var socialNetworksCallback: String = ""
        private var isStudioApp: Boolean = false

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setSocialNetworksCallback(callback: String) = apply { this.socialNetworksCallback = callback }
        fun setIsStudioApp(isStudioApp: Boolean) = apply { this.isStudioApp = isStudioApp }

        fun build(): SocialWrapper {
            // mainUser has no default, so build refuses to create a wrapper without it.
            if (!::mainUser.isInitialized) throw AppExceptions(
                -2023,
                "$TAG::build",
                message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
            )
            return SocialWrapper(mainUser, socialNetworksCallback, isStudioApp)
        }
    }

    companion object {
        const val TAG = "SOCIAL_WRAPPER"
        lateinit var instance: SocialWrapper

        /**
         * The first call wins; later ones only log a warning.
         */
        fun init(builder: Builder) {
            // Later calls do not rebuild, so the values in their builders are ignored.
            if (::instance.isInitialized) Log.w(TAG, "$TAG was already created.")
            else instance = builder.build()
        }

        val mainUser: SuperMainUser get() = instance.mainUser
        val socialNetworksCallback: String get() = instance.socialNetworksCallback
        val isStudioApp: Boolean get() = instance.isStudioApp
    }
}
