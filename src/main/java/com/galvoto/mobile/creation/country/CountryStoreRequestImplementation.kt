/*
 * Converts the Apollo country list into app Country models for CountryStoreCallbacks. The
 * conversion runs inside the Single's map, so it happens when the response arrives.
 */
package com.galvoto.mobile.creation.country

import com.galvoto.countries.CountryStoreCallbacks
import com.galvoto.marketplaceapi.countries.CountryRequestsApollo
import com.galvoto.mobile.creation.models.factories.location.CountryFactory
import com.galvoto.models.location.Country

import io.reactivex.rxjava3.core.Single

class CountryStoreRequestImplementation : CountryStoreCallbacks {
    override fun getCountries(): Single<List<Country>> {
        return CountryRequestsApollo.getCountries().map { countries ->
            val list = mutableListOf<Country>()
            for (country in countries) {
                // Entries the factory cannot convert come back null and are dropped. The result
                // may therefore be shorter than the response, but it keeps the response's order.
                val countryInit = CountryFactory.initWithSafe(country)
                if (countryInit != null) {
                    list.add(countryInit)
                }
            }
            list
        }
    }
}
