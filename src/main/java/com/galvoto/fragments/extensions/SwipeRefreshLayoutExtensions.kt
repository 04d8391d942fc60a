/*
 * Null-safe helpers to start, configure and stop a SwipeRefreshLayout; a null layout makes each
 * one do nothing.
 */
package com.galvoto.fragments.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.fragments.R

/**
 * Posting defers the change to the layout's message queue, so it runs on the UI thread after the
 * current work.
 */
fun SwipeRefreshLayout?.stopRefreshing() {
    this?.let { layout ->
        layout.post { layout.isRefreshing = false }
    }
}

fun SwipeRefreshLayout?.enablePullToRefresh(listener: SwipeRefreshLayout.OnRefreshListener?) {
    this?.let { layout ->
        layout.isEnabled = true
        layout.setColorSchemeResources(R.color.appInteractiveColor, R.color.appInteractiveAlpha50)
        layout.setOnRefreshListener(listener)
    }
}

fun SwipeRefreshLayout?.disablePullToRefresh() {
    this?.let { layout ->
        layout.isEnabled = false
        // Clearing the listener means the old one is no longer held or called.
        layout.setOnRefreshListener(null)
    }
}
