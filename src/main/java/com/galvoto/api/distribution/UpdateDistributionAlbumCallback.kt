/*
 * Turns an RxJava SingleEmitter for the distribution album update into the with-errors Apollo
 * callback type by wrapping it in ResponseWithErrorsApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.apollographql.apollo.api.Error
import com.galvoto.api.common.callbacks.apollo.ApolloSingleWithErrorsRx
import com.galvoto.api.common.callbacks.apollo.ResponseWithErrorsApolloCallbackSingleRx
import com.galvoto.distribution.UpdateDistributionAlbumMutation

import io.reactivex.SingleEmitter

/**
 * The emitted item pairs the mutation's Data with a nullable list of Apollo Error, so subscribers
 * get both together and must handle a null list; each invoke builds a new wrapper.
 */
private object UpdateDistributionAlbumCallback : (SingleEmitter<Pair<UpdateDistributionAlbumMutation.Data, List<Error>?>>) -> ApolloSingleWithErrorsRx.SingleEmitterWithErrorsApolloCallback<UpdateDistributionAlbumMutation.Data> {
    override fun invoke(it: SingleEmitter<Pair<UpdateDistributionAlbumMutation.Data, List<Error>?>>): ApolloSingleWithErrorsRx.SingleEmitterWithErrorsApolloCallback<UpdateDistributionAlbumMutation.Data> =
        ResponseWithErrorsApolloCallbackSingleRx(it)
}
