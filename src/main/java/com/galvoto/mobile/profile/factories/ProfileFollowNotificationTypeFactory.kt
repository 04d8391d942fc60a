package com.galvoto.mobile.profile.factories

import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.type.ExposedProfileFollowNotificationType

class ProfileFollowNotificationTypeFactory {
    companion object {
        /**
         * Every kind: turning the bell on subscribes to all of them.
         */
        fun getTypesList(): List<ProfileFollowNotificationType> = ProfileFollowNotificationType.values().toList()

        /**
         * Null for a kind this client does not know.
         */
        fun initWith(type: ExposedProfileFollowNotificationType?): ProfileFollowNotificationType? =
            ProfileFollowNotificationType.values().firstOrNull { it.name == type?.rawValue }
    }
}
