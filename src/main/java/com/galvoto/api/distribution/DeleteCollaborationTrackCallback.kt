/*
 * Provides a stateless factory object that wraps a SingleEmitter of ArchiveCollaborationMutation
 * data in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.ArchiveCollaborationMutation
import io.reactivex.SingleEmitter

/**
 * The emitter and callback are typed on ArchiveCollaborationMutation data, so callers must pair
 * this with that mutation.
 */
internal object DeleteCollaborationTrackCallback :
    (SingleEmitter<ArchiveCollaborationMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<ArchiveCollaborationMutation.Data> {
    override operator fun invoke(it: SingleEmitter<ArchiveCollaborationMutation.Data>) =
        ResponseApolloCallbackSingleRx(it)
}
