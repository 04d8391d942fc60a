package com.galvoto.models.tracks

/**
 * Declaration order sets ordinal(), so inserting a constant shifts the ordinals of the ones after
 * it.
 */
enum class MediaType {
    TRACK,
    SERVICE,
    SOUNDKITS,  // For SoundKit
    PLAYLIST,   // For Playlist
    PHOTO,      // For Photos
    ALBUM      // For Album
}
