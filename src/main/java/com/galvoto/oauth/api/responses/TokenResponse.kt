/*
 * Holds the OAuth token payload that Moshi reads from JSON, and can also be rebuilt from stored
 * values with a fixed token type and scope.
 */
package com.galvoto.oauth.api.responses

import com.squareup.moshi.Json

class TokenResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Long?,
    @Json(name = "scope") val scope: String?,
    @Json(name = "sessionId") val sessionId: String?
) {
    companion object {
        fun initWith(accessToken: String?, refreshToken: String?, expiresIn: Long?, sessionId: String?) : TokenResponse? {
            // If the access token, refresh token or expiry is missing, the whole factory returns
            // null; only sessionId may stay null.
            return TokenResponse(accessToken ?: return null, "bearer", refreshToken ?: return null, expiresIn ?: return null, "read write trust", sessionId)
        }
    }
}
