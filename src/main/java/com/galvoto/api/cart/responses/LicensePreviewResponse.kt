/*
 * Moshi-mapped license preview reply; the JSON "details" object is exposed as the contract
 * property.
 */
package com.galvoto.api.cart.responses

import com.galvoto.api.cart.models.ContractAPI
import com.squareup.moshi.Json

class LicensePreviewResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "details") val contract: ContractAPI
)
