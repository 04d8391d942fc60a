/*
 * Turns a SingleEmitter of GetUserSessionsQuery.Data into the Apollo callback that reports to it,
 * via a new ResponseApolloCallbackSingleRx.
 */
package com.galvoto.api.me

import com.galvoto.account.GetUserSessionsQuery
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object SessionsCallback : (SingleEmitter<GetUserSessionsQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetUserSessionsQuery.Data> {
  /**
   * No state lives on the object, so each call gives an independent callback for the emitter
   * passed in.
   */
  override fun invoke(it: SingleEmitter<GetUserSessionsQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetUserSessionsQuery.Data>{
    return ResponseApolloCallbackSingleRx(it)
  }

}
