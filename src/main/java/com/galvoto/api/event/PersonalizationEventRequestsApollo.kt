/*
 * Sends a personalization event to the server as a GraphQL mutation and exposes the outcome as an
 * RxJava Single. The companion function builds the mutation from the event data, subscribes on the
 * IO scheduler and reduces the response to a Boolean, using a private singleton only to reach the
 * client.
 */
package com.galvoto.api.event

import com.apollographql.apollo.ApolloClient
import com.galvoto.account.PostActionMutation
import com.galvoto.api.APIWrapper
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PersonalizationEventRequestsApollo private constructor() {

    /**
     * A getter runs on every access, so each request reads the current client from APIWrapper
     * instead of a stored copy.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    private object Holder {
        val INSTANCE = PersonalizationEventRequestsApollo()
    }

    companion object {
        private val instance: PersonalizationEventRequestsApollo by lazy { Holder.INSTANCE }

        private const val TAG = "PERSO_EVENT_REQUESTS_APOLLO"

        fun postActionMutation(data: AlgoliaPersonalizationEventData): Single<Boolean> {
            return ApolloSingleRx.Builder<PostActionMutation.Data>()
                .setRequest(
                    instance.apolloClient
                        .mutate(PostActionMutation(data.getActivityInput()))
                )
                .setResponseHandler { call ->
                    ResponseApolloCallbackSingleRx(call)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { true }
        }
    }

}
