/*
 * Keeps one process-wide ActivitiesWrapper built from a Builder. Once init has run, getMainUser
 * gives the activities module access to the signed-in user.
 */
package com.galvoto.activities

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

/**
 * Holds what the app hands the activities module: the signed-in user.
 */
class ActivitiesWrapper private constructor(private val mainUser: SuperMainUser) {

    companion object {
        const val TAG = "ACTIVITIES_WRAPPER"

        lateinit var instance: ActivitiesWrapper

        /**
         * Only the first call takes effect; later calls log a warning and keep the first instance.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "ACTIVITIES_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Reading instance before init throws, because instance is lateinit.
         */
        fun getMainUser(): SuperMainUser = instance.mainUser
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun build(): ActivitiesWrapper {
            // build fails with AppExceptions when setMainUser was never called.
            if (!::mainUser.isInitialized) {
                throw AppExceptions(-2023, "ActivitiesWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return ActivitiesWrapper(mainUser)
        }
    }
}
