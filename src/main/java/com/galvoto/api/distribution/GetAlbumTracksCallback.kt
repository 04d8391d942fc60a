/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetDistributionAlbumQuery data
 * in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionAlbumQuery
import io.reactivex.SingleEmitter

/**
 * Typed on the same GetDistributionAlbumQuery data as GetAlbumCallback, so both objects fit the
 * same call sites.
 */
internal object GetAlbumTracksCallback :
    (SingleEmitter<GetDistributionAlbumQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionAlbumQuery.Data> {

    override operator fun invoke(it: SingleEmitter<GetDistributionAlbumQuery.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
