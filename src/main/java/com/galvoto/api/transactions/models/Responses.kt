package com.galvoto.api.transactions.models

import com.squareup.moshi.Json

/** A page of purchases (purchases data and overview endpoints). */
data class TransactionsResponse(
    @Json(name = "list") val transactions: List<TransactionAPI> = emptyList(),
    @Json(name = "cursor") val cursor: String? = null,
    @Json(name = "total") val total: Int = 0
)

/** The member's marketplace purchases. */
data class TransactionsMarketplaceResponse(
    @Json(name = "list") val transactions: List<TransactionAPI> = emptyList(),
    @Json(name = "list_pointer") val pointer: Int = 0,
    @Json(name = "list_total") val total: Int = 0
)

/** One purchase by its invoice number. */
data class StudioSingleTransactionResponse(
    @Json(name = "transaction") val transaction: TransactionAPI
)

/** The search text of a purchases query (null lists everything). */
data class TransactionKeyword(
    @Json(name = "keyword") val value: String?
)

/** The email a guest buyer confirms to reach their purchase. */
data class ValidateEmailRequest(
    @Json(name = "email") val value: String
)
