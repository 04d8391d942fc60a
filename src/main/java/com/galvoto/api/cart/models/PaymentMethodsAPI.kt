/*
 * Holds one nullable flag per payment method, read from JSON by Moshi.
 */
package com.galvoto.api.cart.models

import com.squareup.moshi.Json

class PaymentMethodsAPI(@Json(name = "paypal") val paypal: Boolean?, @Json(name = "stripe") val stripe: Boolean?, @Json(name = "galvoto_wallet") val wallet: Boolean?)
