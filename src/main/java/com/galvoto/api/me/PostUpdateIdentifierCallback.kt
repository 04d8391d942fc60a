/*
 * Provides, as a function value, the ApolloSingleRx callback for
 * PostUpdateIdentifierMutation.Data, built by wrapping the supplied emitter.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateIdentifierMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateIdentifierCallback : (SingleEmitter<PostUpdateIdentifierMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateIdentifierMutation.Data> {
  /**
   * Each invocation constructs a new ResponseApolloCallbackSingleRx around exactly the emitter
   * passed in; no instance is reused.
   */
  override fun invoke(it: SingleEmitter<PostUpdateIdentifierMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateIdentifierMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }

}
