package com.galvoto.ads.manager

import io.reactivex.rxjava3.core.Single

/**
 * Loads one sponsored item of the given kind.
 */
interface SponsoredStoreCallback {
    fun getSponsored(type: String): Single<*>
}
