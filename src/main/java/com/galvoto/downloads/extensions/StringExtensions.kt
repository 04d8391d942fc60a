/*
 * Maps a lowercase file extension to a coloured drawable resource for its kind. It falls back to a
 * link icon when the whole string is a valid URL, and to null otherwise.
 */
package com.galvoto.downloads.extensions

import android.webkit.URLUtil
import com.galvoto.models.R

val String.extensionIcon: Int?
    get() {
        // Matching is exact and case-sensitive, so "JPG" gives null.
        return when (this) {
            "jpg" -> R.drawable.ic_image_coloured_24
            "mp3" -> R.drawable.ic_mp3_coloured_24
            "mp4" -> R.drawable.ic_video_coloured_24
            "mov" -> R.drawable.ic_video_coloured_24
            "pdf" -> R.drawable.ic_doc_coloured_24
            "png" -> R.drawable.ic_image_coloured_24
            "rar" -> R.drawable.ic_rar_coloured_24
            "wav" -> R.drawable.ic_wav_coloured_24
            "zip" -> R.drawable.ic_rar_coloured_24
            "jpeg" -> R.drawable.ic_image_coloured_24
            else -> {
                if (URLUtil.isValidUrl(this)) {
                    R.drawable.ic_link_coloured_24
                } else null
            }
        }
    }
