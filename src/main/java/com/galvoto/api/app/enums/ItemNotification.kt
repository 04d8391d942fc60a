/*
 * Maps notification setting keys to a fixed set of categories, each carrying a boolean flag.
 * initWith compares a key with each constant's key, stores the flag on the matching constant and
 * returns that constant. getOrder gives a fixed sort position that does not follow declaration
 * order.
 */
package com.galvoto.api.app.enums

enum class ItemNotification(private val key: String) {
    FOLLOWED("FOLLOWED"),
    LIKED("LIKED"),
    NEGOTIATION("STARTED_NEGOTIATION"),
    COMMENTS("REPLIED_TO"),
    MESSAGES("SENT"),
    ADDED_TO_PLAYLIST("ADDED_TO_PLAYLIST"),
    REPOSTS("RE_POSTED"),
    SALES("SALE_NOTIFICATIONS"),
    COLLABORATIONS("COLLABORATIONS"),
    UNKNOWN("");

    /**
     * Enum constants are singletons, so this flag is shared by every holder of a constant and
     * holds whatever the last initWith call for that key stored.
     */
    var value = false

    fun getKey() = this.key

    /**
     * For example NEGOTIATION, declared third, sorts at 6, and UNKNOWN always sorts last at 9.
     */
    fun getOrder(): Int {
        return when(this) {
            FOLLOWED      -> 0
            LIKED         -> 1
            COMMENTS      -> 2
            MESSAGES      -> 3
            REPOSTS       -> 4
            SALES         -> 5
            NEGOTIATION   -> 6
            COLLABORATIONS -> 7
            ADDED_TO_PLAYLIST -> 8
            UNKNOWN       -> 9
        }
    }

    companion object {
        const val POSTED = "POSTED"
        const val UPDATED_NEGOTIATION = "UPDATED_NEGOTIATION"
        const val PURCHASED = "PURCHASED"
        const val CLOSED_NEGOTIATION = "CLOSED_NEGOTIATION"
        const val MENTION = "MENTION"
        const val ACCEPTED_NEGOTIATION = "ACCEPTED_NEGOTIATION"
        const val CONTRACT_NOTIFICATIONS = "CONTRACT_NOTIFICATIONS"

        /**
         * Matching is exact and case-sensitive: "REPLIED_TO" gives COMMENTS, "replied_to" gives
         * UNKNOWN, and the companion strings such as MENTION also give UNKNOWN.
         */
        fun initWith(key: String, value: Boolean): ItemNotification {
            val item = when(key) {
                FOLLOWED.getKey()         -> FOLLOWED
                LIKED.getKey()            -> LIKED
                NEGOTIATION.getKey()      -> NEGOTIATION
                COMMENTS.getKey()         -> COMMENTS
                MESSAGES.getKey()         -> MESSAGES
                ADDED_TO_PLAYLIST.getKey()-> ADDED_TO_PLAYLIST
                REPOSTS.getKey()          -> REPOSTS
                SALES.getKey()            -> SALES
                COLLABORATIONS.getKey()   -> COLLABORATIONS
                else                      -> UNKNOWN
            }
            item.value = value
            return item
        }
    }
}
