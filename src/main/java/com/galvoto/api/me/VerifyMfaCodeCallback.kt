/*
 * Wraps a SingleEmitter for PostVerifyMFAMutation data in ResponseApolloCallbackSingleRx, giving
 * the Apollo callback for this one-shot mutation. Being a function object, it builds a new wrapper
 * on every invocation.
 */
package com.galvoto.api.me

import com.galvoto.account.PostVerifyMFAMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object VerifyMfaCodeCallback : ((SingleEmitter<PostVerifyMFAMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostVerifyMFAMutation.Data>) {
    override fun invoke(it: SingleEmitter<PostVerifyMFAMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostVerifyMFAMutation.Data> = ResponseApolloCallbackSingleRx(it)
}
