/*
 * Keeps the messages module's dependencies in one process-wide instance. A Builder collects the
 * main user, the web socket manager and a profile-fragment factory, and build checks that all
 * three are set. init then stores the result once. The companion accessors read through that
 * stored instance, so init must run before any of them is used.
 */
package com.galvoto.messages

import android.util.Log
import androidx.fragment.app.Fragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.mainuser.WebSocketManager

class MessageWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val webSocketManager: WebSocketManager,
    private val loadProfileFragment: (permalink: String?, profileId: Int?) -> Fragment?
) {
    companion object {
        const val TAG = "SEARCH_WRAPPER"

        /**
         * Set only by init; reading it earlier throws UninitializedPropertyAccessException, which
         * is what every accessor below would surface.
         */
        lateinit var instance: MessageWrapper

        fun init(builder: Builder) {
            // A second call keeps the first instance and never calls build on the new builder, so
            // the dependencies cannot be replaced later.
            if (::instance.isInitialized) {
                Log.w(TAG, "SEARCH_WRAPPER was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        val webSocketManager: WebSocketManager
            get() = instance.webSocketManager

        /**
         * Both ids default to null, so callers pass whichever one they have; the result is
         * whatever the registered lambda returns, possibly null.
         */
        fun loadProfileFragment(permalink: String? = null, profileId: Int? = null): Fragment? {
            return instance.loadProfileFragment(permalink, profileId)
        }
    }

    class Builder {

        /**
         * The private setters mean these fields are filled only through the chained set methods,
         * each of which returns the same Builder.
         */
        lateinit var mainUser: SuperMainUser
            private set
        lateinit var webSocketManager: WebSocketManager
            private set
        lateinit var loadProfileFragment: (permalink: String?, profileId: Int?) -> Fragment?
            private set

        fun setMainUser(mainUser: SuperMainUser): Builder {
            this.mainUser = mainUser
            return this
        }

        fun setWebSocketManager(webSocketManager: WebSocketManager): Builder {
            this.webSocketManager = webSocketManager
            return this
        }

        fun setLoadProfileFragment(loadProfileFragment: (permalink: String?, profileId: Int?) -> Fragment?): Builder {
            this.loadProfileFragment = loadProfileFragment
            return this
        }

        fun build(): MessageWrapper {
            // All three fields are required; if any is missing, AppExceptions is thrown with the
            // not-initialized module error and no wrapper is built.
            if (!::mainUser.isInitialized || !::webSocketManager.isInitialized || !::loadProfileFragment.isInitialized) {
                throw AppExceptions(-2023, "MessageWrapper", null, GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            }
            return MessageWrapper(mainUser, webSocketManager, loadProfileFragment)
        }
    }
}
