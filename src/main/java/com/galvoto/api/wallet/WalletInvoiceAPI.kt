package com.galvoto.api.wallet

import com.squareup.moshi.Json

/**
 * The invoice of a wallet entry.
 */
class WalletInvoiceAPI(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String? = null
)
