/*
 * Supplies the ApolloSingleRx callback for PostUpdateUsernameMutation.Data by wrapping the emitter
 * it receives in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateUsernameMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateUsernameCallback : (SingleEmitter<PostUpdateUsernameMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateUsernameMutation.Data> {
  /**
   * Being a fieldless object, it can be passed around freely as a function value; each call still
   * builds its own wrapper.
   */
  override fun invoke(it: SingleEmitter<PostUpdateUsernameMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateUsernameMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
