/*
 * Sends follow, repost and like toggles for an item as requests built from the interaction's
 * objectId and sponsored flag, each running its request and success callback on the io scheduler.
 * On success every method logs an analytics event named after its action when the interaction
 * carries a content type, then writes a debug line. Only follow and unfollow also push the
 * objectId into the shared onFollowItem subject, so current subscribers learn that the item's
 * follow state changed; repost and like results are not broadcast.
 */
package com.galvoto.mobile.creation.views

import android.util.Log
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.marketplaceapi.social.SocialRequestsApollo
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.views.store.SocialInteractionStoreCallbacks
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class SocialInteractionStoreImplementation: SocialInteractionStoreCallbacks {

    /**
     * Both the id and the sponsored flag come straight from the interaction; all six methods build
     * their request through here, so a new request field only needs adding in this block.
     */
    private fun getParams(itemId: String, isSponsored: Boolean): SocialRequestsApollo.Params =
        SocialRequestsApollo.Params.build {
            this.itemId = itemId
            this.sponsored = isSponsored
        }

    override fun executeUnFollow(socialInteraction: SocialInteractionInterface) {

        // objectId keys the request and the onFollowItem emission, while objectIdV2 is the id sent
        // to analytics.
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.unFollow(params)

        // Both schedulers are io, so the request runs off the main thread and the success lambda
        // runs there too; code added to the lambda must not touch views directly.
        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeUnFollow", { state ->
                synchronized(onFollowItem) { onFollowItem.onNext(socialInteraction.objectId) }
                // With a null content type the analytics event is skipped, but the subject
                // emission and the debug log still happen.
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "unfollow",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "unFollow: $state")
            }))
    }

    /**
     * Emits the same objectId as unfollow on success, so subscribers cannot tell follow from
     * unfollow by the emitted value alone.
     */
    override fun executeFollow(socialInteraction: SocialInteractionInterface) {
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.follow(params)

        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeFollow", { state ->
                synchronized(onFollowItem) { onFollowItem.onNext(socialInteraction.objectId) }
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "follow",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "Follow: $state")
            }))
    }

    /**
     * Unlike the follow pair, the repost and like methods touch no shared state; their success
     * path only logs analytics and debug output.
     */
    override fun executeUnRepost(socialInteraction: SocialInteractionInterface) {
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.unRepost(params)

        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeUnRepost", { state->
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "unrepost",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "unRepost: $state")
            }))
    }

    override fun executeRepost(socialInteraction: SocialInteractionInterface) {
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.repost(params)

        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeRepost", { state ->
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "repost",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "repost: $state")
            }))
    }

    /**
     * Besides the request call and the log text, the analytics action string is the only
     * difference from executeLike.
     */
    override fun executeUnLike(socialInteraction: SocialInteractionInterface) {
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.unLike(params)

        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeUnLike", { state ->
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "unlike",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "unlikeState: $state")
            }))
    }

    override fun executeLike(socialInteraction: SocialInteractionInterface) {
        val params = getParams(socialInteraction.objectId, socialInteraction.isFromSponsoredInteraction)
        val socialRequestsApolloStore = SocialRequestsApollo.like(params)

        socialRequestsApolloStore
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "executeLike", { state ->
                socialInteraction.socialAnalyticsContentType?.let{
                    AnalyticsManager.logCustomContentEvent(
                        socialInteraction.objectIdV2,
                        it,
                        "like",
                        socialInteraction.isFromSponsoredInteraction
                    )
                }
                Log.d(TAG, "Likes: $state")
            }))
    }

    companion object{
        private const val TAG: String = "SOCIAL_MEDIA_STORE"
        /**
         * Shared across all instances through the companion object, and a PublishSubject replays
         * nothing, so a subscriber that attaches after a follow misses it. Each onNext is wrapped
         * in synchronized on this subject because emissions come from io threads and the Rx
         * contract requires serialized onNext calls.
         */
        val onFollowItem: PublishSubject<String> = PublishSubject.create()
    }
}
