/*
 * Bound zero-argument function reference whose invoke calls showLogin on the CartFragment given as
 * receiver.
 */
package com.galvoto.cart.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

class ViewCreatedLoginRef(fragment:CartFragment): FunctionReferenceImpl(0, fragment, CartFragment::class.java, "showLogin", "showLogin()V", 0), ()->Unit {
    override fun invoke() {
        (receiver as CartFragment).showLogin()
    }
}
