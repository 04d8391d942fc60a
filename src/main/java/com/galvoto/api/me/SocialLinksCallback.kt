/*
 * Provides the ApolloSingleRx callback for GetSocialLinksQuery.Data, a query type distinct from
 * the two social link mutation callbacks.
 */
package com.galvoto.api.me

import com.galvoto.account.GetSocialLinksQuery
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object SocialLinksCallback : (SingleEmitter<GetSocialLinksQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetSocialLinksQuery.Data>  {
  /**
   * Each call wraps the given emitter in its own ResponseApolloCallbackSingleRx.
   */
  override fun invoke(it: SingleEmitter<GetSocialLinksQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetSocialLinksQuery.Data>{
    return ResponseApolloCallbackSingleRx(it)
  }
}
