package com.galvoto.analytics

import android.os.Bundle
import android.util.Log

/**
 * Stand-in for an intent-tracking analytics service the app reports user actions to; the service
 * is outside the app and is not rebuilt: each event is only written to the log.
 */
enum class CTIntent {
    shared, signedUp, signedIn, search, playTrack, playQueue, writeLyrics, sentMessage, followed;

    fun logEvent(bundle: Bundle? = null) {
        Log.d("CT_INTENT", "$name ${bundle ?: ""}")
    }
}
