/*
 * Maps app social media networks to the GraphQL SocialNetwork type, returning null for any network
 * without a counterpart.
 */
package com.galvoto.mobile.creation.profile.extension

import com.galvoto.api.app.enums.SocialMediaNetwork
import com.galvoto.type.SocialNetwork

fun SocialMediaNetwork.network(): SocialNetwork? {
    return when (this) {
        SocialMediaNetwork.FACEBOOK -> SocialNetwork.FACEBOOK
        SocialMediaNetwork.INSTAGRAM -> SocialNetwork.INSTAGRAM
        SocialMediaNetwork.SOUNDCLOUD -> SocialNetwork.SOUNDCLOUD
        SocialMediaNetwork.TIKTOK -> SocialNetwork.TIKTOK
        SocialMediaNetwork.TWITCH -> SocialNetwork.TWITCH
        SocialMediaNetwork.TWITTER -> SocialNetwork.TWITTER
        // Any SocialMediaNetwork not listed above lands here, so callers must handle a null
        // result.
        SocialMediaNetwork.YOUTUBE -> SocialNetwork.YOUTUBE
        else -> null
    }
}
