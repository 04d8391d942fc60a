/*
 * Each public method only picks a SocialInteraction.Type and calls switch. switch checks the login
 * state, flips one flag of the model's current interaction, moves the matching counter by one and
 * sends the request that matches the new flag. It then writes both values back to the model and
 * emits them on the companion subjects. The subjects are shared by every instance, so any
 * subscribed view sees a switch made from any other view.
 */
package com.galvoto.views.store

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.enums.Endpoint
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.Stats
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.ViewsWrapper
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Likes, reposts and follows from any view: flips the item's state and counter at once, tells
 * every view showing the item (onSocialInteraction, onSocialStats) and sends the request through
 * the app's SocialInteractionStoreCallbacks. A signed-out user gets the sign-in dialog instead.
 */
class SocialInteractionStore {

    fun switchLike(callbacks: MainActivityCallbacks?, model: SocialInteractionInterface) =
        switch(callbacks, model, SocialInteraction.Type.LIKES)

    fun switchRepost(callbacks: MainActivityCallbacks?, model: SocialInteractionInterface) =
        switch(callbacks, model, SocialInteraction.Type.REPOSTS)

    fun switchFollow(callbacks: MainActivityCallbacks?, model: SocialInteractionInterface) =
        switch(callbacks, model, SocialInteraction.Type.FOLLOWS)

    /**
     * COMMENT_LIKE shares the like branch of switch, so it flips isLiked, moves the likes counter
     * and sends executeLike or executeUnLike.
     */
    fun switchLikeComment(activity: MainActivityCallbacks?, comment: SocialInteractionInterface, endpoint: Endpoint) =
        switch(activity, comment, SocialInteraction.Type.COMMENT_LIKE)

    private fun switch(callbacks: MainActivityCallbacks?, model: SocialInteractionInterface, type: SocialInteraction.Type) {
        // Any status other than Connected stops here, before any state changes. If
        // showAuthFragment is null or returns null, nothing is shown.
        if (ViewsWrapper.mainUser.loginStatus.value != LoginStatus.Connected) {
            ViewsWrapper.showAuthFragment?.invoke()?.let { callbacks?.showFragment(it) }
            return
        }
        val interaction = model.socialInteractionObs.value
        val stats = model.statsObs.value
        val requests = ViewsWrapper.socialInteractionStoreApplied
        when (type) {
            SocialInteraction.Type.LIKES, SocialInteraction.Type.COMMENT_LIKE -> {
                interaction.isLiked = !interaction.isLiked
                // The counter never drops below zero. Liking at 4 gives 5, and unliking at 0 stays
                // at 0.
                stats.likes = maxOf(0, stats.likes + if (interaction.isLiked) 1 else -1)
                // The request follows the state after the flip, so it asks for what the user now
                // sees.
                if (interaction.isLiked) requests.executeLike(model) else requests.executeUnLike(model)
            }
            SocialInteraction.Type.REPOSTS -> {
                interaction.isReposted = !interaction.isReposted
                stats.reposts = maxOf(0, stats.reposts + if (interaction.isReposted) 1 else -1)
                if (interaction.isReposted) requests.executeRepost(model) else requests.executeUnRepost(model)
            }
            SocialInteraction.Type.FOLLOWS -> {
                interaction.isFollowing = !interaction.isFollowing
                stats.followers = maxOf(0, stats.followers + if (interaction.isFollowing) 1 else -1)
                if (interaction.isFollowing) requests.executeFollow(model) else requests.executeUnFollow(model)
            }
        }
        // The values are written back after the request call is made. The subjects fire last, so
        // their subscribers can read the values already stored on the model.
        model.socialInteractionObs.value = interaction
        model.statsObs.value = stats
        onSocialInteraction.onNext(Triple(model.objectId, interaction, type))
        onSocialStats.onNext(Pair(model.objectId, stats))
    }

    companion object {
        /** (item id, its interaction state, what changed) after each switch. */
        val onSocialInteraction: PublishSubject<Triple<String, SocialInteraction, SocialInteraction.Type>> =
            PublishSubject.create()

        /** (item id, its counters) after each switch. */
        val onSocialStats: PublishSubject<Pair<String, Stats>> = PublishSubject.create()
    }
}
