/*
 * Pairs each track field constant with a lower-case, snake-case string held in value.
 */
package com.galvoto.api.app.enums

enum class TrackFields(val value: String) {
    DETAILS("details"),
    LICENSES("licenses"),
    STATS("stats"),
    FILES("files"),
    ID("id"),
    COLLABORATORS("collaborators"),
    FREE_DOWNLOAD("free_download"),
    FREE_DOWNLOAD_EMAIL("free_dl_via_email"),
    RELATED_OBJECTS("related_objects")
}
