/*
 * Error fallback that replaces any failure of a Boolean Single with false instead of passing the
 * error on.
 */
package com.galvoto.mobile.profile

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object FalseOnError : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> = Single.just(false)
}
