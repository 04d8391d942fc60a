package com.galvoto.mobile.profile.factories

import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment
import com.galvoto.profile.account.models.ProfileFollowingNotificationsSettings

class ProfileFollowingNotificationsSettingsFactory {
    companion object {
        /**
         * A null fragment or flag reads as not subscribed; kinds this client does not know are dropped.
         */
        fun initWith(fragment: ProfileFollowingNotificationsSettingsFragment?): ProfileFollowingNotificationsSettings =
            ProfileFollowingNotificationsSettings(
                isFollowingSubscribed = fragment?.hasEnabled ?: false,
                followingSubscribedNotifications = fragment?.types?.mapNotNull { ProfileFollowNotificationTypeFactory.initWith(it) } ?: listOf()
            )
    }
}
