package com.galvoto.api.cart.requests

import com.galvoto.api.cart.models.PayPalTokenAPI
import com.squareup.moshi.Json

/**
 * The body of a cart checkout: the buyer and how they pay: an existing PayPal billing agreement
 * (billingAgreementId) or a PayPal express checkout token; neither means the server picks.
 */
data class CheckoutRequest(
    @Json(name = "customer") val customer: Customer,
    @Json(name = "billing_agreement_id") val billingAgreementId: String? = null,
    @Json(name = "paypal_express_checkout") val paypalExpressCheckout: PayPalTokenAPI? = null
) {
    data class Customer(
        @Json(name = "email") val email: String?,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "address") val address: Address?
    )

    /** The billing address; countryCode is the ISO code. */
    data class Address(
        @Json(name = "street") val street: String,
        @Json(name = "city") val city: String,
        @Json(name = "state") val state: String,
        @Json(name = "zip") val zip: String,
        @Json(name = "country_code") val countryCode: String
    )
}
