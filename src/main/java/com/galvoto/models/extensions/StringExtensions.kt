/*
 * Checks file names for known extensions and maps a bare extension to a coloured icon. Two icon
 * sets exist, a larger one and a basic one.
 */
package com.galvoto.models.extensions

import com.galvoto.models.R

/**
 * This is a case-sensitive substring test anywhere in the string. "a.mp3.txt" returns true, while
 * "A.JPG" returns false.
 */
fun String.containsValidExtension(): Boolean =
    contains(".jpg") ||
            contains(".jpeg") ||
            contains(".wav") ||
            contains(".mp3") ||
            contains(".png") ||
            contains(".rar") ||
            contains(".zip") ||
            contains(".mov") ||
            contains(".mp4") ||
            contains(".pdf") ||
            contains(".csv")


/**
 * Expects the extension without its dot and matches it exactly. "mp4", "wmv" and "avi" share the
 * video icon, and anything unmatched gets the link icon.
 */
fun String.getLargeFileExtensionResource() = when (this) {
    "mp3" -> R.drawable.ic_mp3_coloured_24
    "mp4" -> R.drawable.ic_video_coloured_24
    "wmv" -> R.drawable.ic_video_coloured_24
    "avi" -> R.drawable.ic_video_coloured_24
    "wav" -> R.drawable.ic_wav_coloured_24
    "pdf" -> R.drawable.ic_doc_coloured_24
    "jpg", "jpeg", "png" -> R.drawable.ic_image_coloured_24
    "rar", "zip" -> R.drawable.ic_rar_coloured_24
    else -> R.drawable.ic_link_coloured_24
}

/**
 * Covers fewer types than the large variant. Images and videos fall to the generic file icon here,
 * for example "png".
 */
fun String.getFileExtensionResource() = when (this) {
    "mp3" -> R.drawable.ic_mp3_coloured_24
    "wav" -> R.drawable.ic_wav_coloured_24
    "pdf" -> R.drawable.ic_doc_coloured_24
    "rar", "zip" -> R.drawable.ic_rar_coloured_24
    else -> R.drawable.ic_file_generic_coloured_24
}
