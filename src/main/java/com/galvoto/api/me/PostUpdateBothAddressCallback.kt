/*
 * Creates the callback for PostUpdateBothAddressMutation.Data, a different mutation type from the
 * one PostUpdateAddressCallback uses, so the two are not interchangeable.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateBothAddressMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateBothAddressCallback : (SingleEmitter<PostUpdateBothAddressMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateBothAddressMutation.Data> {
  /**
   * Wraps the emitter in a fresh ResponseApolloCallbackSingleRx and returns it as the
   * ApolloSingleRx callback type.
   */
  override fun invoke(it: SingleEmitter<PostUpdateBothAddressMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateBothAddressMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
