/*
 * Builds a three-tab orders screen whose tabs list all, successful and cancelled transactions,
 * each tab being a TransactionsTabFragment created with that status. The pager adapter and its
 * child fragments are created once in onCreate, while the tab and pager views are looked up again
 * in every onViewCreated. The adapter must be attached to the pager before setupWithViewPager, and
 * the custom tab views must be set after it, because that call rebuilds the tabs from the adapter.
 */
package com.galvoto.mobile.transactions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galvoto.api.transactions.TransactionsRequests
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.adapters.TabsPagerAdapter
import com.galvoto.global.extensions.idToLayout
import com.galvoto.mobile.R
import com.google.android.material.tabs.TabLayout

class TransactionsFragment : SuperFragment() {

    override val tagName = TAG
    override val propertyName = NAME

    var tabsView: TabLayout? = null
    var pagerView: ViewPager? = null
    private lateinit var pagerAdapter: TabsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using childFragmentManager makes the tab fragments children of this fragment, so they
        // follow its lifecycle rather than the activity's.
        pagerAdapter = TabsPagerAdapter(context, childFragmentManager).apply {
            addFragment(TransactionsTabFragment.newInstance(TransactionsRequests.Status.ALL), R.string.lb_all)
            addFragment(TransactionsTabFragment.newInstance(TransactionsRequests.Status.SUCCESSFUL), R.string.lb_successful)
            addFragment(TransactionsTabFragment.newInstance(TransactionsRequests.Status.CANCELLED), R.string.lb_canceled)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ) = R.layout.fragment_tabs.idToLayout(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabsView = view.findViewById(R.id.tabsTabLayout)
        pagerView = view.findViewById(R.id.tabsViewPager)
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(getString(R.string.lb_your_orders))
        pagerView?.adapter = pagerAdapter
        // Tabs are created here from the adapter's three pages and titles, so any tab
        // customisation must come after this call.
        tabsView?.setupWithViewPager(pagerView)
        setupTabs()
    }

    private fun setupTabs() {
        tabsView?.run {
            (0 until tabCount).forEach {
                // Runs once for each tab created above, so three times, replacing each default tab
                // view with the inflated layout.
                getTabAt(it)?.customView = LayoutInflater.from(this@TransactionsFragment.context).inflate(R.layout.textview_tab, null)
            }

            val layoutParams = layoutParams
            // Reassigning the params object below is what applies the changed width to the view.
            layoutParams.width = 0
            this.layoutParams = layoutParams
            tabMode = TabLayout.MODE_FIXED
        }
    }


    companion object {
        private const val TAG = "TRANSACTIONS_FRAG"
        private const val NAME = "TransactionsScreen"

        fun newInstance() = TransactionsFragment()
    }
}
