package com.galvoto.api.licenses.request

import com.galvoto.api.licenses.response.AmountLicenseResponse
import com.squareup.moshi.Json

/** New default prices for the producer's licenses. */
data class DefaultAmountRequest(
    @Json(name = "licenses") val licenses: List<AmountLicenseResponse.Licenses>
)
