/*
 * Maps a download type to the prefix for its folder name; types without a branch get "default_".
 */
package com.galvoto.mobile.common.extensions

import com.galvoto.models.downloads.DownloadType

fun DownloadType.getFolderPrefix(): String {
    return when (this) {
        DownloadType.ALBUM -> "album_"
        DownloadType.TRACK -> "track_"
        DownloadType.FREE_TRACK -> "free_track_"
        DownloadType.SOUND_KIT -> "soundKit_"
        DownloadType.SERVICE -> "service_"
        DownloadType.NEGOTIATION_DEAL -> "deal_"
        else -> "default_"
    }
}
