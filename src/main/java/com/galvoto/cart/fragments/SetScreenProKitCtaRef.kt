/*
 * Bound zero-argument function reference whose invoke calls openProKitCTA on the CartFragment
 * given as receiver.
 */
package com.galvoto.cart.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

class SetScreenProKitCtaRef(instance:CartFragment): FunctionReferenceImpl(0, instance, CartFragment::class.java, "openProKitCTA", "openProKitCTA()V", 0), ()->Unit {
    override fun invoke() {
        (receiver as CartFragment).openProKitCTA()
    }
}
