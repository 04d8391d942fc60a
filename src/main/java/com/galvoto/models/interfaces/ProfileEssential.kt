package com.galvoto.models.interfaces

import com.galvoto.models.images.Avatar

/**
 * What a musician row shows: name, avatar and badges.
 */
interface ProfileEssential {
    val idV2: Int
    val displayName: String
    val avatar: Avatar?
    val isVerified: Boolean
    val isPremium: Boolean
    val isSponsored: Boolean
        get() = false
    val location: String?
        get() = null
}
