package com.galvoto.analytics.extensions

import android.content.Context

import com.galvoto.global.exceptions.GalvoToException

fun Throwable.getLocalizedMessage(context: Context?): String {
    // A GalvoToException cause is checked first, ahead of this throwable's own message.
    return if (cause is GalvoToException) {
        (cause as GalvoToException).getLocalizedMessage(context)
    } else if (this is GalvoToException) {
        getLocalizedMessage(context)
    } else {
        this.getLocalizedMessage() ?: ""
    }
}
