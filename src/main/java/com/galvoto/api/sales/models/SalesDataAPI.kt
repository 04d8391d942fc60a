package com.galvoto.api.sales.models

import com.galvoto.api.sales.response.SalesPointAPI

/** A period's sales, with missing values filled in. */
data class SalesDataAPI(
    val points: List<SalesPointAPI>,
    val totalCount: Int,
    val totalAmount: Double,
    val currency: String
)

/** One product's sales over a period, with missing values filled in. */
data class SalesDetailsDataAPI(
    val productTitle: String,
    val points: List<SalesPointAPI>,
    val totalCount: Int,
    val totalAmount: Double,
    val currency: String
)
