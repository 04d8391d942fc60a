package com.galvoto.countries

import com.galvoto.models.location.Country
import io.reactivex.rxjava3.core.Single

/**
 * The country list the pickers show; the app hands the implementation in through CountryWrapper.
 */
interface CountryStoreCallbacks {
    fun getCountries(): Single<List<Country>>
}
