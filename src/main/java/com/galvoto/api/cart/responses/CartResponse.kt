/*
 * Moshi-mapped cart reply: a numeric code, a message, and the cart details under "details".
 */
package com.galvoto.api.cart.responses

import com.galvoto.api.cart.models.CartDetailsAPI
import com.squareup.moshi.Json

class CartResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "details") val details: CartDetailsAPI
)
