/*
 * Bound one-argument function reference. Invoking it forwards the nullable LoadingButtonView to
 * cartSummaryAction on the CartFragment given as receiver, matching the declared arity and
 * signature.
 */
package com.galvoto.cart.fragments

import com.galvoto.views.components.LoadingButtonView

import kotlin.jvm.internal.FunctionReferenceImpl

class SetScreenCartSummaryRef(instance:CartFragment): FunctionReferenceImpl(1, instance, CartFragment::class.java, "cartSummaryAction", "cartSummaryAction(Lcom/galvoto/views/components/LoadingButtonView;)V", 0), (LoadingButtonView?)->Unit {
    override fun invoke(view: LoadingButtonView?) {
        (receiver as CartFragment).cartSummaryAction(view)
    }
}
