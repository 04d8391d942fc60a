package com.galvoto.collaborations.models

import android.os.Parcelable
import com.galvoto.api.models.TrackAPI
import com.galvoto.collaborations.models.enums.CollaborationRoleDto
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
) : Parcelable {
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
