/*
 * Billing address that Moshi maps field by field from snake_case keys; every field is a nullable
 * String except the nullable Int id, and each defaults to null.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class BillingAddressAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "apartment_no") val apartmentNo: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "zip_code") val zipCode: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "token") val token: String? = null
)
