/*
 * Supplies the filters store with metadata by requesting it from the content API and converting
 * the single response into a MetadataFilter.
 */
package com.galvoto.mobile.creation.filters

import com.galvoto.filters.models.MetadataFilter
import com.galvoto.filters.stores.MainFiltersStoreCallbacks
import com.galvoto.marketplaceapi.content.ContentRequestsApollo
import com.galvoto.mobile.creation.filters.factory.MetadataPropertiesFragment

import io.reactivex.rxjava3.core.Single

class FilterStoreImplementation: MainFiltersStoreCallbacks {

    /**
     * Conversion runs inside map, so any request error passes through unchanged.
     */
    override fun getMetadata(): Single<MetadataFilter> =

        ContentRequestsApollo.getMetadata().map { queryData ->
            MetadataPropertiesFragment.initWith(queryData)
        }
}
