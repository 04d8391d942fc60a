/*
 * Moshi-mapped fans payload; the JSON key list fills fans, which getFans returns.
 */
package com.galvoto.mobile.api.fans

import com.galvoto.mobile.details.models.Fan
import com.squareup.moshi.Json

class FansResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "list") val fans: List<Fan>
)
