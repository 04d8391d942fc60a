/*
 * Turns an ObservableEmitter of SubscribeNotificationSubscription data into an Apollo callback
 * through ResponseApolloCallbackObservableRx. An Observable can emit repeatedly, which suits a
 * subscription's stream of updates, and each call to the object yields a new wrapper around the
 * emitter passed in.
 */
package com.galvoto.api.me

import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.notifications.SubscribeNotificationSubscription
import io.reactivex.ObservableEmitter

internal object SubscribeNotificationCallback : ((ObservableEmitter<SubscribeNotificationSubscription.Data>) -> ApolloObservableRx.ObservableEmitterApolloCallback<SubscribeNotificationSubscription.Data>) {
    override fun invoke(it: ObservableEmitter<SubscribeNotificationSubscription.Data>): ApolloObservableRx.ObservableEmitterApolloCallback<SubscribeNotificationSubscription.Data> = ResponseApolloCallbackObservableRx(it)
}
