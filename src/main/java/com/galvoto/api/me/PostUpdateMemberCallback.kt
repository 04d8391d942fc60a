/*
 * Produces the Apollo callback for PostUpdateMemberMutation.Data results, as a function from a
 * SingleEmitter to an ApolloSingleRx callback.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateMemberMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateMemberCallback : (SingleEmitter<PostUpdateMemberMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateMemberMutation.Data> {
  /**
   * The emitter goes straight into a new ResponseApolloCallbackSingleRx, so each call yields a
   * distinct callback.
   */
  override fun invoke(it: SingleEmitter<PostUpdateMemberMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateMemberMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
