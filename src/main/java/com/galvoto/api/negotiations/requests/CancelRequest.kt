/*
 * Body with the offer id and an optional reason, null by default.
 */
package com.galvoto.api.negotiations.requests

import com.squareup.moshi.Json

class CancelRequest(@Json(name = "id") val id: Int, @Json(name = "reason") val reason: String? = null)
