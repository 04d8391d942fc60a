package com.galvoto.collaborations.models.enums

/**
 * A collaboration role with the name the server gives it for display.
 */
data class CollaborationRoleDto(
    val key: CollaborationRole,
    val verboseName: String
)
