/*
 * Turns two-letter type codes into item type constants, and getValue turns a constant back into
 * its code.
 */
package com.galvoto.api.app.enums

enum class ItemNotificationTypeId(private val value: String) {
    TRACK("TK"),
    MEMBER("MR"),
    ALBUM("AM"),
    VIDEO("VO"),
    PHOTO("PO"),
    PLAYLIST("PL"),
    NEGOTIATION("NT"),
    SALE("SL"),
    SERVICE("SE"),
    SOUNDKIT("SK"),
    UNKNOWN("UN");

    fun getValue() = this.value

    companion object {
        /**
         * Compares the input with each constant's code. Matching is exact and case-sensitive, so
         * "tk" returns UNKNOWN, and "UN" also reaches UNKNOWN through the else branch.
         */
        fun initWith(value: String): ItemNotificationTypeId {
            return when(value) {
                TRACK.getValue()             -> TRACK
                MEMBER.getValue()            -> MEMBER
                ALBUM.getValue()             -> ALBUM
                VIDEO.getValue()             -> VIDEO
                PHOTO.getValue()             -> PHOTO
                PLAYLIST.getValue()          -> PLAYLIST
                NEGOTIATION.getValue()       -> NEGOTIATION
                SOUNDKIT.getValue       ()   -> SOUNDKIT
                SERVICE.getValue()          -> SERVICE
                SALE.getValue()              -> SALE
                else                         -> UNKNOWN
            }
        }
    }
}
