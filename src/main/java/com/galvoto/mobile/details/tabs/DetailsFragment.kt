/*
 * Base for tabbed detail screens that hold data of type A and params of type B, where subclasses
 * supply fetchData and loadTabs. Tabs load in onCreate when data already exists. Otherwise
 * onViewCreated fetches by dataId, and the tab bar switches to fixed mode.
 */
package com.galvoto.mobile.details.tabs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvoto.fragments.TabsFragment
import com.google.android.material.tabs.TabLayout

abstract class DetailsFragment<A, B> : TabsFragment() {

    override val tagName: String
        get() = TAG

    override val isPrivate: Boolean
        get() = false

    override val defaultSelectedIndex: Int
        get() = 0

    open var dataId: Int? = null
    abstract var data: A
    abstract var params: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (data != null) loadTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching happens only when data is missing and dataId is known. Every other case,
        // including both being null, goes to updateTabs.
        if (data == null && dataId != null) {
            fetchData()
        } else updateTabs(100L)
    }

    abstract fun fetchData()

    abstract fun loadTabs()

    override fun setupTabs() {
        super.setupTabs()
        tabsTabLayout?.run {
            val params = layoutParams
            params.width = 0
            layoutParams = params
            // Fixed mode spreads the tabs evenly instead of letting them scroll.
            tabMode = TabLayout.MODE_FIXED
        }
    }

    companion object {
        private const val TAG = "DETAILS_FRAGMENT"
    }
}
