/*
 * Bound zero-argument function reference: invoking it calls handleValidatePaypal on the
 * CartFragment given as receiver.
 */
package com.galvoto.cart.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

class ResponsePaypalValidationRef(instance:CartFragment): FunctionReferenceImpl(0, instance, CartFragment::class.java, "handleValidatePaypal", "handleValidatePaypal()V", 0), ()->Unit {
    override fun invoke() {
        (receiver as CartFragment).handleValidatePaypal()
    }
}
