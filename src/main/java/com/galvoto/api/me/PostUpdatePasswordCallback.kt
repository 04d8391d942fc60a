/*
 * Wraps a SingleEmitter of PostUpdatePasswordMutation.Data in a ResponseApolloCallbackSingleRx,
 * giving the callback for that mutation.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdatePasswordMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdatePasswordCallback : (SingleEmitter<PostUpdatePasswordMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdatePasswordMutation.Data> {
  /**
   * Nothing is stored between calls; two emitters passed in get two separate callbacks, never a
   * shared one.
   */
  override fun invoke(it: SingleEmitter<PostUpdatePasswordMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdatePasswordMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
