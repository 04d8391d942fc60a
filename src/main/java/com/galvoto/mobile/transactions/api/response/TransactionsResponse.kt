/*
 * Moshi-mapped reply carrying a status code, a message and the transactions read from the JSON
 * "list" key.
 */
package com.galvoto.mobile.transactions.api.response

import com.galvoto.api.transactions.models.TransactionAPI
import com.squareup.moshi.Json

class TransactionsResponse(
        @Json(name = "code") val code: Int,
        @Json(name = "message") val message: String,
        @Json(name = "list") val transactions: List<TransactionAPI>
)
