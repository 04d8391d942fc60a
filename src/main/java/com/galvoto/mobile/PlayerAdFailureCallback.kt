/*
 * Forwards an ad load error to optional callbacks; null callbacks ignore it.
 */
package com.galvoto.mobile

import com.galvoto.player.interfaces.LoadAdCallbacks

class PlayerAdFailureCallback(val callbacks: LoadAdCallbacks?) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callbacks?.loadAdFailed(t)
    }
}
