/*
 * Turns a SingleEmitter of GetFullUserQuery.Data into the ApolloSingleRx callback that feeds it.
 */
package com.galvoto.api.me

import com.galvoto.account.GetFullUserQuery
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object FullUserCallback : (SingleEmitter<GetFullUserQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetFullUserQuery.Data> {
  /**
   * The object has no fields, so one shared instance works for any number of emitters, and each
   * invoke returns a separate callback.
   */
  override fun invoke(it: SingleEmitter<GetFullUserQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetFullUserQuery.Data>{
    return ResponseApolloCallbackSingleRx(it)
  }

}
