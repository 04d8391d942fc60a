package com.galvoto.api.models

import com.squareup.moshi.Json

/**
 * The licences an item is sold under, and the lowest price among them.
 */
class LicensesAPI(
    @Json(name = "list") val list: List<License>? = null,
    @Json(name = "min_price") val minPrice: Double? = null
) {
    /**
     * price is a number as text, or "offer_only" when the licence is sold only by negotiation.
     */
    class License(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String? = null,
        @Json(name = "price") val price: String? = null,
        @Json(name = "features") val features: List<Feature>? = null
    )

    class Feature(
        @Json(name = "name") val name: String? = null,
        @Json(name = "value") val value: String? = null
    )
}
