/*
 * Maps each user type to the string resource of its label.
 */
package com.galvoto.models.extensions

import androidx.annotation.StringRes
import com.galvoto.models.R
import com.galvoto.models.auth.User.UserType

@get:StringRes
val UserType.labelRes
    get() = when (this) {
        UserType.MUSIC_LOVER -> R.string.lb_music_lover
        UserType.RECORDING_ARTIST -> R.string.lb_recording_artist
        UserType.MUSIC_PRODUCER -> R.string.lb_music_producer
        else -> R.string.lb_artist_or_producer
    }
