package com.galvoto.profile.account.models

/**
 * Whether the member is subscribed to a followed profile's new content, and for which kinds.
 */
data class ProfileFollowingNotificationsSettings(
    val isFollowingSubscribed: Boolean,
    val followingSubscribedNotifications: List<ProfileFollowNotificationType>,
) {
    /**
     * The bell shows on when the subscription holds at least one kind.
     */
    val isEnabled: Boolean
        get() = isFollowingSubscribed && followingSubscribedNotifications.isNotEmpty()
}
