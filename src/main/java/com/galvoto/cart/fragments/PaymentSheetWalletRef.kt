/*
 * Bound zero-argument function reference whose invoke calls callPaymentWithWallet on the
 * CartFragment given as receiver.
 */
package com.galvoto.cart.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

class PaymentSheetWalletRef(instance:CartFragment): FunctionReferenceImpl(0, instance, CartFragment::class.java, "callPaymentWithWallet", "callPaymentWithWallet()V", 0), ()->Unit {
    override fun invoke() {
        (receiver as CartFragment).callPaymentWithWallet()
    }
}
