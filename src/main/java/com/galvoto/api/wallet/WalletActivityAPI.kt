package com.galvoto.api.wallet

import com.squareup.moshi.Json

/**
 * An entry of the wallet's activity.
 */
class WalletActivityAPI(
    @Json(name = "id") val id: String,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "created") val created: String? = null
)
