package com.galvoto.player.interfaces

import com.galvoto.models.player.Playable

/**
 * Receives the audio ad the ad loader fetched.
 */
interface LoadAdCallbacks {
    fun loadAd(playable: Playable)
    fun loadAdFailed(throwable: Throwable)
}
