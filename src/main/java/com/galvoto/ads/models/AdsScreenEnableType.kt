/*
 * Names the screens that can show ads, turns the API's screen flags into a list of them, and
 * resolves a stored string back to a constant.
 */
package com.galvoto.ads.models

import com.galvoto.api.ads.models.AdsScreenEnableAPI

enum class AdsScreenEnableType(
    val value: String
) {
    FREE_BEATS("FREE_BEATS"),
    TOP_CHART("TOP_CHART"),
    SEARCH_CATEGORIES("SEARCH_CATEGORIES"),
    SEARCH_LIST_SCREEN("SEARCH_LIST_SCREEN"),
    NOTABLE("NOTABLE"),
    RECOMMENDED("RECOMMENDED");

    companion object {
        /**
         * Only four flags are read, so NOTABLE and RECOMMENDED never appear here, and order
         * follows the checks; for example, with free beats and search list enabled the result is
         * [FREE_BEATS, SEARCH_LIST_SCREEN].
         */
        fun getAdsScreenList(adsScreenEnableApi: AdsScreenEnableAPI): MutableList<AdsScreenEnableType> {
            val professionalTypes = mutableListOf<AdsScreenEnableType>()
            if (adsScreenEnableApi.isFreeBeatsScreenEnable) professionalTypes.add(FREE_BEATS)
            if (adsScreenEnableApi.isTopChartsScreenEnable) professionalTypes.add(TOP_CHART)
            if (adsScreenEnableApi.isSearchCategoriesScreenEnable) professionalTypes.add(
                SEARCH_CATEGORIES
            )
            if (adsScreenEnableApi.isSearchListScreenEnable) professionalTypes.add(SEARCH_LIST_SCREEN)
            return professionalTypes
        }

        /**
         * Matching is exact and case-sensitive, so "top_chart" or any unknown string returns null.
         */
        fun newInstance(value: String): AdsScreenEnableType? {
            return when (value) {
                FREE_BEATS.value -> FREE_BEATS
                TOP_CHART.value -> TOP_CHART
                SEARCH_CATEGORIES.value -> SEARCH_CATEGORIES
                SEARCH_LIST_SCREEN.value -> SEARCH_LIST_SCREEN
                NOTABLE.value -> NOTABLE
                RECOMMENDED.value -> RECOMMENDED
                else -> null
            }
        }
    }
}
