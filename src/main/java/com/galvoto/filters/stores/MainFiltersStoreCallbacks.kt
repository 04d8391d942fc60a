package com.galvoto.filters.stores

import com.galvoto.filters.models.MetadataFilter
import io.reactivex.rxjava3.core.Single

/**
 * What the app hands the filters module to fetch the metadata values (see FilterWrapper).
 */
interface MainFiltersStoreCallbacks {
    fun getMetadata(): Single<MetadataFilter>
}
