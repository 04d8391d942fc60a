/*
 * Names the checkout method kinds, and each one carries a type string equal to its own constant
 * name.
 */
package com.galvoto.cart.payments.models

enum class MethodDataType(val type: String) {
    PAY_PAL("PAY_PAL"),
    WALLET("WALLET"),
    WEB("WEB")
}
