/*
 * Acts as the emitter-to-callback factory for PostRevokeSessionMutation. Because the object is
 * itself a function type, it can be passed wherever such a factory is expected, and each call
 * wraps the emitter in a fresh ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.me

import com.galvoto.account.PostRevokeSessionMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object RevokeSessionCallback : ((SingleEmitter<PostRevokeSessionMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostRevokeSessionMutation.Data>) {
    override fun invoke(it: SingleEmitter<PostRevokeSessionMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostRevokeSessionMutation.Data> = ResponseApolloCallbackSingleRx(it)
}
