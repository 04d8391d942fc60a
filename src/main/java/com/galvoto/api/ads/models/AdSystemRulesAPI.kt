/*
 * Builds the ad configuration from four JSON strings, one for each rule set, by parsing each with
 * a Moshi adapter. Any rule set that parses to null is replaced by a default instance, and if any
 * input string is empty, all four rule sets are replaced by defaults.
 */
package com.galvoto.api.ads.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class AdSystemRulesAPI constructor(val listAdRules: AdRulesAPI, val carouselAdRules: AdRulesAPI, val adsScreenEnableAPI: AdsScreenEnableAPI,
                                   val adsItemsEnableAPI: AdsItemsEnableAPI) {
//region STATIC Functions

companion object {
    //region Public Static Functions

    fun initWith(listAdRulesJson: String, carouselAdRulesJson: String, adsScreenEnableJson: String, adsItemsEnableJson: String) : AdSystemRulesAPI {
        // All four strings must be non-empty before any parsing happens, so a single empty input
        // discards the other three even when they hold valid JSON.
        return if (listAdRulesJson.isNotEmpty() && carouselAdRulesJson.isNotEmpty() && adsScreenEnableJson.isNotEmpty() && adsItemsEnableJson.isNotEmpty()) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            // Lenient mode lets Moshi accept loosely formatted JSON; a body that reads as null
            // falls back to the no-argument AdRulesAPI.
            val listAdRules = moshi.adapter(AdRulesAPI::class.java).lenient()
                .fromJson(listAdRulesJson) ?: AdRulesAPI()
            val carouselAdRules = moshi.adapter(AdRulesAPI::class.java).lenient()
                .fromJson(carouselAdRulesJson) ?: AdRulesAPI(5, 2, 999)
            val adsScreenEnableAPI = moshi.adapter(AdsScreenEnableAPI::class.java).lenient()
                .fromJson(adsScreenEnableJson) ?: AdsScreenEnableAPI()
            val adsItemsEnableAPI = moshi.adapter(AdsItemsEnableAPI::class.java).lenient()
                .fromJson(adsItemsEnableJson) ?: AdsItemsEnableAPI()
            AdSystemRulesAPI(listAdRules, carouselAdRules, adsScreenEnableAPI, adsItemsEnableAPI)
        } else {
            AdSystemRulesAPI(AdRulesAPI(), AdRulesAPI(5, 2, 999), AdsScreenEnableAPI(), AdsItemsEnableAPI())
        }
    }

    //endregion
}

//endregion
}
