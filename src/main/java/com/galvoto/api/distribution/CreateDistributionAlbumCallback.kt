/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * CreateDistributionAlbumMutation data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.CreateDistributionAlbumMutation
import io.reactivex.SingleEmitter

internal object CreateDistributionAlbumCallback :
    (SingleEmitter<CreateDistributionAlbumMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<CreateDistributionAlbumMutation.Data> {

    /**
     * Every call builds a fresh callback around the given emitter, so no callback is ever shared
     * between two emitters.
     */
    override operator fun invoke(it: SingleEmitter<CreateDistributionAlbumMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
