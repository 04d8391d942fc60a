/*
 * Wraps the billing address under the billing_address key, which cannot be null.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class BillingAddressResponse(
    @Json(name = "billing_address") val billingAddress: BillingAddressAPI
)
