/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * CreateDistributionTrackMutation data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.CreateDistributionTrackMutation
import io.reactivex.SingleEmitter

/**
 * The object holds no fields, so one shared instance serves every caller and every emitter.
 */
internal object CreateDistributionTrackCallback :
    (SingleEmitter<CreateDistributionTrackMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<CreateDistributionTrackMutation.Data> {

    override operator fun invoke(it: SingleEmitter<CreateDistributionTrackMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
