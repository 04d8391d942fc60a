package com.galvoto.profile

import com.galvoto.models.musician.Profile
import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings
import io.reactivex.rxjava3.core.Single

/**
 * A profile's details and the member's new-content subscription to it, through the request store
 * the app hands to ProfileWrapper.
 */
class ProfileStore {

    /**
     * By id when it is given, else by permalink.
     */
    fun getProfileDetails(profileId: String?, permalink: String?): Single<Profile> =
        ProfileWrapper.profileRequestStore.getProfileDetails(profileId, permalink)

    fun getProfileFollowingNotificationsSettings(id: String): Single<ProfileFollowingNotificationsSettings> =
        ProfileWrapper.profileRequestStore.getProfileFollowingNotificationsSettings(id)

    fun setEnabledInventoryProfileNotifications(
        types: List<ProfileFollowNotificationType>,
        id: String
    ): Single<ProfileFollowingNotificationsSettings> =
        ProfileWrapper.profileRequestStore.setEnabledInventoryProfileNotifications(types, id)
}
