/*
 * Keeps one SearchWrapper that exposes the main user to search code; init must be called with a
 * Builder holding a main user before instance or getMainUser is read.
 */
package com.galvoto.search

import android.util.Log

import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser

class SearchWrapper private constructor(mainUser: SuperMainUser) {

    companion object {
        /**
         * Reading this before init has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: SearchWrapper
        const val TAG = "PUBLISHING_WRAPPER"

        fun init(builder: Builder) {
            // A repeated init only logs a warning and keeps the first instance, so a different
            // main user passed later is ignored.
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
            } else {
                instance = builder.build()
            }
        }

        fun getMainUser(): SuperMainUser {
            return instance.mainUser
        }
    }

    private var mainUser = mainUser

    class Builder {
        lateinit var mainUser: SuperMainUser
            private set

        fun setMainUser(mainUser: SuperMainUser): Builder {
            this.mainUser = mainUser
            return this
        }

        fun build(): SearchWrapper {
            // build throws AppExceptions when setMainUser was never called.
            if (!this::mainUser.isInitialized) {
                throw AppExceptions(
                    -2023,
                    "PublishingWrapper",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }
            return SearchWrapper(mainUser)
        }
    }
}
