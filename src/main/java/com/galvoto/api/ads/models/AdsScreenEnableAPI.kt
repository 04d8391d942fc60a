package com.galvoto.api.ads.models

/**
 * The screens that show ads (Remote Config JSON); none by default.
 */
class AdsScreenEnableAPI(
    val isFreeBeatsScreenEnable: Boolean = false,
    val isTopChartsScreenEnable: Boolean = false,
    val isSearchCategoriesScreenEnable: Boolean = false,
    val isSearchListScreenEnable: Boolean = false
)
