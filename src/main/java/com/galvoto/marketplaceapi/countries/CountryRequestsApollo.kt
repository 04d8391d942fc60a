/*
 * Loads the country list as an RxJava Single, through a lazily created instance that takes its
 * Apollo client from MarketplaceApiWrapper on each request.
 */
package com.galvoto.marketplaceapi.countries

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetCountriesQuery
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.CountryFragment
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

/**
 * The country list (Apollo 3).
 */
class CountryRequestsApollo private constructor() {

    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = CountryRequestsApollo() }

    companion object {
        private val instance: CountryRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * A missing countries field gives an empty list rather than an error.
         */
        fun getCountries(): Single<List<CountryFragment>> =
            instance.apolloClient.querySingleRx2(GetCountriesQuery()) { data ->
                data.countries?.map { it.countryFragment } ?: listOf()
            }
    }
}
