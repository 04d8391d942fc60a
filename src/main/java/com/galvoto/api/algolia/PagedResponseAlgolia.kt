/*
 * Converts one Algolia result object into pagination fields plus the facets, facet hits and hits
 * it contains. Each hit is mutated in place to carry the query id and an absolute 1-based
 * position. These two fields are added before the hit is added to the returned list.
 */
package com.galvoto.api.algolia

import com.galvoto.api.app.Pagination

import org.json.JSONArray
import org.json.JSONObject

class PagedResponseAlgolia(pageNumber: Int, numOfElements: Int, numOfPages: Int, isLastPage: Boolean, val facets: JSONObject?,
                           val facetsHitsJson: List<JSONObject>?, val hits: List<JSONObject>) : Pagination(pageNumber, numOfElements, numOfPages, isLastPage) {
//region STATIC Functions

companion object {
    //region Public Static Functions

    fun initWith(jsonResult: JSONObject): PagedResponseAlgolia {
        val pageNumber = jsonResult.optInt("page")
        val numOfElements = jsonResult.optInt("nbHits")
        val numOfPages = jsonResult.optInt( "nbPages")
        // Pages are zero-based, so page 4 with nbPages 5 gives 4 + 1 >= 5 and is the last page; if
        // nbPages is 0 or missing, page 0 also counts as last.
        val isLastPage = pageNumber + 1 >= numOfPages
        val hitsJson = jsonResult.optJSONArray("hits") ?: JSONArray()
        val hits: MutableList<JSONObject> = ArrayList()

        //region Facets

        val facets = jsonResult.optJSONObject("facets")
        // Both facet fields are optional; facets may stay null, while a missing facetHits array
        // becomes an empty list.
        val facetsHitsJson = jsonResult.optJSONArray("facetHits") ?: JSONArray()
        val facetsHitsData: MutableList<JSONObject> = ArrayList()

        //endregion

        val length = hitsJson.length()
        // optString gives an empty string when queryID is absent, and that empty value is still
        // put on every hit.
        val queryId = jsonResult.optString("queryID")

        for (idx in 0 until length) {
            (hitsJson.getJSONObject(idx)).apply {
                // put changes the hit objects inside jsonResult itself, so the returned list
                // shares those objects rather than copies.
                put("queryId", queryId)
                // For example, page 2, hitsPerPage 20, idx 0 gives 1 + 2 * 20 = 41.
                put("position", ((idx + 1) + pageNumber * jsonResult.optInt("hitsPerPage")).toLong())

                hits.add(this)
            }
        }

        // Facets Processing Block
        facetsHitsJson.run {
            // Facet hits are collected unchanged, with no queryId or position added.
            for (idx in 0 until length()) {
                (getJSONObject(idx)).apply {
                    facetsHitsData.add(this)
                }
            }
        }

        return PagedResponseAlgolia(pageNumber, numOfElements, numOfPages, isLastPage, facets, facetsHitsData, hits)
    }

    //endregion
}

//endregion
}
