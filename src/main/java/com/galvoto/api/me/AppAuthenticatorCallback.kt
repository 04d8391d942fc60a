/*
 * Supplies the Apollo callback for GetVirtualAuthenticationQuery.Data results by wrapping the
 * given SingleEmitter in a ResponseApolloCallbackSingleRx, exposed as a plain function from
 * emitter to callback.
 */
package com.galvoto.api.me

import com.galvoto.account.GetVirtualAuthenticationQuery
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object AppAuthenticatorCallback : (SingleEmitter<GetVirtualAuthenticationQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetVirtualAuthenticationQuery.Data> {
  /**
   * Each call builds a new wrapper bound only to the emitter passed in.
   */
  override fun invoke(it: SingleEmitter<GetVirtualAuthenticationQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetVirtualAuthenticationQuery.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }

}
