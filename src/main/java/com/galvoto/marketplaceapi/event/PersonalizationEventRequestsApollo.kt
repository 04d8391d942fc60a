package com.galvoto.marketplaceapi.event

import com.apollographql.apollo3.ApolloClient
import com.galvoto.PostActionMutation
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

/**
 * Sends search personalisation events (Apollo 3 PostAction mutation).
 */
class PersonalizationEventRequestsApollo private constructor() {

    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = PersonalizationEventRequestsApollo() }

    companion object {
        private val instance: PersonalizationEventRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Emits the server's answer to the action, an empty string when it sends none.
         */
        fun postActionMutation(data: AlgoliaPersonalizationEventData): Single<String> =
            instance.apolloClient.mutationRx2(PostActionMutation(activity = data.getActivityInput())) {
                it.action ?: ""
            }
    }
}
