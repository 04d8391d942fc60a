/*
 * Bound zero-argument function reference whose invoke calls popBack on the given CartFragment.
 */
package com.galvoto.cart.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

class PopBackRef(instance: CartFragment): FunctionReferenceImpl(0, instance, CartFragment::class.java, "popBack", "popBack()V", 0), ()->Unit {
    override fun invoke() {
        (receiver as CartFragment).popBack()
    }
}
