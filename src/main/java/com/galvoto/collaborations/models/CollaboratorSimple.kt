/*
 * Holds one collaboration record as the list screens show it. Two read-only aliases expose the
 * item and the role under other names, and identifier gives lists an int key.
 */
package com.galvoto.collaborations.models

import com.galvoto.collaborations.models.enums.CollaborationRoleDto
import com.galvoto.collaborations.models.enums.CollaboratorState
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.musician.Profile
import java.util.Date

/**
 * One collaboration between the item's owner (main collaborator) and a guest, with its shares and
 * state.
 */
data class CollaboratorSimple(
    val collaborationItem: CollaboratorItem,
    val created: Date,
    val guestCollaborator: Profile?,
    val id: String,
    val itemId: String?,
    val mainCollaborator: Profile?,
    val profitShare: Double?,
    val publishingShare: Double?,
    val status: CollaboratorState,
    val collaborationRole: CollaborationRoleDto?
) : Identifiable {

    val collaboratorItem: CollaboratorItem
        get() = collaborationItem

    val role: CollaborationRoleDto?
        get() = collaborationRole

    /**
     * Hash of the string id: equal ids give equal identifiers, but distinct ids can collide.
     */
    override val identifier: Int
        get() = id.hashCode()
}
