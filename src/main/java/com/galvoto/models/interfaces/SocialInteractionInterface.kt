package com.galvoto.models.interfaces

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.enums.Endpoint
import com.galvoto.global.helpers.Variable
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction

/**
 * Something the user can like, repost or follow: the ids the social calls send, and the live
 * counters and interaction state the views follow.
 */
interface SocialInteractionInterface {
    val objectId: String
    val objectIdV2: Int
    val statsObs: Variable<Stats>
    val socialInteractionObs: Variable<SocialInteraction>

    val socialMediaEndPoint: Endpoint?
        get() = null

    val socialAnalyticsContentType: AnalyticsManager.ContentDetails?
        get() = null

    /**
     * True when the item was reached through an ad, so the interaction is counted for it.
     */
    val isFromSponsoredInteraction: Boolean
        get() = false
}
