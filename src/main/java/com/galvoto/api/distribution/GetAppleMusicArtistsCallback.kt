/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetAppleMusicArtistsQuery data
 * in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetAppleMusicArtistsQuery
import io.reactivex.SingleEmitter

internal object GetAppleMusicArtistsCallback :
    (SingleEmitter<GetAppleMusicArtistsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetAppleMusicArtistsQuery.Data> {

    /**
     * Every call builds a fresh callback around the given emitter, so no callback is ever shared
     * between two emitters.
     */
    override operator fun invoke(it: SingleEmitter<GetAppleMusicArtistsQuery.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
