/*
 * Turns raw sales answers into filled-in SalesDataAPI and SalesDetailsDataAPI values, as RxJava
 * Function mappers. Both treat a missing graph as empty, compute any missing total from the points
 * and fall back to USD as the currency.
 */
package com.galvoto.api.sales

import com.galvoto.api.sales.models.SalesDataAPI
import com.galvoto.api.sales.models.SalesDetailsDataAPI
import com.galvoto.api.sales.response.SalesDetailsResponse
import com.galvoto.api.sales.response.SalesResponse
import io.reactivex.rxjava3.functions.Function

private const val DEFAULT_CURRENCY = "USD"

/** Sales answer -> sales data: no graph is an empty one, missing totals add up the points. */
internal val salesDataMapper = Function<SalesResponse, SalesDataAPI> { response ->
    val points = response.graph.orEmpty()
    // Example: no total_count and points with counts 2 and 3 give totalCount 5; with no graph as
    // well, the totals become 0 and 0.0.
    SalesDataAPI(
        points = points,
        totalCount = response.totalCount ?: points.sumOf { it.count },
        totalAmount = response.totalAmount ?: points.sumOf { it.amount },
        currency = response.currency ?: DEFAULT_CURRENCY
    )
}

/** Same as salesDataMapper, for one product. */
internal val salesDetailsDataMapper = Function<SalesDetailsResponse, SalesDetailsDataAPI> { response ->
    val points = response.graph.orEmpty()
    // A missing product title becomes an empty string.
    SalesDetailsDataAPI(
        productTitle = response.productTitle.orEmpty(),
        points = points,
        totalCount = response.totalCount ?: points.sumOf { it.count },
        totalAmount = response.totalAmount ?: points.sumOf { it.amount },
        currency = response.currency ?: DEFAULT_CURRENCY
    )
}
