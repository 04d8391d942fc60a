package com.galvoto.api.common.interfaces

import android.content.Context

/**
 * The signed-in user as the API modules see it. The app implements it over its main user.
 */
interface MainUserCallbacks {
    fun getUserID(): String?

    /**
     * The value of the Authorization header ("Bearer …"), null when signed out.
     */
    fun getAuthorizationToken(): String?

    /**
     * Ends the session because the backend refused it; true when a session was ended.
     */
    fun forceLogout(context: Context, code: String): Boolean
}
