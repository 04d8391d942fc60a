/*
 * Adapts a Playable to the media-session types: it builds MediaMetadataCompat from the id, title,
 * artist, medium cover and duration, takes the description from that same metadata, and compares
 * items by playableId.
 */
package com.galvoto.player.extensions

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.galvoto.models.player.Playable

fun Playable.getMetaData(): MediaMetadataCompat {
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, playableId)
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, mediumCover?.toString() ?: " ")
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis)
        .build()
}

fun Playable.getMetaDataDescription(): MediaDescriptionCompat {
    return getMetaData().description
}

/**
 * Two items with the same playableId count as equal even if every other field differs.
 */
fun Playable.isEqual(other: Playable): Boolean {
    return playableId == other.playableId
}
