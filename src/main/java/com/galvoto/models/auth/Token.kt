/*
 * Holds access and refresh credentials with an absolute expiry time. It is built either from the
 * API model or from separately stored fields, and `tokenAPI` turns it back into the API model with
 * a relative lifetime. `isTokenValid` compares the whole days left against a threshold.
 */
package com.galvoto.models.auth

import android.util.Log
import com.galvoto.api.models.TokenAPI
import com.galvoto.global.extensions.addSecondsToDate
import com.galvoto.global.extensions.remainingDays
import com.galvoto.global.extensions.remainingSeconds
import com.galvoto.global.extensions.toDate

class Token(var accessToken: String, val tokenType: String, var refreshToken: String, val expirationDate: Long, val scope: String, val sessionId: String?) {
    companion object {
        fun initWith(tokenAPI: TokenAPI?): Token? {
            // A null API model gives a null token. Otherwise the relative `expiresIn` is turned
            // into an absolute timestamp as seen from the moment of the call.
            return if (tokenAPI == null) null
            else Token(tokenAPI.accessToken, tokenAPI.tokenType, tokenAPI.refreshToken, tokenAPI.expiresIn.toInt().addSecondsToDate().time, tokenAPI.scope, tokenAPI.sessionId)
        }

        /**
         * Returns null if the access token, the refresh token or the expiry is missing, while
         * `sessionId` may be null. The type and scope are filled with fixed values.
         */
        fun initWith(accessToken: String?, refreshToken: String?, expirationDate: Long?, sessionId: String?): Token? {
            return accessToken?.let { access_token ->
                refreshToken?.let { refresh_token ->
                    expirationDate?.let { expiration_date ->
                        Token(access_token, "bearer", refresh_token, expiration_date, "read write trust", sessionId)
                    }
                }
            }
        }

        const val TAG = "TOKEN"
    }

    val authorizationToken: String
        get() {
            // Always uses the capitalised "Bearer" prefix, whatever `tokenType` holds.
            return "Bearer $accessToken"
        }

    fun isTokenValid(minDayToRefresh: Int): Boolean {
        val days = expirationDate.toDate().remainingDays()
        Log.d(TAG, "remainingDays: $days")
        Log.d(TAG, "minDayToRefresh: $minDayToRefresh")
        // The comparison is strict, so with 7 days left and a threshold of 7 this returns false.
        return days > minDayToRefresh
    }

    // Expiration in milliseconds plus one year (365 days)
    val expirationDateForWebView: Long
        get() = expirationDate * 1000 + 31536000000L

    /**
     * This reverses the first `initWith`: the stored absolute expiry becomes the seconds remaining
     * from now.
     */
    val tokenAPI: TokenAPI
        get() = TokenAPI(accessToken, tokenType, refreshToken, expirationDate.toDate().remainingSeconds().toLong(), scope, sessionId)
}
