/*
 * Mutable flags for which external accounts are linked. `initWith` builds them from the API model:
 * it throws `ParsingException` when the model is null and turns each missing flag into false.
 * `update` copies flags from another instance in place.
 */
package com.galvoto.models.social

import com.galvoto.api.social.models.SocialConnectionsAPI
import com.galvoto.global.exceptions.ParsingException

class SocialConnections(
    var hasApple: Boolean = false,
    var hasFacebook: Boolean = false,
    var hasTwitter: Boolean = false,
    var hasGoogle: Boolean = false,
    var hasSoundCloud: Boolean = false,
) {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(socialConnectionsAPI: SocialConnectionsAPI?): SocialConnections {
            // A null model is rejected here, so the lines below can read its fields without null
            // checks.
            if (socialConnectionsAPI == null) throw ParsingException.decodingException(
                socialConnectionsAPI.toString(),
                "socialConnectionsAPI is Null"
            )
            // Each missing (null) flag from the API becomes false, so a partial response still
            // yields a complete object.
            return SocialConnections(
                hasApple = socialConnectionsAPI.hasApple ?: false
                , hasFacebook = socialConnectionsAPI.hasFacebook ?: false
                , hasTwitter = socialConnectionsAPI.hasTwitter ?: false
                , hasGoogle = socialConnectionsAPI.hasGoogle ?: false
                , hasSoundCloud = socialConnectionsAPI.hasSoundCloud ?: false
            )
        }
    }

    /**
     * Copies four flags. `hasApple` is not assigned here, so it keeps its current value.
     */
    fun update(socialConnections: SocialConnections) {
        hasFacebook = socialConnections.hasFacebook
        hasTwitter = socialConnections.hasTwitter
        hasGoogle = socialConnections.hasGoogle
        hasSoundCloud = socialConnections.hasSoundCloud
    }
}
