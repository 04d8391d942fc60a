/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * GetDistributionTrackDefaultsQuery data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionTrackDefaultsQuery
import io.reactivex.SingleEmitter

/**
 * Implementing the function type lets this object be passed anywhere such an emitter-to-callback
 * lambda is expected.
 */
internal object GetTrackDefaultsCallback :
    (SingleEmitter<GetDistributionTrackDefaultsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionTrackDefaultsQuery.Data> {

    /**
     * The block body with an explicit return type exposes only the callback interface, not the
     * concrete class.
     */
    override operator fun invoke(it: SingleEmitter<GetDistributionTrackDefaultsQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionTrackDefaultsQuery.Data> {
        return ResponseApolloCallbackSingleRx(it)
    }

}
