/*
 * Builds the Apollo callback for SubscribeNotificationByAppSubscription from an ObservableEmitter
 * by wrapping it in ResponseApolloCallbackObservableRx. An Observable is used rather than a Single
 * because a subscription can deliver many items over time, and each invocation creates a separate
 * wrapper for its emitter.
 */
package com.galvoto.api.me

import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.notifications.SubscribeNotificationByAppSubscription
import io.reactivex.ObservableEmitter

internal object SubscribeNotificationByAppCallback : ((ObservableEmitter<SubscribeNotificationByAppSubscription.Data>) -> ApolloObservableRx.ObservableEmitterApolloCallback<SubscribeNotificationByAppSubscription.Data>) {
    override fun invoke(it: ObservableEmitter<SubscribeNotificationByAppSubscription.Data>): ApolloObservableRx.ObservableEmitterApolloCallback<SubscribeNotificationByAppSubscription.Data> = ResponseApolloCallbackObservableRx(it)
}
