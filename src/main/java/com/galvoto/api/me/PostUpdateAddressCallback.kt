/*
 * Maps a SingleEmitter of PostUpdateAddressMutation.Data to its Apollo callback by constructing a
 * ResponseApolloCallbackSingleRx around it.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateAddressMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostUpdateAddressCallback : (SingleEmitter<PostUpdateAddressMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateAddressMutation.Data> {
  /**
   * The object holds no state, so separate calls give independent callbacks for separate emitters.
   */
  override fun invoke(it: SingleEmitter<PostUpdateAddressMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateAddressMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
