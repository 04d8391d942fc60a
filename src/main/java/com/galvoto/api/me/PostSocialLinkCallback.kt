/*
 * Builds the callback for PostUpdateSocialLinkMutation.Data, the singular mutation, by wrapping
 * the emitter in a ResponseApolloCallbackSingleRx; PostSocialLinksCallback handles the plural
 * PostUpdateSocialLinksMutation.
 */
package com.galvoto.api.me

import com.galvoto.account.PostUpdateSocialLinkMutation
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object PostSocialLinkCallback : (SingleEmitter<PostUpdateSocialLinkMutation.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateSocialLinkMutation.Data> {
  /**
   * A new callback is made for every emitter passed in.
   */
  override fun invoke(it: SingleEmitter<PostUpdateSocialLinkMutation.Data>): ApolloSingleRx.SingleEmitterApolloCallback<PostUpdateSocialLinkMutation.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
