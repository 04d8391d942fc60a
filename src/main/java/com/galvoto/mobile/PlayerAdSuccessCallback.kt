/*
 * Passes a loaded ad Track to the callbacks' loadAd, and does nothing when the callbacks are null.
 */
package com.galvoto.mobile

import com.galvoto.mobile.feed.models.Track
import com.galvoto.player.interfaces.LoadAdCallbacks

class PlayerAdSuccessCallback(val callbacks: LoadAdCallbacks?) : (Track) -> Unit {
    override fun invoke(track: Track) {
        callbacks?.loadAd(track)
    }
}
