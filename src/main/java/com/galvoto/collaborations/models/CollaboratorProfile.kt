package com.galvoto.collaborations.models

import android.os.Parcelable
import com.galvoto.api.models.TrackAPI
import com.galvoto.collaborations.models.enums.CollaborationRoleDto
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.models.musician.Profile
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A musician credited on an item, with the role they have on it.
 */
@Parcelize
data class CollaboratorProfile(
    val profile: Profile,
    val collaborationRole: CollaborationRoleDto?
) : Parcelable, ProfileEssential, Identifiable {
    /** As a musician row: the profile's id, name, avatar and badges. */
    override val identifier: Int get() = profile.idV2
    override val idV2: Int get() = profile.idV2
    override val displayName: String get() = profile.displayName.orEmpty()
    override val avatar: Avatar? get() = profile.avatar
    override val isVerified: Boolean get() = profile.isVerified ?: false
    override val isPremium: Boolean get() = profile.badges?.contains(BadgeType.PREMIUM) == true
    override val location: String? get() = profile.location

    @IgnoredOnParcel
    val collaborationRoleDto: CollaborationRoleDto?
        get() = collaborationRole

    companion object {
        /**
         * A collaborator of a REST track, whose role the REST answer does not give; null without
         * a profile.
         */
        fun initWithSafe(collaborator: TrackAPI.Collaborator?): CollaboratorProfile? =
            Profile.initWith(collaborator)?.let { CollaboratorProfile(it, null) }
    }
}
