/*
 * Gives, as a function object, the factory that turns a SingleEmitter for
 * PostRevokeAllSessionsMutation data into an Apollo callback. Each invocation wraps the given
 * emitter in a new ResponseApolloCallbackSingleRx, and nothing is kept between calls.
 */
package com.galvoto.api.me

import com.galvoto.account.PostRevokeAllSessionsMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object RevokeAllSessionsCallback : ((SingleEmitter<PostRevokeAllSessionsMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostRevokeAllSessionsMutation.Data>) {
    override fun invoke(it: SingleEmitter<PostRevokeAllSessionsMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostRevokeAllSessionsMutation.Data> = ResponseApolloCallbackSingleRx(it)
}
