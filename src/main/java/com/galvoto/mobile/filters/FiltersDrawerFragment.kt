/*
 * Hosts the filter drawer, which runs its own stack of child screens inside filtersFrameLayout.
 * The first time the view is created, it adds FiltersGroupFragment as the root screen. Child
 * screens use NavigationDrawerCallbacks to push a new screen with slide animations, set the
 * toolbar title and menu, or finish with done(). Back navigation pops the child stack first. Once
 * nothing is left to pop, it asks the activity to close the drawer; the activity is cast to
 * SideDrawerFragmentCallbacks in onCreate. The binding exists only between onCreateView and
 * onDestroyView, so every use of it goes through a null check.
 */
package com.galvoto.mobile.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.logE
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.NavigationDrawerCallbacks
import com.galvoto.mobile.common.interfaces.SideDrawerFragmentCallbacks
import com.galvoto.mobile.databinding.FragmentDrawerFiltersBinding

class FiltersDrawerFragment : SuperFragment(), View.OnClickListener, NavigationDrawerCallbacks {

    /**
     * Set back to null in onDestroyView, so the fragment does not hold its old view hierarchy
     * while it has no view.
     */
    private var binding: FragmentDrawerFiltersBinding? = null

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val isPrivate: Boolean
        get() = false

    private var drawerCallbacks: SideDrawerFragmentCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the activity does not implement SideDrawerFragmentCallbacks. In that
        // case back and done() still pop the child stack but never close the drawer.
        drawerCallbacks = activity as? SideDrawerFragmentCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentDrawerFiltersBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        load()

        // The child manager may already hold a restored root screen after the view is recreated.
        // This check stops a second FiltersGroupFragment from being added on top of it.
        if (childFragmentManager.findFragmentById(R.id.filtersFrameLayout) == null) {
            // The root is added without addToBackStack, so it is not counted as a back entry. An
            // empty child stack therefore means the group list is showing.
            FiltersGroupFragment.newInstance().let {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.filtersFrameLayout, it, it.javaClass.name)
                    .commit()
            }
        }
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    /**
     * Returns 0 while the fragment is not added, so childFragmentManager is never read in that
     * state.
     */
    fun numOfBackEntries(): Int {
        return if (isAdded) {
            childFragmentManager.backStackEntryCount
        } else {
            0
        }
    }

    /**
     * Pops one screen, and only when there is a back entry. If popBackStackImmediate throws
     * IllegalStateException, the error is logged and reported as a non-fatal, and the method
     * returns normally.
     */
    fun popFragment() {
        if (numOfBackEntries() > 0) {
            try {
                childFragmentManager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                TAG.logE("Message " + e.message)
                AnalyticsManager.logNonFatalException(
                    AppExceptions(
                        -2012,
                        "FiltersDrawerFragment::popFragment",
                        message = "tagName= $tagName, message= " + e.message,
                        cause = e
                    )
                )
            }
        }
    }

    /**
     * popBackStackImmediate returns false when the child stack is empty. On the root group screen
     * a back press therefore closes the drawer. On any deeper screen it goes back one level.
     */
    fun onBackPressed() {
        if (!childFragmentManager.popBackStackImmediate()) {
            drawerCallbacks?.closeDrawer()
        }
    }

    private fun load() {
        binding?.backButton?.setOnClickListener(this)
    }

    /**
     * The keyboard is hidden before the swap. replace removes the current child, and
     * addToBackStack lets a pop bring it back. The four animations are, in order: enter and exit
     * when pushing, then enter and exit when popping. The class name serves as both the fragment
     * tag and the back stack entry name.
     */
    override fun pushFragment(replacementFragment: Fragment) {

        activity?.hideKeyboard(view)
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
            .replace(
                R.id.filtersFrameLayout,
                replacementFragment,
                replacementFragment.javaClass.name
            )
            .addToBackStack(replacementFragment.javaClass.name)
            .commit()
    }

    /**
     * The menu is cleared on every call, so a screen that passes a null menuRes gets no items left
     * over from the previous screen. A null title also clears the title text.
     */
    override fun updateToolbar(title: String?, menuRes: Int?, listener: View.OnClickListener?) {
        binding?.let {
            it.titleTextView.text = title

            it.toolbar.let { toolbar ->
                toolbar.menu.clear()
                menuRes?.let { menuId ->
                    toolbar.inflateMenu(menuId)
                }

                // The listener goes only on clearItemTextView inside the actionReset item's action
                // view. If the inflated menu has no such item, the listener is silently dropped.
                toolbar.menu.findItem(R.id.actionReset)
                    ?.actionView
                    ?.findViewById<TextView>(R.id.clearItemTextView)
                    ?.setOnClickListener(listener)
            }
        }
    }

    override fun done() {
        try {
            // With a null name and POP_BACK_STACK_INCLUSIVE, every back entry is popped, which
            // leaves only the root group screen.
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: IllegalStateException) {
            AnalyticsManager.logNonFatalException(
                AppExceptions(
                    -2012,
                    "FiltersDrawerFragment::done",
                    message = "tagName= $tagName, message= " + e.message,
                    cause = e
                )
            )
        }
        // The drawer closes even when the pop above threw.
        drawerCallbacks?.closeDrawer()
    }

    /**
     * The back button is the only view that has this fragment as its click listener (see load).
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> onBackPressed()
        }
    }

    companion object {

        const val TAG = "FILTERS_DRAWER_FRAG"
        private const val NAME = "FiltersDrawerScreen"

        fun newInstance(): FiltersDrawerFragment {
            return FiltersDrawerFragment()
        }
    }
}
