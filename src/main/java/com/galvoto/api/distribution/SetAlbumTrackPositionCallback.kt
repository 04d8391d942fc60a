/*
 * Turns an RxJava SingleEmitter for the set-album-track-position mutation's Data into the Apollo
 * callback type ApolloSingleRx works with, by wrapping it in ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.distribution

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.distribution.PostSetAlbumTrackPositionMutation

import io.reactivex.SingleEmitter

/**
 * The object keeps no state, and each invoke builds a new wrapper around the emitter it is given.
 */
private object SetAlbumTrackPositionCallback : (SingleEmitter<PostSetAlbumTrackPositionMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostSetAlbumTrackPositionMutation.Data> {
    override fun invoke(it: SingleEmitter<PostSetAlbumTrackPositionMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostSetAlbumTrackPositionMutation.Data> =
        ResponseApolloCallbackSingleRx(it)
}
