/*
 * Error fallback for a bulk-deals Single: any failure is replaced by an empty list, so a combined
 * stream can still complete.
 */
package com.galvoto.mobile.profile

import com.galvoto.models.Musician
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object EmptyBulkDealsOnError : Function<Throwable, SingleSource<out List<Musician.BulkDeal>>> {
    override fun apply(it: Throwable): SingleSource<out List<Musician.BulkDeal>> = Single.just(listOf())
}
