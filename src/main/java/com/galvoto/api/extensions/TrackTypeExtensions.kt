/*
 * Maps a track type to a string resource for its label. Both properties give the five named types
 * the same labels and differ only in their fallback for every other type.
 */
package com.galvoto.api.extensions

import com.galvoto.api.R
import com.galvoto.api.app.enums.TrackType

val TrackType.labelShortRes: Int
    get() = when (this) {
        TrackType.BEAT -> R.string.lb_beat
        TrackType.WITH_CHORUS -> R.string.lb_with_chorus
        TrackType.TOP_LINE -> R.string.lb_top_line
        TrackType.VOCALS -> R.string.lb_vocals
        TrackType.SONG -> R.string.lb_song
        else -> R.string.lb_all
    }

/**
 * The fallback here is lb_all_types, where labelShortRes uses lb_all.
 */
val TrackType.labelRes: Int
    get() = when (this) {
        TrackType.BEAT -> R.string.lb_beat
        TrackType.WITH_CHORUS -> R.string.lb_with_chorus
        TrackType.TOP_LINE -> R.string.lb_top_line
        TrackType.VOCALS -> R.string.lb_vocals
        TrackType.SONG -> R.string.lb_song
        else -> R.string.lb_all_types
    }
