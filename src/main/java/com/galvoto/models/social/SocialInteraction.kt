/*
 * Like, repost and follow state, kept Parcelable. Moshi maps the JSON keys "liked", "reposted" and
 * "following" to these properties. `initWith` converts the API model, and `update` overwrites the
 * flags in place.
 */
package com.galvoto.models.social

import android.os.Parcelable

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialInteraction(
    @Json(name = "liked") var isLiked: Boolean = false,
    @Json(name = "reposted") var isReposted: Boolean = false,
    @Json(name = "following") var isFollowing: Boolean = false
) : Parcelable {
    enum class Type {
        COMMENT_LIKE, LIKES, REPOSTS, FOLLOWS
    }

    companion object {
        @Deprecated("Removed after verification")
        fun initWith(socialInteractionAPI: SocialInteractionAPI?): SocialInteraction {
            val isLiked = socialInteractionAPI?.isLiked ?: false
            val isReposted = socialInteractionAPI?.isReposted ?: false
            val isFollowing = socialInteractionAPI?.isFollowing ?: false
            return SocialInteraction(isLiked, isReposted, isFollowing)
        }
    }

    /**
     * Changes this instance in place rather than replacing it, so every holder of the same object
     * sees the new state.
     */
    fun update(socialInteraction: SocialInteraction) {
        isReposted = socialInteraction.isReposted
        isFollowing = socialInteraction.isFollowing
        isLiked = socialInteraction.isLiked
    }
}
