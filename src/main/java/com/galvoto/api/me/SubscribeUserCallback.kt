/*
 * Serves as the factory that adapts an ObservableEmitter of UserSubscription data into an Apollo
 * callback. Each invocation wraps its emitter in a new ResponseApolloCallbackObservableRx, so the
 * user subscription can emit many updates.
 */
package com.galvoto.api.me

import com.galvoto.account.UserSubscription
import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import io.reactivex.ObservableEmitter

internal object SubscribeUserCallback : ((ObservableEmitter<UserSubscription.Data>) -> ApolloObservableRx.ObservableEmitterApolloCallback<UserSubscription.Data>) {
    override fun invoke(it: ObservableEmitter<UserSubscription.Data>): ApolloObservableRx.ObservableEmitterApolloCallback<UserSubscription.Data> = ResponseApolloCallbackObservableRx(it)
}
