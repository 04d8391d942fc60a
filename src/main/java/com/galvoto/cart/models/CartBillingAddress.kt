/*
 * Holds billing details. Every text field defaults to empty and buyer type to null, so partial
 * addresses can be built.
 */
package com.galvoto.cart.models

class CartBillingAddress(
    val companyName: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val city: String = "",
    val country: String = "",
    val postalCode: String = "",
    val line1: String = "",
    val line2: String = "",
    val state: String = "",
    val email: String = "",
    val vatNumber: String = "",
    val buyerType: CartBuyerType? = null
)
