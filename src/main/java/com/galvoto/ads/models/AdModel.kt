/*
 * Holds a key-to-Single loader, and its identifier is recomputed from a new random UUID on every
 * read.
 */
package com.galvoto.ads.models

import com.galvoto.global.interfaces.Identifiable

import io.reactivex.rxjava3.core.Single

import java.util.UUID

class AdModel(val futureData: (key: String) -> Single<*>) :
    Identifiable {
    override val identifier: Int get() {
        return UUID.randomUUID().hashCode()
    }
}
