/*
 * Maps a SingleEmitter of GetUserAddressQuery.Data to an ApolloSingleRx callback by constructing a
 * ResponseApolloCallbackSingleRx around it.
 */
package com.galvoto.api.me

import com.galvoto.account.GetUserAddressQuery
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import io.reactivex.SingleEmitter

internal object UserAddressCallback : (SingleEmitter<GetUserAddressQuery.Data>) -> ApolloSingleRx.SingleEmitterApolloCallback<GetUserAddressQuery.Data> {
  /**
   * The object keeps no fields, so repeated calls never share a callback between emitters.
   */
  override fun invoke(it: SingleEmitter<GetUserAddressQuery.Data>): ApolloSingleRx.SingleEmitterApolloCallback<GetUserAddressQuery.Data> {
    return ResponseApolloCallbackSingleRx(it)
  }
}
