package com.galvoto.api.app.enums

/**
 * What a notification reports, and the user actions sent as personalization events. value is the
 * backend's name for it.
 */
enum class ActionType(val value: String) {
    ACCEPT_NEGOTIATION("ACCEPT_NEGOTIATION"),
    ADD_COLLABORATION("ADD_COLLABORATION"),
    ADD_PLAYLIST("ADDPLAYLIST"),
    ADD_PLAYLIST_COLLABORATION("ADD_PLAYLIST_COLLABORATION"),
    ALBUM_PUBLISHED("ALBUM_PUBLISHED"),
    BUY_CLICKED("BUY_CLICKED"),
    CLOSE_NEGOTIATION("CLOSE_NEGOTIATION"),
    COMMENT("COMMENT"),
    FOLLOW("FOLLOW"),
    INVITE_COLLABORATION("INVITE_COLLABORATION"),
    LIKE("LIKE"),
    LIKE_COMMENT("LIKE_COMMENT"),
    MENTION("MENTION"),
    PLAY("PLAY"),
    PLAYLIST_PUBLISHED("PLAYLIST_PUBLISHED"),
    POST("POST"),
    REMOVE_COLLABORATION("REMOVE_COLLABORATION"),
    REPLY("REPLY"),
    REPOST("REPOST"),
    SALE("SALE"),
    SOUNDKIT_PUBLISHED("SOUNDKIT_PUBLISHED"),
    START_NEGOTIATION("START_NEGOTIATION"),
    TRACK_PUBLISHED("TRACK_PUBLISHED"),
    UPDATE_NEGOTIATION("UPDATE_NEGOTIATION"),
    VIEW("VIEW");

    companion object {
        /**
         * Null for a value the app does not know.
         */
        fun initWith(value: String?): ActionType? = values().firstOrNull { it.value == value }
    }
}
