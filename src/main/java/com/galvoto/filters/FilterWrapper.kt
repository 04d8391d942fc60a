package com.galvoto.filters

import com.galvoto.filters.stores.MainFiltersStoreCallbacks

/**
 * What the app hands the filters module: the store that fetches the metadata values (set by the
 * app when it starts).
 */
object FilterWrapper {
    lateinit var mainFiltersStore: MainFiltersStoreCallbacks
}
