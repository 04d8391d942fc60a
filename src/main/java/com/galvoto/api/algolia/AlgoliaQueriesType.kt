/*
 * Builds an Algolia Query for a search word, taking page and page size from SuperParams. Every
 * type shares the same user-token, facet and analytics settings. FREE_BEAT then restricts results
 * to free items, and RECOMMENDED turns personalization on.
 */
package com.galvoto.api.algolia

import com.algolia.search.saas.Query
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams

import org.json.JSONArray

enum class AlgoliaQueriesType {
    GENERAL, TOP_CHART, RECOMMENDED, FREE_BEAT;

    //region Public Functions

    fun getQuery(word: String, params: SuperParams): Query {
        return Query(word).let {
            // The user token falls back from the user id to the config uuid, and then to an empty
            // string.
            val userId = APIWrapper.userId ?: APIWrapper.config?.uuid() ?: ""

            it.set("userToken", userId)
            it.hitsPerPage = params.size
            it.page = params.page
            it.setFacets("*")
            it.set("clickAnalytics", true)
            it.analytics = true
            // Personalization is set off here, before the when, so RECOMMENDED's later set
            // overrides it.
            it.set("enablePersonalization", false)

            when (this) {
                FREE_BEAT -> {
                    // The free-only restriction is applied both as a filters expression and as a
                    // facet filter.
                    it.filters = "metadata.free:true"
                    it.facetFilters = JSONArray(arrayOf("metadata.free:true"))
                }
                RECOMMENDED -> {
                    it.set("enablePersonalization", true)
                }
                else -> {
                }
            }

            return@let it
        }
    }

    //endregion
}
