/*
 * Maps each app notification kind to the GraphQL enum value of the same name. The when has no else
 * branch, so a new ProfileFollowNotificationType value will not compile until it gets a branch
 * here.
 */
package com.galvoto.mobile.profile.extensions

import com.galvoto.profile.account.models.ProfileFollowNotificationType
import com.galvoto.type.ExposedProfileFollowNotificationType

/**
 * The GraphQL value of a kind of new content.
 */
val ProfileFollowNotificationType.APIValue: ExposedProfileFollowNotificationType
    get() = when (this) {
        ProfileFollowNotificationType.ALBUM -> ExposedProfileFollowNotificationType.ALBUM
        ProfileFollowNotificationType.PLAYLIST -> ExposedProfileFollowNotificationType.PLAYLIST
        ProfileFollowNotificationType.SOUND_KIT -> ExposedProfileFollowNotificationType.SOUND_KIT
        ProfileFollowNotificationType.TRACK -> ExposedProfileFollowNotificationType.TRACK
    }
