/*
 * Builds the app-side cart summary from the API model. The API groups become CartGroup values and
 * the payment methods become PaymentMethods, while totals and counts are copied unchanged.
 */
package com.galvoto.mobile.cart.models

import com.galvoto.api.cart.models.CartDetailsAPI

class CartDetails(val groups: List<CartGroup>, val totalGross: Double, val discountAmount: Double, val totalAmount: Double,
                  val totalItems: Int, val serviceFee: Double?, val paymentMethodsAvailable: PaymentMethods?) {


    companion object {
        /**
         * Returns null only for a null input. Groups whose conversion yields null are dropped, so
         * groups can be shorter than the API list.
         */
        fun initWith(cartDetailsAPI: CartDetailsAPI?): CartDetails? {
            if (cartDetailsAPI == null) return null
            return CartDetails(
                    cartDetailsAPI.groups.mapNotNull { CartGroup.initWith(it) },
                    cartDetailsAPI.totalGross,
                    cartDetailsAPI.discountAmount,
                    cartDetailsAPI.totalAmount,
                    cartDetailsAPI.totalItems,
                    cartDetailsAPI.serviceFee,
                    PaymentMethods.initWith(cartDetailsAPI.paymentMethods))
        }

        /**
         * Placeholder with no groups, zero totals, a 0.0 service fee and no payment methods.
         */
        val EMPTY = CartDetails(emptyList(), 0.0, 0.0, 0.0, 0, 0.0, null)
    }
}
