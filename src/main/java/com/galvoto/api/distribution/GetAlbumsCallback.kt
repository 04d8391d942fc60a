/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetDistributionAlbumsQuery
 * data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionAlbumsQuery
import io.reactivex.SingleEmitter

internal object GetAlbumsCallback :
    (SingleEmitter<GetDistributionAlbumsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionAlbumsQuery.Data> {
    /**
     * The explicit return type widens the result to the callback interface, hiding the concrete
     * ResponseApolloCallbackSingleRx from callers.
     */
    override operator fun invoke(it: SingleEmitter<GetDistributionAlbumsQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionAlbumsQuery.Data> =
        ResponseApolloCallbackSingleRx(it)
}
