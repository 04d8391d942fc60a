/*
 * Gives each file name key an optional label string resource.
 */
package com.galvoto.models.extensions

import com.galvoto.api.app.enums.FileNameKey
import com.galvoto.models.R

val FileNameKey.fileNameRes: Int?
    get() = when (this) {
        FileNameKey.MP3 -> R.string.lb_mp3
        FileNameKey.WAV -> R.string.lb_wav
        FileNameKey.TRACK_STEMS -> R.string.lb_track_stems
        FileNameKey.ZIP_PASSWORD -> null
        FileNameKey.CUSTOM_MP3 -> null
        FileNameKey.UNKNOWN -> null
    }
