/*
 * Converts a SingleEmitter of PostUpdateMFAMutation.Data into the callback ApolloSingleRx works
 * with.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateMFAMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateMFACallback : (SingleEmitter<PostUpdateMFAMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateMFAMutation.Data> {
  /**
   * A new ResponseApolloCallbackSingleRx is built per call, holding only this emitter, and the
   * object itself stays stateless.
   */
  override fun invoke(it: SingleEmitter<PostUpdateMFAMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateMFAMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }

}
