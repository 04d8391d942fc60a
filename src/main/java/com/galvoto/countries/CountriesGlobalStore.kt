/*
 * Holds one process-wide in-memory country list; fetching from CountryWrapper refills it in place
 * before emitting, and the companion exposes the single lazily made instance through read, fetch
 * and fire-and-forget load calls.
 */
package com.galvoto.countries

import com.galvoto.models.location.Country
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class CountriesGlobalStore private constructor() {

    private object Holder {
        val INSTANCE = CountriesGlobalStore()
    }

    var countries: MutableList<Country>

    /**
     * Both callbacks are empty, so the subscription matters only for the refill done inside
     * fetchCountries.
     */
    private fun loadCountries(): Disposable {
        return fetchCountries()
            .subscribe({ }) { }
    }

    private fun fetchCountries(): Single<List<Country>> {
        return CountryWrapper.countryStoreCallbacks.getCountries().map { newCountries ->
            updateCountries(newCountries)
            newCountries
        }
    }

    /**
     * Clears then adds, keeping the same list object for all readers; an empty result empties the
     * cache.
     */
    private fun updateCountries(newCountries: List<Country>): MutableList<Country> {
        instance.countries.apply {
            clear()
            addAll(newCountries)
        }

        return instance.countries
    }

    init {
        countries = mutableListOf()
    }

    companion object {

        const val TAG = "COUNTRIES_GLOBAL_STORE"

        private val instance: CountriesGlobalStore by lazy { Holder.INSTANCE }

        val countries: List<Country>
            get() = instance.countries

        /** Answers on the main thread: the picker and the address form build their rows with it. */
        fun fetchCountries(): Single<List<Country>> {
            // observeOn affects only what follows it, so the refill in the map runs on whatever
            // thread the source emits on.
            return CountriesGlobalStore.instance.fetchCountries().observeOn(AndroidSchedulers.mainThread())
        }

        fun loadCountries(): Disposable {
            return instance.loadCountries()
        }
    }
}
