/*
 * Provides a stateless factory object that wraps a SingleEmitter of
 * CreateCollaborationTrackMutation data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.CreateCollaborationTrackMutation
import io.reactivex.SingleEmitter

/**
 * Implementing the function type lets this object be passed anywhere such an emitter-to-callback
 * lambda is expected.
 */
internal object CreateCollaborationTrackCallback :
    (SingleEmitter<CreateCollaborationTrackMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<CreateCollaborationTrackMutation.Data> {

    override operator fun invoke(it: SingleEmitter<CreateCollaborationTrackMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
