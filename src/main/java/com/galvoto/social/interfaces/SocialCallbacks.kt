package com.galvoto.social.interfaces

import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.oauth.models.Network

/**
 * What a social-connection row asks its screen to do: connect networks or disconnect one.
 */
interface SocialCallbacks {
    fun startSocialConnections(networks: List<Network>)

    fun socialDisconnect(socialProvider: SocialProvider)
}
