/*
 * Sets the given params in place to request a single track-type promotion; nothing is returned.
 */
package com.galvoto.mobile

import com.galvoto.api.promote.PromoteRequestsV2
import com.galvoto.api.promote.models.PromoteType

object PromoteAdParamsBuilder : (PromoteRequestsV2.Params) -> Unit {
    override fun invoke(params: PromoteRequestsV2.Params) {
        with(params) {
            this.type = PromoteType.TRACK.value
            this.numberOfAds = 1
        }
    }
}
