/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetDistributionAlbumQuery data
 * in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionAlbumQuery
import io.reactivex.SingleEmitter

internal object GetAlbumCallback :
    (SingleEmitter<GetDistributionAlbumQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionAlbumQuery.Data> {
    /**
     * The explicit return type widens the result to the callback interface, hiding the concrete
     * ResponseApolloCallbackSingleRx from callers.
     */
    override operator fun invoke(it: SingleEmitter<GetDistributionAlbumQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionAlbumQuery.Data> =
        ResponseApolloCallbackSingleRx(it)
}
