/*
 * Holds a coupon decoded from JSON, plus an owner that is set only after decoding.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.models.MusicianAPI
import com.squareup.moshi.Json

class CouponAPI(
        @Json(name = "ID") val id: Int,
        @Json(name = "coupon_code") var code: String,
        @Json(name = "percent_off") val percentOff: Int,
        @Json(name = "msg") val message: String,
        @Json(name = "amount") val discount: Double) {

    var owner: MusicianAPI? = null

    companion object {
        /**
         * This is a single shared placeholder with id -1 and zero or empty fields.
         */
        val NULL = CouponAPI(-1, "", 0, "", 0.0)
    }

}
