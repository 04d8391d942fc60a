/*
 * Zero-argument action that asks the cart fragment's main callbacks to show the checkout dialog on
 * the billing address step in UPDATE_ONLY state; it does nothing when mainCallbacks is null.
 */
package com.galvoto.cart.fragments

import com.galvoto.cart.payments.BillingAddressCheckoutFragment
import com.galvoto.cart.payments.CheckoutNavDialogFragment
import com.galvoto.cart.payments.models.BillingCheckoutState

class BillingCheckoutAction(private val cartFragment: CartFragment) : () -> Unit {
    override fun invoke() {
        cartFragment.mainCallbacks?.showFragment(
                CheckoutNavDialogFragment.newInstance(
                        BillingAddressCheckoutFragment.getBundle(
                                BillingCheckoutState.UPDATE_ONLY
                        )
                )
        )
    }
}
