/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * UpdateDistributeDistributionAlbumMutation data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.UpdateDistributeDistributionAlbumMutation
import io.reactivex.SingleEmitter

/**
 * The emitter and callback are typed on UpdateDistributeDistributionAlbumMutation data, so this
 * pairs only with that mutation.
 */
internal object DistributeDistributionAlbumCallback :
    (SingleEmitter<UpdateDistributeDistributionAlbumMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<UpdateDistributeDistributionAlbumMutation.Data> {

    override operator fun invoke(it: SingleEmitter<UpdateDistributeDistributionAlbumMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
