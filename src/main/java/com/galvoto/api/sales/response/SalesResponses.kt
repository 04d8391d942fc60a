package com.galvoto.api.sales.response

import com.squareup.moshi.Json

/** One point of a sales graph: a day (or bucket) and what was sold in it. */
data class SalesPointAPI(
    @Json(name = "date") val date: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "amount") val amount: Double = 0.0
)

/** The sales graph of a period, with its totals. */
data class SalesResponse(
    @Json(name = "graph") val graph: List<SalesPointAPI>? = null,
    @Json(name = "total_count") val totalCount: Int? = null,
    @Json(name = "total_amount") val totalAmount: Double? = null,
    @Json(name = "currency") val currency: String? = null
)

/** The sales graph of one product over a period, with its totals. */
data class SalesDetailsResponse(
    @Json(name = "product_title") val productTitle: String? = null,
    @Json(name = "graph") val graph: List<SalesPointAPI>? = null,
    @Json(name = "total_count") val totalCount: Int? = null,
    @Json(name = "total_amount") val totalAmount: Double? = null,
    @Json(name = "currency") val currency: String? = null
)
