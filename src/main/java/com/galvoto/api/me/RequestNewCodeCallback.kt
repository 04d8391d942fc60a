/*
 * Builds the callback for PostNewValidationCodeMutation.Data, so the object name and the mutation
 * name differ, by wrapping the emitter in a ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.me

import com.galvoto.account.PostNewValidationCodeMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object RequestNewCodeCallback : (SingleEmitter<PostNewValidationCodeMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostNewValidationCodeMutation.Data> {
  /**
   * A fresh callback is created for each emitter, with nothing kept on the object.
   */
  override fun invoke(it: SingleEmitter<PostNewValidationCodeMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostNewValidationCodeMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }

}
