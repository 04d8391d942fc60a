/*
 * Turns an RxJava SingleEmitter for the collaboration track update into the with-errors Apollo
 * callback type by wrapping it in ResponseWithErrorsApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.apollographql.apollo.api.Error
import com.galvoto.api.common.callbacks.apollo.ApolloSingleWithErrorsRx
import com.galvoto.api.common.callbacks.apollo.ResponseWithErrorsApolloCallbackSingleRx
import com.galvoto.distribution.UpdateCollaborationTrackMutation

import io.reactivex.SingleEmitter

/**
 * The emitted item pairs the mutation's Data with a nullable list of Apollo Error, so subscribers
 * get both together and must handle a null list; each invoke builds a new wrapper.
 */
private object UpdateCollaborationTrackCallback : (SingleEmitter<Pair<UpdateCollaborationTrackMutation.Data, List<Error>?>>) -> ApolloSingleWithErrorsRx.SingleEmitterWithErrorsApolloCallback<UpdateCollaborationTrackMutation.Data> {
    override fun invoke(it: SingleEmitter<Pair<UpdateCollaborationTrackMutation.Data, List<Error>?>>): ApolloSingleWithErrorsRx.SingleEmitterWithErrorsApolloCallback<UpdateCollaborationTrackMutation.Data> =
        ResponseWithErrorsApolloCallbackSingleRx(it)
}
