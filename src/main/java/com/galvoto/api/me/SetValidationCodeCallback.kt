/*
 * Maps a SingleEmitter of PostVerifyIdentifierMutation data to an Apollo callback by wrapping it
 * in ResponseApolloCallbackSingleRx. A Single gives one result or one error, and each invocation
 * builds a new wrapper around its own emitter.
 */
package com.galvoto.api.me

import com.galvoto.account.PostVerifyIdentifierMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object SetValidationCodeCallback : ((SingleEmitter<PostVerifyIdentifierMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostVerifyIdentifierMutation.Data>) {
    override fun invoke(it: SingleEmitter<PostVerifyIdentifierMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostVerifyIdentifierMutation.Data> = ResponseApolloCallbackSingleRx(it)
}
