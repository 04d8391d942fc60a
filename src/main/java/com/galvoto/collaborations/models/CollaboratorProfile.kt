package com.galvoto.collaborations.models

import com.galvoto.collaborations.models.enums.CollaborationRoleDto
import com.galvoto.models.musician.Profile

/**
 * A musician credited on an item, with the role they have on it.
 */
data class CollaboratorProfile(
    val profile: Profile,
    val collaborationRole: CollaborationRoleDto?
) {
    val collaborationRoleDto: CollaborationRoleDto?
        get() = collaborationRole
}
