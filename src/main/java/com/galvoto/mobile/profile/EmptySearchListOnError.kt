/*
 * Error fallback that turns any failure of a search-list Single into an empty list, so the
 * combined profile stream can still emit.
 */
package com.galvoto.mobile.profile

import com.galvoto.search.models.NewDefaultSearch
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object EmptySearchListOnError : Function<Throwable, SingleSource<out List<NewDefaultSearch>>> {
    override fun apply(it: Throwable): SingleSource<out List<NewDefaultSearch>> = Single.just(listOf())
}
