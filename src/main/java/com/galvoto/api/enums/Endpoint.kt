/*
 * Maps each endpoint constant to one fixed lowercase string, and initWith turns such a string back
 * into its constant.
 */
package com.galvoto.api.enums

enum class Endpoint(val value: String) {
    TRACK("track"),
    ALBUM("album"),
    PLAYLIST("playlist"),
    PHOTO("photo"),
    VIDEO("video"),
    PROFILE("profile"),
    MUSICIAN("musician"),
    SOUND_KIT("soundkit");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Track" or any unlisted string yields
         * null rather than an exception.
         */
        fun initWith(value: String?): Endpoint? {
            return when (value) {
                TRACK.value -> TRACK
                ALBUM.value -> ALBUM
                PLAYLIST.value -> PLAYLIST
                PHOTO.value -> PHOTO
                VIDEO.value -> VIDEO
                PROFILE.value -> PROFILE
                MUSICIAN.value -> MUSICIAN
                SOUND_KIT.value -> SOUND_KIT
                else -> null
            }
        }
    }
}
