/*
 * Builds the ApolloSingleRx callback for PostUpdateSocialLinksMutation.Data, the plural mutation,
 * whereas PostSocialLinkCallback takes the singular PostUpdateSocialLinkMutation.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateSocialLinksMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostSocialLinksCallback : (SingleEmitter<PostUpdateSocialLinksMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateSocialLinksMutation.Data> {
  /**
   * The emitter is handed straight to a new ResponseApolloCallbackSingleRx, with nothing kept on
   * the object.
   */
  override fun invoke(it: SingleEmitter<PostUpdateSocialLinksMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateSocialLinksMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
