/*
 * Holds PayPal invoice, token and payer identifiers, mapped by Moshi from camelCase JSON keys.
 */
package com.galvoto.api.cart.models

import com.squareup.moshi.Json

class PayPalTokenAPI(@Json(name = "invoiceNumber") val invoiceNumber: String,
                     @Json(name = "tokenId") val tokenId: String,
                     @Json(name = "payerId") val payerId: String)
