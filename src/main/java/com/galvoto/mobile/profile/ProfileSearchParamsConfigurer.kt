/*
 * Sets search params to fetch page 0 with a size of 10, changing the passed builder in place.
 */
package com.galvoto.mobile.profile

import com.galvoto.api.algolia.AlgoliaRequests

internal object ProfileSearchParamsConfigurer : (AlgoliaRequests.SearchParams) -> Unit {
    override fun invoke(builder: AlgoliaRequests.SearchParams) {
        builder.page = 0
        builder.size = 10
    }
}
