package com.galvoto.fragments.rx

import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.functions.Action

/**
 * For doOnDispose of a page request: a request cancelled before it answers ends the load-more,
 * so the list drops its progress row.
 */
class CancelLoadMore(private val adapter: FlexibleAdapter<*>?) : Action {
    override fun run() {
        adapter?.onLoadMoreComplete(null)
    }
}
