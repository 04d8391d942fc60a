/*
 * Moshi-mapped reply carrying a status code, a message and one transaction read from the JSON
 * "details" key.
 */
package com.galvoto.mobile.transactions.api.response

import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import com.squareup.moshi.Json

class SingleTransactionResponse(
        @Json(name = "code") val code: Int,
        @Json(name = "message") val message: String,
        @Json(name = "details") val transaction: MarketplaceTransaction
)
