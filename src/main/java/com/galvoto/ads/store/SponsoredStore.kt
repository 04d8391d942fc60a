/*
 * Fetches one promoted item of a requested type, and fails when none comes back.
 */
package com.galvoto.ads.store

import com.galvoto.ads.manager.SponsoredStoreCallback
import com.galvoto.api.promote.PromoteRequestsV2
import com.galvoto.api.promote.models.PromoteType
import com.galvoto.global.exceptions.ParsingException

import io.reactivex.rxjava3.core.Single

class SponsoredStore : SponsoredStoreCallback {
    companion object {
        const val TAG = "PROMOTE_STORE"
    }

    val params = PromoteRequestsV2.Params.build {
        this.numberOfAds = 1
        this.type = PromoteType.TRACK.value
    }

    override fun getSponsored(type: String): Single<*> {
        // Writes the type into the shared params, where it stays for later calls.
        params.type = type
        return PromoteRequestsV2.getAds(params)
            .map {
                // An empty list becomes a ParsingException error in the Single.
                it.firstOrNull()
                    ?: throw ParsingException.decodingException(it.toString(), "data is null")
            }
    }
}
