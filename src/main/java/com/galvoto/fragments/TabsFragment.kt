/*
 * Base for tabbed screens that page child fragments. onCreate builds the pager adapter on the
 * child fragment manager and restores selectedTabIndex. onViewCreated binds the views, links the
 * TabLayout to the pager and gives each tab a custom view, then after a delay scrolls both to the
 * selected tab. selectedTabIndex is the shared state: onCreate sets it, onTabSelected updates it,
 * onSaveInstanceState stores it, and updateTabs and getCurrentFragment read it. hideTabs and
 * showTabs toggle the tab strip, with an optional animated transition.
 */
package com.galvoto.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager

import com.galvoto.fragments.adapters.TabsPagerAdapter
import com.galvoto.fragments.animations.AutoTransitionEndAnim
import com.galvoto.fragments.interfaces.TabsCallbacks
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.postDelayed
import com.google.android.material.tabs.TabLayout

abstract class TabsFragment : SuperFragment(), TabLayout.OnTabSelectedListener, TabsCallbacks {

    companion object {
        const val KEY_SELECTED_TAB_INDEX = "selectedIndexKey"
    }

    lateinit var pagerAdapter: TabsPagerAdapter

    var containerLayout: ConstraintLayout? = null
    var tabsTabLayout: TabLayout? = null
    var pagerView: CustomViewPager? = null
    var loaderProgressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child fragment manager makes the tab pages children of this fragment.
        pagerAdapter = TabsPagerAdapter(context, childFragmentManager)
        // Restore priority is saved state, then arguments, then defaultSelectedIndex. For
        // example, a saved 2 wins over an argument of 0.
        selectedTabIndex = getSelectedTabIndex(savedInstanceState) ?: getSelectedTabIndex(arguments) ?: defaultSelectedIndex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return R.layout.fragment_tabs.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The elvis keeps any reference set earlier when the layout lacks the id.
        containerLayout = view.findViewById(R.id.tabsContainer) ?: containerLayout
        tabsTabLayout = view.findViewById(R.id.tabsTabLayout) ?: tabsTabLayout
        pagerView = view.findViewById(R.id.tabsViewPager) ?: pagerView
        messagePlaceholderView = view.findViewById(R.id.tabsPlaceholder) ?: messagePlaceholderView
        loaderProgressBar = view.findViewById(R.id.tabsProgressView)
        // Views, including messagePlaceholderView from the superclass, are assigned before
        // super.onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
        pagerView?.adapter = pagerAdapter
        tabsTabLayout?.run {
            // setupWithViewPager rebuilds the tabs from the pager's pages, so setupTabs must run
            // after it to attach custom views.
            setupWithViewPager(pagerView)
            addOnTabSelectedListener(this@TabsFragment)
        }
        setupTabs()
        // A 100 ms delay before the tabs are set up again and the selection is applied.
        updateTabs(100)
    }

    override fun onDestroyView() {
        // The listener is removed and every view reference is nulled, so the fragment holds no
        // views after they are destroyed.
        tabsTabLayout?.removeOnTabSelectedListener(this)
        containerLayout = null
        tabsTabLayout = null
        pagerView = null
        messagePlaceholderView = null
        loaderProgressBar = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // getSelectedTabIndex reads this key back in onCreate.
        outState.putInt(KEY_SELECTED_TAB_INDEX, selectedTabIndex)
        super.onSaveInstanceState(outState)
    }

    fun getSelectedTabIndex(bundle: Bundle?): Int? {
        bundle?.let {
            // The key check separates a missing value from a stored 0, since getInt returns 0 when
            // the key is absent.
            if (it.containsKey(KEY_SELECTED_TAB_INDEX)) {
                return it.getInt(KEY_SELECTED_TAB_INDEX)
            }
        }
        return null
    }

    fun getCurrentFragment(): Fragment = pagerAdapter.getItem(selectedTabIndex)

    open fun setupTabs() {
        tabsTabLayout?.run {
            for (i in 0 until tabCount) {
                val tab = getTabAt(i) ?: continue
                // Only tabs without a custom view get one, tagged by position: "tab0", "tab1" and
                // so on.
                if (tab.customView == null) {
                    getTabAt(i)?.run {
                        customView = R.layout.textview_tab.idToLayout(context, null)
                        customView?.tag = "tab$i"
                    }
                }
            }
        }
    }

    open fun updateTabs(timer: Long) {
        tagName.logD("selectedTabIndex::$selectedTabIndex")
        // Runs after timer milliseconds, and not at all if the fragment has no activity.
        activity?.postDelayed(timer) {
            setupTabs()
            // Stays -1 only when nothing was saved or passed in and defaultSelectedIndex is -1; in
            // that case the pager keeps its current page.
            if (selectedTabIndex != -1) {
                Log.d(tagName, "Selected Tab Index: $selectedTabIndex")
                // Moves the indicator straight to the tab, and setCurrentItem then switches the
                // page.
                tabsTabLayout?.setScrollPosition(selectedTabIndex, 0F, true)
                pagerView?.setCurrentItem(selectedTabIndex)
            }
        }
    }

    var selectedTabIndex: Int = -1

    abstract val defaultSelectedIndex: Int

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to defaultSelectedIndex. For example, with a default of 1, a null
        // tab selects index 1.
        selectedTabIndex = tab?.position ?: defaultSelectedIndex
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun hideTabs(isAnimated: Boolean, callback: (() -> Unit)?) {
        // Does nothing unless both the container and the tab layout exist; the callback is only
        // handed on in the animated case.
        containerLayout?.let { container ->
            tabsTabLayout?.let { tabs ->
                if (isAnimated) {
                    val anim = AutoTransitionEndAnim(callback)
                    // The delayed transition animates the visibility change made just below.
                    TransitionManager.beginDelayedTransition(container, anim)
                }
                // Passes true when hiding the tabs, and showTabs passes false.
                pagerView?.disableVerticalScroll(true)
                tabs.visibility = View.GONE
            }
        }
    }

    override fun showTabs(isAnimated: Boolean, callback: (() -> Unit)?) {
        containerLayout?.let { container ->
            tabsTabLayout?.let { tabs ->
                if (isAnimated) {
                    val anim = AutoTransitionEndAnim(callback)
                    TransitionManager.beginDelayedTransition(container, anim)
                }
                pagerView?.disableVerticalScroll(false)
                tabs.visibility = View.VISIBLE
            }
        }
    }

}
