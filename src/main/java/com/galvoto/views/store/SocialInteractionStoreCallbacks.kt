package com.galvoto.views.store

import com.galvoto.models.interfaces.SocialInteractionInterface

/**
 * The requests behind a like, repost or follow; the app hands its implementation to ViewsWrapper.
 */
interface SocialInteractionStoreCallbacks {
    fun executeLike(socialInteraction: SocialInteractionInterface)
    fun executeUnLike(socialInteraction: SocialInteractionInterface)
    fun executeRepost(socialInteraction: SocialInteractionInterface)
    fun executeUnRepost(socialInteraction: SocialInteractionInterface)
    fun executeFollow(socialInteraction: SocialInteractionInterface)
    fun executeUnFollow(socialInteraction: SocialInteractionInterface)
}
