/*
 * Lists three playlist collaborator roles and maps each to its label string, with no else branch.
 */
package com.galvoto.collaborations.models.enums

import com.galvoto.collaborations.R

enum class PlaylistCollabRole {
    MANAGER,
    PLAYLISTER,
    VIEWER;

    fun getCollaboratorRoleLabel(): Int {
        return when (this) {
            PLAYLISTER -> R.string.lb_playlister
            MANAGER -> R.string.lb_manager
            VIEWER -> R.string.lb_viewer
        }
    }
}
