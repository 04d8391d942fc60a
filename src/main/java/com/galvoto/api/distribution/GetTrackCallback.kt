/*
 * Provides a stateless factory object that wraps a SingleEmitter of GetDistributionTrackQuery data
 * in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.GetDistributionTrackQuery
import io.reactivex.SingleEmitter

/**
 * The object holds no fields, so one shared instance serves every caller and every emitter.
 */
internal object GetTrackCallback :
    (SingleEmitter<GetDistributionTrackQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetDistributionTrackQuery.Data> {

    override operator fun invoke(it: SingleEmitter<GetDistributionTrackQuery.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
