/*
 * Wraps a SingleEmitter of GetUserConfigQuery.Data, the same Data type UserConfigFragmentExtractor
 * reads, in a ResponseApolloCallbackSingleRx returned as the ApolloSingleRx callback type.
 */
package com.galvoto.api.me

import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.promote.GetUserConfigQuery
import io.reactivex.SingleEmitter

internal object IsPromotePrepaidCallback : (SingleEmitter<GetUserConfigQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetUserConfigQuery.Data>  {
  /**
   * Nothing is cached here, so every call yields its own callback tied to this emitter.
   */
  override fun invoke(it: SingleEmitter<GetUserConfigQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetUserConfigQuery.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
