/*
 * Payer of a billing agreement: email, first and last name and payer_id, all nullable strings.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class PayerAPI(
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "payer_id") val payerId: String? = null
)
