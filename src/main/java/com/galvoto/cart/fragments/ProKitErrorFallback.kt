/*
 * Maps any error to a Single emitting false, which suits onErrorResumeNext on a Boolean stream.
 */
package com.galvoto.cart.fragments

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

object ProKitErrorFallback : Function<Throwable, SingleSource<Boolean>> {
    override fun apply(it: Throwable) = Single.just(false)
}
