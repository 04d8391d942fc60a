/*
 * Declares profile requests as RxJava Singles. Only getProfileDetails must be implemented. The two
 * follow-notification calls default to emitting settings with the subscription off and an empty
 * notification list.
 */
package com.galvoto.profile.account.interfaces

import com.galvoto.models.musician.Profile
import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import io.reactivex.rxjava3.core.Single

interface ProfileRequestStore {
    fun getProfileDetails(id: String?, permalink: String?): Single<Profile>

    fun getProfileFollowingNotificationsSettings(id: String): Single<ProfileFollowingNotificationsSettings> {
        return Single.just(
            ProfileFollowingNotificationsSettings(
                isFollowingSubscribed = false,
                followingSubscribedNotifications = listOf(),
            )
        )
    }

    /**
     * The default ignores both types and id, so enabling any set of types still emits the
     * unsubscribed, empty settings.
     */
    fun setEnabledInventoryProfileNotifications(
        types: List<ProfileFollowNotificationType>,
        id: String,
    ): Single<ProfileFollowingNotificationsSettings> {
        return Single.just(
            ProfileFollowingNotificationsSettings(
                isFollowingSubscribed = false,
                followingSubscribedNotifications = listOf(),
            )
        )
    }
}
