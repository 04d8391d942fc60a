/*
 * Fetches the user's social connections and turns them into display rows, and back again.
 * fetchSocialConnectionList takes the Single from MeSocialRequestsV2.socialConnections and
 * converts each API result through SocialConnections.initWith. getSocialConnections then expands
 * those flags into a fixed list of five SocialConnection entries. getSocialConnectionsObj reverses
 * this, rebuilding the flag object from such a list.
 */
package com.galvoto.social.stores

import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.api.social.MeSocialRequestsV2
import com.galvoto.models.social.SocialConnections
import com.galvoto.social.R
import com.galvoto.social.models.SocialConnection

import io.reactivex.rxjava3.core.Single

class SocialStore {

    companion object {
        const val TAG = "SOCIAL_STORE"
    }

    /**
     * Request errors pass through the Single unchanged; the mapping runs only on a successful
     * emission.
     */
    fun fetchSocialConnectionList(): Single<List<SocialConnection>> {
        return MeSocialRequestsV2.socialConnections
            .map { socialConnectionsAPI ->
                getSocialConnections(SocialConnections.initWith(socialConnectionsAPI))
            }
    }

    private fun getSocialConnections( socialConnections: SocialConnections ): List<SocialConnection> {
        // Always five entries in this fixed order: Facebook, Twitter, Google, SoundCloud, Apple.
        // Every provider appears whether or not it is connected, and only isConnected changes
        // between calls.
        return listOf(
            SocialConnection(
                icon = R.drawable.ic_brand_facebook_24,
                name = R.string.lb_facebook,
                socialProvider = SocialProvider.FACEBOOK,
                isConnected = socialConnections.hasFacebook
            ),
            SocialConnection(
                icon = R.drawable.ic_brand_twitter_24,
                name = R.string.lb_twitter,
                socialProvider = SocialProvider.TWITTER,
                isConnected = socialConnections.hasTwitter
            ),

            SocialConnection(
                icon = R.drawable.ic_brand_google_24,
                name = R.string.lb_google,
                socialProvider = SocialProvider.GOOGLE,
                isConnected = socialConnections.hasGoogle
            ),
            SocialConnection(
                icon = R.drawable.ic_brand_soundcloud_24,
                name = R.string.lb_sound_cloud,
                socialProvider = SocialProvider.SOUND_CLOUD,
                isConnected = socialConnections.hasSoundCloud
            ),
            SocialConnection(
                icon = R.drawable.ic_brand_apple_24,
                name = R.string.lb_apple,
                socialProvider = SocialProvider.APPLE,
                isConnected = socialConnections.hasApple
            )
        )
    }

    /**
     * The list must hold every one of the five providers, or first throws NoSuchElementException;
     * if a provider appears twice, the earlier entry wins. A list built by getSocialConnections
     * round-trips to the same flags, e.g. hasTwitter true gives hasTwitter true.
     */
    fun getSocialConnectionsObj( list: List<SocialConnection> ): SocialConnections =
        SocialConnections(
            hasApple = list.first { it.socialProvider == SocialProvider.APPLE }.isConnected,
            hasFacebook = list.first { it.socialProvider == SocialProvider.FACEBOOK }.isConnected,
            hasTwitter = list.first { it.socialProvider == SocialProvider.TWITTER }.isConnected,
            hasGoogle = list.first { it.socialProvider == SocialProvider.GOOGLE }.isConnected,
            hasSoundCloud = list.first { it.socialProvider == SocialProvider.SOUND_CLOUD }.isConnected
        )
}
