/*
 * Requests ads with the stored params, maps the reply to a sponsored Track and reports success or
 * failure to the optional callbacks.
 */
package com.galvoto.mobile

import com.galvoto.api.promote.PromoteRequestsV2
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.player.interfaces.LoadAdCallbacks
import io.reactivex.rxjava3.schedulers.Schedulers

class PlayerAdLoader(val adParams: PromoteRequestsV2.Params) : (LoadAdCallbacks?) -> Unit {
    override fun invoke(callbacks: LoadAdCallbacks?) {
        PromoteRequestsV2.getAds(adParams)
            .observeOn(Schedulers.io())
            .map(PlayerAdTrackMapper)
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    "MAIN_APP",
                    "setupPlayerModule",
                    PlayerAdSuccessCallback(callbacks),
                    PlayerAdFailureCallback(callbacks)
                )
            )
    }
}
