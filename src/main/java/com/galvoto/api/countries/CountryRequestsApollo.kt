/*
 * Fetches the full country list through GraphQL as an RxJava Single. A lazily created singleton
 * exists only to hold the Apollo client getter. The static getCountries builds the query, hands it
 * to ApolloSingleRx with a response handler, subscribes on the io scheduler and reduces the
 * response to a list of country fragments.
 */
package com.galvoto.api.countries

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.countries.GetCountriesQuery
import com.galvoto.fragment.CountryFragment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CountryRequestsApollo private constructor() {

    /**
     * The client is read from APIWrapper on every access rather than stored in the instance.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    private object Holder { val INSTANCE = CountryRequestsApollo() }

    @Suppress("LocalVariableName", "PrivatePropertyName")
    companion object {
        private const val TAG = "COUNTRY_REQUESTS_APOLLO"

        private val instance: CountryRequestsApollo by lazy { Holder.INSTANCE }

        fun getCountries(): Single<List<CountryFragment>> {
            // NETWORK_ONLY skips the HTTP cache. A null country list becomes an empty list, and
            // null entries or entries without a fragment are dropped.
            return ApolloSingleRx.Builder<GetCountriesQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetCountriesQuery())
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.countries?.mapNotNull {it?.fragments?.countryFragment} ?: listOf() }
        }

    }
}
