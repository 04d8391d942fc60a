/*
 * Keeps the SuperMainUser that the dialogs module reads as DialogsWrapper.mainUser. The app builds
 * it with Builder.setMainUser and passes the builder to init once; later init calls only log a
 * warning. Reading mainUser before init throws, since instance is lateinit.
 */
package com.galvoto.dialogs

import android.util.Log
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

/**
 * Holds what the app hands the dialogs module: the signed-in user.
 */
class DialogsWrapper private constructor(private val mainUser: SuperMainUser) {

    companion object {
        const val TAG = "DIALOGS_WRAPPER"

        lateinit var instance: DialogsWrapper

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "DIALOGS_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun build(): DialogsWrapper {
            // An unset user fails here with code -2023 instead of surfacing as a bare lateinit
            // access error.
            if (!::mainUser.isInitialized) {
                throw AppExceptions(-2023, "DialogsWrapper.Builder.build()", message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return DialogsWrapper(mainUser)
        }
    }
}
