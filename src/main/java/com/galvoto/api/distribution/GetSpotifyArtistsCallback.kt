/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetSpotifyArtistsQuery data in
 * a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetSpotifyArtistsQuery
import io.reactivex.SingleEmitter

internal object GetSpotifyArtistsCallback :
    (SingleEmitter<GetSpotifyArtistsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetSpotifyArtistsQuery.Data> {

    /**
     * Every call builds a fresh callback around the given emitter, so no callback is ever shared
     * between two emitters.
     */
    override operator fun invoke(it: SingleEmitter<GetSpotifyArtistsQuery.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
