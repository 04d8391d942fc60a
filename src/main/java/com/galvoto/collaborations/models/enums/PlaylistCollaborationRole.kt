/*
 * Lists three playlist roles, each given a string equal to its name.
 */
package com.galvoto.collaborations.models.enums

enum class PlaylistCollaborationRole(value: String) {
    MANAGER("MANAGER"),
    PLAYLISTER("PLAYLISTER"),
    VIEWER("VIEWER")
}
