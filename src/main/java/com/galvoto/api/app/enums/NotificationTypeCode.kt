/*
 * A plain list of notification type codes. The constants carry no values, so their names and
 * ordinals are all they provide.
 */
package com.galvoto.api.app.enums

enum class NotificationTypeCode {
    UNKNOWN,
    LIKED,
    FOLLOWED,
    PLAYED,
    POSTED,
    ADDED_TO_PLAYLIST,
    REPLIED_TO,
    RE_POSTED,
    STARTED_NEGOTIATION,
    CLOSED_NEGOTIATION,
    PURCHASED,
    FREE_DOWNLOAD,
    UPDATED_NEGOTIATION,
    ACCEPTED_NEGOTIATION,
    MENTION,
    ADDED_COLLAB,
    REMOVED_COLLAB
}
