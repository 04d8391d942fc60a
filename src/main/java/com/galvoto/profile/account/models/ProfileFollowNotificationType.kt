package com.galvoto.profile.account.models

/**
 * The kinds of new content a follower can be notified of (the bell on a profile).
 */
enum class ProfileFollowNotificationType {
    ALBUM,
    PLAYLIST,
    SOUND_KIT,
    TRACK
}
